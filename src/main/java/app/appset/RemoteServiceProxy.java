/*
 * Base for outgoing binder calls. obtainRequestParcel starts a parcel with the interface token,
 * and transactRemote sends it, rethrows any remote exception in the reply and recycles both
 * parcels.
 */
package app.appset;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public class RemoteServiceProxy implements IInterface {
	public final IBinder binder;
	public final String descriptor;

	public RemoteServiceProxy(IBinder binder, String descriptor) {
		this.binder = binder;
		this.descriptor = "com.google.android.gms.appset.internal.IAppSetService";
	}

	/**
	 * Callers write their arguments after the token and then pass the parcel to transactRemote,
	 * which takes ownership and recycles it.
	 */
	public final Parcel obtainRequestParcel() {
		Parcel parcel = Parcel.obtain();
		parcel.writeInterfaceToken(this.descriptor);
		return parcel;
	}

	@Override
	public final IBinder asBinder() {
		return this.binder;
	}

	public final void transactRemote(int code, Parcel request) {
		try {
			Parcel reply = Parcel.obtain();

			try {
				// Flags 0 make the call wait for the reply, and readException rethrows any
				// exception the remote side wrote into it.
				this.binder.transact(1, request, reply, 0);
				reply.readException();
			} finally {
				// Recycled even when the call throws, so the caller must not touch the request
				// parcel afterwards.
				request.recycle();
				reply.recycle();
			}

		} catch (Throwable e) {
			// Any failure, including a checked RemoteException, propagates unchanged without being
			// declared.
			throw rethrowUnchecked(e);
		}
	}

	// Rethrows checked exceptions such as RemoteException without declaring them.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
