/*
 * Client-side Binder proxy that asks a remote creator for an ad preloader. It writes a wrapped
 * context and a listener into a parcel, sends it with code 1, and returns the strong binder read
 * from the reply.
 */
package ads.client;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.internal.ads.fb;
import com.google.android.gms.internal.ads.hb;
import com.google.android.gms.internal.ads.rl;

import dynamic.ObjectWrapper;

public final class AdPreloaderCreatorProxy2 extends fb implements IInterface {
    // The third argument is not sent; a fixed version number is written instead.
    public final IBinder createAdPreloader(ObjectWrapper context, rl initializationListener, int id) {
        Parcel parcel = A();
        hb.else__4(parcel, context);
        hb.else__4(parcel, initializationListener);
        parcel.writeInt(252130000);
        // The variable now holds the reply returned by n1, so the binder and the recycle below
        // both act on the reply, not on the request.
        parcel = n1(1, parcel);
        IBinder iBinder = parcel.readStrongBinder();
        parcel.recycle();
        return iBinder;
    }

    public AdPreloaderCreatorProxy2(IBinder binder) {
        // This descriptor string has to match the interface descriptor the remote creator checks,
        // or the call is rejected.
        super(binder, "com.google.android.gms.ads.internal.client.IAdPreloaderCreator");
    }

}
