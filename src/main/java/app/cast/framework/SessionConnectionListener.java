/*
 * Forwards connection events from a d0_2 callback to the delegate of a CastSession. Each override
 * reads the delegate through CastSession.getSessionDelegate and does nothing when it is null.
 * Otherwise it calls the delegate, and on a RemoteException it logs under an event name and
 * returns normally, so the failure never reaches the caller. for__4 and try__4 both report through
 * notifyConnectionResult with a StatusParcel and differ only in the name they log.
 */
package app.cast.framework;

import android.os.RemoteException;

import com.google.android.gms.cast.d0_2;

import status.StatusParcel;

public final class SessionConnectionListener extends d0_2 {
    public final CastSession manager;

    public SessionConnectionListener(CastSession castSession, ProviderArgs providerArgs) {
        this.manager = castSession;
    }

    @Override // com.google.android.gms.cast.d0_2
    public final void for__4(int i) {
        CastSession castSession = this.manager;
        if (CastSession.getSessionDelegate(castSession) != null) {
            try {
                CastSession.getSessionDelegate(castSession).notifyConnectionResult(new StatusParcel(i));
            } catch (RemoteException e) {
                CastSession.getLogger().error(e, "Unable to call %s on %s.", "onConnectionFailed", SessionDelegate.class.getSimpleName());
            }
        }
    }

    @Override // com.google.android.gms.cast.d0_2
    public final void if__5() {
        CastSession castSession = this.manager;
        if (CastSession.getSessionDelegate(castSession) != null) {
            try {
                if (CastSession.getCallbacks(castSession) != null) {
                    CastSession.getCallbacks(castSession).onConnected();
                }
                CastSession.getSessionDelegate(this.manager).notifyConnected(null);
            } catch (RemoteException e) {
                CastSession.getLogger().error(e, "Unable to call %s on %s.", "onConnected", SessionDelegate.class.getSimpleName());
            }
        }
    }

    @Override // com.google.android.gms.cast.d0_2
    public final void new__4(int i) {
        CastSession castSession = this.manager;
        if (CastSession.getSessionDelegate(castSession) != null) {
            try {
                CastSession.getSessionDelegate(castSession).notifyConnectionSuspended(i);
            } catch (RemoteException e) {
                CastSession.getLogger().error(e, "Unable to call %s on %s.", "onConnectionSuspended", SessionDelegate.class.getSimpleName());
            }
        }
    }

    @Override // com.google.android.gms.cast.d0_2
    public final void try__4(int i) {
        CastSession castSession = this.manager;
        if (CastSession.getSessionDelegate(castSession) != null) {
            try {
                CastSession.getSessionDelegate(castSession).notifyConnectionResult(new StatusParcel(i));
            } catch (RemoteException e) {
                CastSession.getLogger().error(e, "Unable to call %s on %s.", "onDisconnected", SessionDelegate.class.getSimpleName());
            }
        }
    }
}
