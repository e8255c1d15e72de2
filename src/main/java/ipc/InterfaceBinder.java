/*
 * Server-side Binder that serves as its own IInterface. It registers itself under the descriptor,
 * so a local queryLocalInterface finds this object. onTransact sends codes above
 * IBinder.LAST_CALL_TRANSACTION (0x00FFFFFF) to the Binder base. User codes must first pass the
 * interface token check before reaching handleTransaction. System codes that the base does not
 * handle also fall through to handleTransaction.
 */
package ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class InterfaceBinder extends Binder implements IInterface {
	public InterfaceBinder(String descriptor) {
		this.attachInterface(this, descriptor);
	}

	@Override
	public IBinder asBinder() {
		return this;
	}

	@Override
	public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
		// Codes above the user range go to Binder; user codes must carry this interface's token.
		boolean handled;
		if (code > 0x00FF_FFFF) {
			handled = super.onTransact(code, data, reply, flags);
		} else {
			// Reads the token the client wrote with writeInterfaceToken and throws
			// SecurityException on a mismatch. It also advances the parcel, so handleTransaction
			// reads the arguments that follow the token.
			data.enforceInterface(this.getInterfaceDescriptor());
			handled = false;
		}
		if (handled) { return true; }
		
		return handleTransaction(code, data, reply, flags);
	}

	public boolean handleTransaction(int code, Parcel data, Parcel reply, int flags) {
		throw null;
	}
}
