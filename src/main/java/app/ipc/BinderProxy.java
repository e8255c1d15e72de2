/*
 * Client side of a Binder interface, wrapping a remote IBinder with its descriptor. A caller gets
 * a parcel from obtainRequestParcel, writes its arguments after the interface token, then passes
 * it to transactOneWay or transactWithReply; both send it and always recycle it, so the parcel
 * must not be reused.
 */
package app.ipc;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class BinderProxy implements IInterface
{
    public final IBinder remote;
    public final String descriptor;

    public BinderProxy(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    /**
     * The token goes first so the receiving side's enforceInterface check finds it.
     */
    public final Parcel obtainRequestParcel() {
        final Parcel obtain = Parcel.obtain();
        obtain.writeInterfaceToken(this.descriptor);
        return obtain;
    }

    /**
     * Sends transaction n with flag 1 (FLAG_ONEWAY) and no reply parcel.
     */
    public final void transactOneWay(int n, Parcel parcel) {
        try {
            try {
                this.remote.transact(n, parcel, (Parcel)null, 1);
            }
            finally {
                parcel.recycle();
            }
        } catch (Throwable error) {
            throw sneakyThrow(error);
        }
    }

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

    public final void transactWithReply(int n, Parcel parcel) throws RemoteException {
        final Parcel obtain = Parcel.obtain();
        try {
            // Flag 0 waits for the reply; readException rethrows any exception the remote side
            // wrote, and the reply is otherwise discarded.
            this.remote.transact(n, parcel, obtain, 0);
            obtain.readException();
        }
        finally {
            parcel.recycle();
            obtain.recycle();
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
