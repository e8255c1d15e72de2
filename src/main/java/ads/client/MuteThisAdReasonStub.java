/*
 * Holds both sides of the binding. asInterface returns a local MuteThisAdReason for a binder, or a
 * new MuteThisAdReasonProxy when the binder has none. w7 serves codes 1 and 2 by calling the
 * subclass getters and writing their strings to the reply.
 */
package ads.client;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.gb;

public abstract class MuteThisAdReasonStub extends gb implements MuteThisAdReason {
    public MuteThisAdReasonStub() {
        super("com.google.android.gms.ads.internal.client.IMuteThisAdReason");
    }

    public static MuteThisAdReason asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.client.IMuteThisAdReason");
        if (queryLocalInterface instanceof MuteThisAdReason) {
            return (MuteThisAdReason) queryLocalInterface;
        }
        return new MuteThisAdReasonProxy(iBinder);
    }

    @Override
    public final boolean w7(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        // Neither code reads arguments, so the incoming parcel is not touched, and any code other
        // than 1 or 2 returns false.
        if (i == 1) {
            String reasonTitle = getReasonTitle();
            parcel2.writeNoException();
            parcel2.writeString(reasonTitle);
            return true;
        } else if (i != 2) {
            return false;
        } else {
            String reasonDetail = getReasonDetail();
            parcel2.writeNoException();
            parcel2.writeString(reasonDetail);
            return true;
        }
    }
}
