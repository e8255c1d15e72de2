/*
 * Proxy over an IBinder for the ISignInService descriptor. resolveAccount packs a request and a
 * callback binder and sends them as transaction code 12.
 */
package signin;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.ipc.BinderProxy;
import app.ipc.ContentBinding;

public final class SignInServiceProxy extends BinderProxy implements IInterface {
    public SignInServiceProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.signin.internal.ISignInService");
    }

    public final void resolveAccount(ResolveAccountRequest resolveAccountRequest, SignInCallbacks callbacks) throws RemoteException {
        Parcel obtainRequestParcel = obtainRequestParcel();
        // The request goes first and the callbacks second, and the receiving side reads the
        // arguments in that order.
        ContentBinding.writeTyped(obtainRequestParcel, resolveAccountRequest);
        ContentBinding.writeBinder(obtainRequestParcel, callbacks);
        transactWithReply(12, obtainRequestParcel);
    }
}
