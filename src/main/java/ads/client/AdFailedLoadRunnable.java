/*
 * Runnable that reports error code 1 to whatever AdLifecycleListener its StubAdListener holds when
 * it runs. StubAdListener.loadAd posts it to the main handler.
 */
package ads.client;

import android.os.RemoteException;

import util.AdLogger;

public final class AdFailedLoadRunnable implements Runnable {

    public final StubAdListener owner;

    public AdFailedLoadRunnable(StubAdListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        StubAdListener owner = this.owner;
        // The callback is read at run time, not at construction, so a listener set after posting
        // still gets the error.
        if (StubAdListener.getCallback(owner) != null) {
            try {
                StubAdListener.getCallback(owner).onErrorCode(1);
            } catch (RemoteException remoteException) {
                AdLogger.logError("Could not notify onAdFailedToLoad event.", remoteException);
            }
        }
    }
}
