/*
 * Callback interface; SignInCallbacksStub calls onResolveAccount when it receives transaction code
 * 8.
 */
package signin;

import android.os.IInterface;

public interface SignInCallbacks extends IInterface {
    void onResolveAccount(ResolveAccountResult resolveAccountResult);
}
