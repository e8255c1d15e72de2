/*
 * Declares remote sign-out and revoke calls, each taking a callbacks object for the outcome plus
 * sign-in options; binder failures surface as RemoteException.
 */
package signin.internal;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

public interface SignInService extends IInterface {
    void signOut(SignInCallbacks callbacks, GoogleSignInOptions googleSignInOptions) throws RemoteException;
    void revoke(SignInCallbacks callbacks, GoogleSignInOptions googleSignInOptions) throws RemoteException;
}
