/*
 * Exposes an adapter response and a video controller through the AdHost interface, both as public
 * mutable fields that callers set directly. isReady and isDestroyed ask the controller, and a
 * RemoteException turns into a logged error and a false result.
 */
package ads.client;

import ads.AdHost;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.Qg;
import com.google.android.gms.internal.ads.mh;

import util.AdLogger;

public final class AdapterStateWrapper implements AdHost {
    public mh adapter;
    public Qg videoController;

    public final Qg getVideoController() {
        return videoController;
    }

    @Override // ads.AdHost
    public final boolean isReady() {
        // A null videoController throws NullPointerException here, because only RemoteException is
        // caught.
        try {
            return videoController.zzl();
        } catch (RemoteException e) {
            AdLogger.error("", e);
            return false;
        }
    }

    @Override // ads.AdHost
    public final mh getResponse() {
        return adapter;
    }

    @Override // ads.AdHost
    public final boolean isDestroyed() {
        try {
            return videoController.zzk();
        } catch (RemoteException e) {
            AdLogger.error("", e);
            return false;
        }
    }
}
