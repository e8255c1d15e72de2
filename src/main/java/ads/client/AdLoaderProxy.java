package ads.client;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.fb;
import com.google.android.gms.internal.ads.hb;

/**
 * Proxy that only sends startLoad, as transaction 1 carrying the request.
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
}
