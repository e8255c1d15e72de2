/*
 * Caller-side AdInspectorClosedListener over an IBinder, bound to the same descriptor string that
 * AdInspectorClosedStub passes to its base.
 */
package ads.client;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.fb;
import com.google.android.gms.internal.ads.hb;

public final class AdInspectorClosedProxy extends fb implements AdInspectorClosedListener {
    public AdInspectorClosedProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.IOnAdInspectorClosedListener");
    }

    @Override
    public final void onAdInspectorClosed(AdErrorParcel adErrorParcel) throws RemoteException {
        Parcel data = A();
        hb.try__4(data, adErrorParcel);
        // Code 1 must match the only code AdInspectorClosedStub.w7 accepts.
        N1(1, data);
    }
}
