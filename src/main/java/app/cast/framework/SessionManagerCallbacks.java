/*
 * Binder interface for a session. It offers getters for its holder, reason, state code and paused,
 * ready and running flags, plus three notify calls that can throw RemoteException.
 */
package app.cast.framework;

import android.os.IInterface;
import android.os.RemoteException;

import wrapper.DataHolder;

public interface SessionManagerCallbacks extends IInterface {
    DataHolder getSession();

    int getReason();

    int getStateCode();

    boolean isPaused();

    boolean isReady();

    boolean isRunning();

    void notifyConnectionFailed(int reason) throws RemoteException;

    void notifyConnectionSuspended(int reason) throws RemoteException;

    void notifyStopped(int i) throws RemoteException;
}
