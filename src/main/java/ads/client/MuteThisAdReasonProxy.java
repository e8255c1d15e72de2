/*
 * Caller-side MuteThisAdReason over an IBinder. Each getter calls n1 with its code, 1 for the
 * title and 2 for the detail, reads one string from the reply and recycles it.
 */
package ads.client;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.fb;

public final class MuteThisAdReasonProxy extends fb implements MuteThisAdReason {
    public MuteThisAdReasonProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.IMuteThisAdReason");
    }

    @Override
    public final String getReasonTitle() throws RemoteException {
        Parcel reply = n1(1, A());
        // The string is read before recycle, because a recycled reply must not be used.
        String readString = reply.readString();
        reply.recycle();
        return readString;
    }

    @Override
    public final String getReasonDetail() throws RemoteException {
        Parcel reply = n1(2, A());
        String readString = reply.readString();
        reply.recycle();
        return readString;
    }
}
