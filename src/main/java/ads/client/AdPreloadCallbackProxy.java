/*
 * Proxy that forwards preload outcomes for an AdLoadRequest to a remote callback. Each method
 * writes the request into the parcel from A() and passes it to N1, with code 1 on success and code
 * 2 on failure.
 */
package ads.client;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.internal.ads.fb;
import com.google.android.gms.internal.ads.hb;

public final class AdPreloadCallbackProxy extends fb implements AdPreloadListener {
    public AdPreloadCallbackProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.IAdPreloadCallback");
    }

    @Override
    public final void onAdPreloadFailed(AdLoadRequest adLoadRequest) {
        Parcel data = A();
        hb.try__4(data, adLoadRequest);
        N1(2, data);
    }

    @Override
    public final void onAdPreloaded(AdLoadRequest adLoadRequest) {
        Parcel data = A();
        hb.try__4(data, adLoadRequest);
        N1(1, data);
    }
}
