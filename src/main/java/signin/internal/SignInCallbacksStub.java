/*
 * Receives sign-in, sign-out and revoke results over binder, unpacks each transaction's
 * parcelables and forwards them to the subclass's callback methods.
 */
package signin.internal;

import android.os.Parcel;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

import ipc.ParcelHelper;
import ipc.InterfaceBinder;

public abstract class SignInCallbacksStub extends InterfaceBinder implements SignInCallbacks {
    public SignInCallbacksStub() {
        super("com.google.android.gms.auth.api.signin.internal.ISignInCallbacks");
    }

    @Override
    public final boolean handleTransaction(int transactionCode, Parcel in, Parcel out, int flags) {
        switch (transactionCode) {
            case 101:
                // The account is read before the status, so this order must match the order in
                // which the sender wrote the parcel.
                onSignInComplete(ParcelHelper.readParcelable(in, GoogleSignInAccount.CREATOR), ParcelHelper.readParcelable(in, Status.CREATOR));
                break;
            case 102:
                onSignOutComplete(ParcelHelper.readParcelable(in, Status.CREATOR));
                break;
            case 103:
                onRevokeComplete(ParcelHelper.readParcelable(in, Status.CREATOR));
                break;
            default:
                return false;
        }
        // Only handled codes reach this line, so the reply parcel records success before true is
        // returned.
        out.writeNoException();
        return true;
    }
}
