/*
 * Client-side proxy that marshals sign-out and revoke requests into binder transactions on the
 * remote sign-in service.
 */
package signin.internal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import ipc.InterfaceProxy;
import ipc.ParcelHelper;

public final class SignInServiceProxy extends InterfaceProxy implements SignInService {
    public SignInServiceProxy(IBinder remote) {
        super(remote, "com.google.android.gms.auth.api.signin.internal.ISignInService");
    }

    @Override
    public final void revoke(SignInCallbacks callbacks, GoogleSignInOptions signInOptions) throws RemoteException {
        // The callbacks are written before the options, so the receiving side must read them in
        // this order.
        Parcel parcel = newRequestParcel();
        ParcelHelper.writeInterface(parcel, callbacks);
        ParcelHelper.writeParcelable(parcel, signInOptions);
        // Transaction code 103 selects revoke, while signOut uses 102.
        transactAndCheck(103, parcel);
    }

    @Override
    public final void signOut(SignInCallbacks callbacks, GoogleSignInOptions signInOptions) throws RemoteException {
        Parcel parcel = newRequestParcel();
        ParcelHelper.writeInterface(parcel, callbacks);
        ParcelHelper.writeParcelable(parcel, signInOptions);
        // Same parcel layout as revoke; only the transaction code differs.
        transactAndCheck(102, parcel);
    }
}
