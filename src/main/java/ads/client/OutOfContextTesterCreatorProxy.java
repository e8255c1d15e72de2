/*
 * Binder proxy for the IOutOfContextTester creator interface. Its one method sends two
 * binder-style arguments and an int under transaction code 1. It then turns the returned binder
 * into an OutOfContextTester, using the in-process object if one exists and otherwise an
 * OutOfContextTesterProxy.
 */
package ads.client;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.internal.ads.fb;
import com.google.android.gms.internal.ads.hb;
import com.google.android.gms.internal.ads.rl;

import dynamic.DataHolder;

public final class OutOfContextTesterCreatorProxy extends fb implements IInterface {

    public OutOfContextTesterCreatorProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.IOutOfContextTesterCreator");
    }

    public final OutOfContextTester newOutOfContextTester(DataHolder dataHolder, rl remoteObject, int ctsParams){
        OutOfContextTester apcParcel = null;

        Parcel parcel = A();
        // The order is dataHolder, then remoteObject, then the int; the remote side must read in
        // that same order.
        hb.else__4(parcel, dataHolder);
        hb.else__4(parcel, remoteObject);
        // A fixed value is sent; the int argument is not used
        parcel.writeInt(252130000);
        // The reply parcel replaces the request in the same variable, so later reads and the
        // recycle call act on the reply.
        parcel = n1(1, parcel);
        IBinder strongBinder = parcel.readStrongBinder();


        // A null binder in the reply makes the method return null.
        if (strongBinder == null)
            apcParcel = null;
        else {
            // The interface name queried must match the one the tester's binder registered for the
            // local shortcut to apply.
            IInterface localInterface = strongBinder.queryLocalInterface("com.google.android.gms.ads.internal.client.IOutOfContextTester");

            if (localInterface instanceof OutOfContextTester)
                apcParcel = (OutOfContextTester) localInterface;

            else
                apcParcel = new OutOfContextTesterProxy(strongBinder);
        }

        parcel.recycle();
        return apcParcel;
    }
}
