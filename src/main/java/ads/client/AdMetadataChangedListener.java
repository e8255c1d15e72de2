/*
 * Binder interface with a single callback that takes no arguments.
 */
package ads.client;

import android.os.IInterface;
import android.os.RemoteException;

public interface AdMetadataChangedListener extends IInterface {
    void onMetadataChanged() throws RemoteException;
}
