/*
 * Binder-side base class that checks the interface token of each incoming call and hands the call
 * to dispatchTransaction for a subclass to handle.
 */
package flags.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class FlagProviderStub extends Binder implements IInterface {

    public FlagProviderStub(String descriptor) {
        attachInterface(this, "com.google.android.gms.flags.IFlagProvider");
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
            throws RemoteException {

        // Codes above 0xffffff are outside the user call range, so Binder's own handling gets them
        // first. User codes must carry the interface token the caller wrote, or enforceInterface
        // throws.
        if (code > 0xffffff) {
            boolean check = super.onTransact(code, data, reply, flags);
            if (check) {
                return true;
            }

        } else {
            data.enforceInterface(getInterfaceDescriptor());
        }

        return dispatchTransaction(code, data, reply, flags);
    }

    public boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        // Fails unless a subclass handles the call.
        throw null;
    }

}
