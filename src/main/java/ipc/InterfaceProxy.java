/*
 * Client side of the same protocol. newRequestParcel returns a parcel that already carries the
 * interface token; the caller writes arguments into it and hands it to transactAndCheck. That
 * method sends a synchronous call, rethrows any exception the remote wrote into the reply, and
 * recycles both parcels.
 */
package ipc;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class InterfaceProxy implements IInterface {
	public InterfaceProxy(IBinder remote, String descriptor) {
		this.remote = remote;
		this.descriptor = descriptor;
	}

	public final IBinder remote;
	public final String descriptor;

	@Override
	public IBinder asBinder() {
		return remote;
	}

	public final Parcel newRequestParcel() {
		Parcel data = Parcel.obtain();
		data.writeInterfaceToken(descriptor);
		return data;
	}

	public final void transactAndCheck(int method, Parcel data) throws RemoteException {
		Parcel reply = Parcel.obtain();
		try {
			remote.transact(method, data, reply, 0);
			reply.readException();
		} finally {
			// The data parcel is recycled here, so callers must not touch it after
			// transactAndCheck returns or throws.
			data.recycle();
			reply.recycle();
		}
	}
}
