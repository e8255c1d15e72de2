/*
 * Caller-side PaidEventListener over an IBinder. onPaidEvent passes the event parcel to N1 under
 * code 1, and isEnabled calls n1 with code 2 and reads a boolean from the reply.
 */
package ads.client;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.fb;
import com.google.android.gms.internal.ads.hb;

public final class PaidEventListenerProxy extends fb implements PaidEventListener {
    public PaidEventListenerProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.IOnPaidEventListener");
    }

    @Override
    public final void onPaidEvent(PaidEventParcel paidEventParcel) throws RemoteException {
        Parcel data = A();
        hb.try__4(data, paidEventParcel);
        N1(1, data);
    }

    @Override
    public final boolean isEnabled() throws RemoteException {
        Parcel reply = n1(2, A());
        boolean result = hb.goto__4(reply);
        // The reply is recycled after the boolean is read and before it is returned.
        reply.recycle();
        return result;
    }
}
