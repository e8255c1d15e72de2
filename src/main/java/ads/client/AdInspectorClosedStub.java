/*
 * Receiving side of AdInspectorClosedListener: subclasses implement onAdInspectorClosed, and w7
 * unpacks incoming calls and passes them to it.
 */
package ads.client;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.gb;
import com.google.android.gms.internal.ads.hb;

public abstract class AdInspectorClosedStub extends gb implements AdInspectorClosedListener {
    public AdInspectorClosedStub() {
        super("com.google.android.gms.ads.internal.client.IOnAdInspectorClosedListener");
    }

    @Override
    public final boolean w7(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        // Any code other than 1 returns false, so this class leaves the call unhandled.
        if (i != 1) {
            return false;
        }
        AdErrorParcel adErrorParcel = (AdErrorParcel) hb.if__5(parcel, AdErrorParcel.CREATOR);
        // Called after the error parcel is read and before the callback runs, the same order
        // AdLoaderStub uses.
        hb.new__4(parcel);
        onAdInspectorClosed(adErrorParcel);
        parcel2.writeNoException();
        return true;
    }
}
