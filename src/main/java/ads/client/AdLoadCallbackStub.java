/*
 * Receiving side of IAdLoadCallback. It turns incoming transaction codes back into calls on the
 * abstract onAdLoaded and onAdFailedToLoad methods that a subclass supplies.
 */
package ads.client;

import android.os.Parcel;

import com.google.android.gms.internal.ads.gb;
import com.google.android.gms.internal.ads.hb;

public abstract class AdLoadCallbackStub extends gb implements AdLoadCallback {

    public AdLoadCallbackStub() {
        super("com.google.android.gms.ads.internal.client.IAdLoadCallback");
    }

    @Override
    public final boolean w7(int code, Parcel data, Parcel reply, int flags) {
        AdErrorParcel adErrorParcel = null;

        switch (code) {

            case 1:
                onAdLoaded();
                break;

            case 2:
                // The error object is rebuilt through AdErrorParcel.CREATOR before the subclass
                // callback sees it.
                adErrorParcel = (AdErrorParcel) hb.if__5(data, AdErrorParcel.CREATOR);
                hb.new__4(data);
                onAdFailedToLoad(adErrorParcel);
                break;

            default:
                return false;
        }

        // Reached only after a known code has been handled, so a successful dispatch always writes
        // the no-exception marker.
        reply.writeNoException();
        return true;
    }
}
