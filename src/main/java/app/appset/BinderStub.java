/*
 * Base binder for incoming callbacks. It registers itself under the callback descriptor, checks
 * the interface token on each user-range call, then hands the parcel to dispatchTransaction for
 * subclasses.
 */
package app.appset;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class BinderStub extends Binder implements IInterface {
	public BinderStub(String descriptor) {
		this.attachInterface(this, "com.google.android.gms.appset.internal.IAppSetIdCallback");
	}

	@Override
	public final IBinder asBinder() {
		return this;
	}

	@Override
	public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
		// Codes above 16777215 (0xFFFFFF, the top of the user range) are system transactions that
		// Binder handles first. User codes must carry a matching interface token, or
		// enforceInterface throws.
		if (code > 16777215) {
			if (super.onTransact(code, data, reply, flags)) {
				return true;
			}
		} else {
			data.enforceInterface(this.getInterfaceDescriptor());
		}

		return this.dispatchTransaction(code, data, reply, flags);
	}

	/**
	 * Subclasses override this; the base version throws a NullPointerException.
	 */
	public boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
		throw null;
	}
}
