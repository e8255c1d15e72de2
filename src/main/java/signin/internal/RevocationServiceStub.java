/*
 * Receives incoming binder transactions for the revocation interface and dispatches them to the
 * subclass's revokeAccess and clearAccount implementations.
 */
package signin.internal;

import android.os.Parcel;

import ipc.InterfaceBinder;

public abstract class RevocationServiceStub extends InterfaceBinder implements RevocationService {
    public RevocationServiceStub() {
        super("com.google.android.gms.auth.api.signin.internal.IRevocationService");
    }

    @Override
    public final boolean handleTransaction(int transactionCode, Parcel in, Parcel out, int flags) {
        // Code 1 revokes access and code 2 clears the account; any other code returns false and is
        // reported as unhandled.
        switch (transactionCode) {
            case 1:
                revokeAccess();
                break;
            case 2:
                clearAccount();
                break;
            default:
                return false;
        }
        return true;
    }
}
