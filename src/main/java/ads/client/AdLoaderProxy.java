/*
 * Caller-side AdLoader over an IBinder under the IAdLoader descriptor. The two methods with no
 * result pass their data parcel to N1. The three getters call n1 with A()'s result, read one value
 * from the returned reply, and recycle the reply before returning.
 */
package ads.client;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.fb;
import com.google.android.gms.internal.ads.hb;

/**
 * Codes as AdLoaderStub reads them: 1 startLoad, 2 name, 3 isLoading, 4 version, 5 loadAd with an
 * int.
 */
public final class AdLoaderProxy extends fb implements AdLoader {
    public AdLoaderProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.IAdLoader");
    }

    @Override
    public final void startLoad(AdRequest adRequest) throws RemoteException {
        Parcel data = A();
        hb.try__4(data, adRequest);
        N1(1, data);
    }

    @Override
    public final void loadAd(AdRequest adRequest, int adLoadConfiguration) {
        Parcel data = A();
        hb.try__4(data, adRequest);
        // The int is written after the request, the same order in which AdLoaderStub reads them.
        data.writeInt(adLoadConfiguration);
        N1(5, data);
    }

    @Override
    public final String getLoaderName() {
        Parcel reply = n1(2, A());
        String loaderName = reply.readString();
        // The reply is recycled only after its string has been read into a local.
        reply.recycle();
        return loaderName;
    }

    @Override
    public final String getLoaderVersion() {
        Parcel reply = n1(4, A());
        String loaderVersion = reply.readString();
        reply.recycle();
        return loaderVersion;
    }

    @Override
    public final boolean isLoading() {
        Parcel reply = n1(3, A());
        // For code 3, AdLoaderStub replies with an int: 1 when loading and 0 otherwise.
        boolean loading = hb.goto__4(reply);
        reply.recycle();
        return loading;
    }
}
