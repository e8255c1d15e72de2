/*
 * Binder receiving stub for bundle callbacks: transaction code 1 unpacks a Bundle from the
 * incoming parcel and hands it to onBundle, and any other code returns false so it is left
 * unhandled.
 */
package app.log;

import android.os.Bundle;
import android.os.Parcel;

public abstract class BundleCallbackStub
extends com.google.android.gms.internal.cast.default__2
implements ChannelCallback {
    public BundleCallbackStub() {
        super("com.google.android.gms.cast.internal.IBundleCallback");
    }

    @Override
    public final boolean A(int code, Parcel data, Parcel reply, int flags) {
        if (code != 1) {
            return false;
        }
        // The Bundle is rebuilt with Bundle.CREATOR from the incoming data parcel.
        Bundle bundle = (Bundle) com.google.android.gms.internal.cast.e_2.if__5(data, Bundle.CREATOR);
        com.google.android.gms.internal.cast.e_2.for__4(data);
        this.onBundle(bundle);
        return true;
    }
}
