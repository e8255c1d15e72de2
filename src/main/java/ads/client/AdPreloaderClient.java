/*
 * Binder client for the ad preloader service: each call packs its arguments into a parcel from the
 * base class and sends it as a numbered transaction.
 */
package ads.client;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.internal.ads.fb;
import com.google.android.gms.internal.ads.hb;
import com.google.android.gms.internal.ads.rl;

public final class AdPreloaderClient extends fb implements AdPreloader {
    public AdPreloaderClient(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.IAdPreloader");
    }

    @Override // ads.client.AdPreloader
    public final void setListener(rl listener) {
        Parcel parcel = A();
        hb.else__4(parcel, listener);
        // Transaction code 8 picks the remote setListener, so it has to match the service's
        // numbering.
        N1(8, parcel);
    }
}
