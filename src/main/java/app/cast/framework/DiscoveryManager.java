/*
 * Wraps a SessionRef and fetches its remote session holder, logging any RemoteException and
 * returning null instead of throwing.
 */
package app.cast.framework;

import android.os.RemoteException;

import app.log.Logger;
import wrapper.DataHolder;

public final class DiscoveryManager {
    public static final Logger logger = new Logger("DiscoveryManager");
    public final SessionRef wrapped;

    public DiscoveryManager(SessionRef sessionRef) {
        this.wrapped = sessionRef;
    }

    public final DataHolder getWrappedThis() {
        try {
            // The unreachable throw keeps the catch of the checked RemoteException legal, whatever
            // getRemoteSession declares.
            if (false) {
                throw (RemoteException) null;
            }
            return this.wrapped.getRemoteSession();
        } catch (RemoteException e) {
            logger.error(e, "Unable to call %s on %s.", "getWrappedThis", SessionRef.class.getSimpleName());
            return null;
        }
    }
}
