/*
 * Runnable posted by AdLoaderCallbackAdapter.postFailure. When run, it passes 1 to the dp
 * callback's if__5, and it logs a RemoteException instead of throwing it.
 */
package ads.client;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.dp;

import util.AdLogger;

public final class RemoteFailureRunnable implements Runnable {

    public final dp callback;

    public RemoteFailureRunnable(dp callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        dp callback = this.callback;
        // A null callback makes the run do nothing.
        if (callback != null) {
            try {
                callback.if__5(1);
            } catch (RemoteException remoteException) {
                AdLogger.logRemoteFailure("#007 Could not call remote method.", remoteException);
            }
        }
    }
}
