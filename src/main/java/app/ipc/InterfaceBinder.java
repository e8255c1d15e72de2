/*
 * Server side of a Binder interface: the constructor registers this object under its descriptor,
 * and onTransact checks each call's token before handing it to dispatchTransaction.
 */
package app.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class InterfaceBinder extends Binder implements IInterface
{
    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int code, Parcel parcel, Parcel parcel2, int flags) throws RemoteException {
        // Codes above the last user call transaction are system transactions handled by Binder
        if (code > 16777215) {
            // System codes that Binder does not handle still fall through to dispatchTransaction,
            // without a token check.
            if (super.onTransact(code, parcel, parcel2, flags)) {
                return true;
            }
        } else {
            // Throws SecurityException when the token differs from the descriptor given to the
            // constructor, so calls meant for another interface stop here.
            parcel.enforceInterface(getInterfaceDescriptor());
        }
        return dispatchTransaction(code, parcel, parcel2, flags);
    }

    // Subclasses override this to handle their transactions
    public boolean dispatchTransaction(int code, Parcel parcel, Parcel parcel2, int flags) {
        throw null;
    }

    public InterfaceBinder(String interfaceName) {
        this.attachInterface(this, interfaceName);
    }
}
