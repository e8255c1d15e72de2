/*
 * Binder interface that gives a mute reason's title and its detail as strings.
 */
package ads.client;

import android.os.IInterface;
import android.os.RemoteException;

public interface MuteThisAdReason extends IInterface {
   String getReasonTitle() throws RemoteException;

   String getReasonDetail() throws RemoteException;

}
