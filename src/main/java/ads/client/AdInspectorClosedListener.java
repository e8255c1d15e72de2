/*
 * Binder interface with one method that takes an AdErrorParcel, implemented by the proxy and stub
 * classes.
 */
package ads.client;

import android.os.IInterface;
import android.os.RemoteException;

public interface AdInspectorClosedListener extends IInterface {
    void onAdInspectorClosed(AdErrorParcel adErrorParcel) throws RemoteException;
}
