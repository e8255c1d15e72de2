/*
 * Client-side binder proxy for the session manager. Each method starts a parcel from A(), writes
 * its arguments with e_2 helpers, and sends it with a fixed transaction code (1, 2, 3, 6 or 7),
 * which the remote side must map to the same operation. Calls sent with N1 return nothing. The two
 * getters use n1, read a binder from the reply and wrap it with DataHolder.Stub.asInterface.
 */
package app.cast.framework;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.data.DataHolder;

public final class SessionManagerProxy2 extends com.google.android.gms.internal.cast.if__2 implements SessionManager2 {

    public SessionManagerProxy2(IBinder remote) {
        super(remote, "com.google.android.gms.cast.framework.ISessionManager");
    }

    @Override
    public final void setSessionOptions(boolean someFlag, boolean otherFlag) throws RemoteException {
        Parcel data = A();
        com.google.android.gms.internal.cast.e_2.new__4(data, someFlag);
        com.google.android.gms.internal.cast.e_2.new__4(data, otherFlag);
        // Code 6 carries the two booleans in this order, so the receiver must read someFlag before
        // otherFlag.
        N1(6, data);
    }

    @Override
    public final void addCallback(SessionCallback callback) throws RemoteException {
        Parcel data = A();
        com.google.android.gms.internal.cast.e_2.else__4(data, callback);
        N1(2, data);
    }

    @Override
    public final void removeCallback(SessionCallback callback) throws RemoteException {
        Parcel data = A();
        com.google.android.gms.internal.cast.e_2.else__4(data, callback);
        N1(3, data);
    }

    @Override
    public final DataHolder getSessionProvider() {
        Parcel reply = n1(1, A());
        // The binder is read and wrapped before the reply is recycled, because a recycled parcel
        // can no longer be read.
        DataHolder result = DataHolder.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return result;
    }

    @Override
    public final DataHolder getCurrentProvider() {
        Parcel reply = n1(7, A());
        DataHolder result = DataHolder.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return result;
    }

}
