/*
 * Client-side binder proxy for the IAdLoadCallback interface. Each call gets a parcel from A(),
 * writes any arguments into it and hands it to N1 with a transaction code. These are the same
 * codes AdLoadCallbackStub dispatches on: 1 for loaded, 2 for failed.
 */
package ads.client;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.internal.ads.fb;
import com.google.android.gms.internal.ads.hb;

public final class AdLoadCallbackProxy extends fb implements AdLoadCallback {

    public AdLoadCallbackProxy(IBinder asBinder) {
        super(asBinder, "com.google.android.gms.ads.internal.client." +
                "IAdLoadCallback");
    }

    @Override
    public final void onAdFailedToLoad(AdErrorParcel adErrorParcel) {
        Parcel parcel = A();
        hb.try__4(parcel, adErrorParcel);
        N1(2, parcel);
    }

    @Override
    public final void onAdLoaded() {
        N1(1, A());
    }
}
