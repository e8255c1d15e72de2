/*
 * Binder interface for a remote session manager that sets two flags, adds or removes a
 * SessionCallback, and fetches two DataHolder objects.
 */
package app.cast.framework;

import android.os.IInterface;
import android.os.RemoteException;

import app.data.DataHolder;

public interface SessionManager2 extends IInterface {
    void setSessionOptions(boolean someFlag, boolean otherFlag) throws RemoteException;
    void addCallback(SessionCallback callback) throws RemoteException;
    void removeCallback(SessionCallback callback) throws RemoteException;
    DataHolder getSessionProvider();
    DataHolder getCurrentProvider();
}
