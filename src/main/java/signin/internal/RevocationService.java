/*
 * Declares the two remote revocation operations: clearing the account and revoking access.
 */
package signin.internal;

import android.os.IInterface;

public interface RevocationService extends IInterface {
    void clearAccount();
    void revokeAccess();
}
