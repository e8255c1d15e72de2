/*
 * Runnable that sends error code 1 to the lifecycle callback held by its AdLoaderImpl's adapter,
 * and logs the error if that remote call throws.
 */
package ads.client;

import android.os.RemoteException;

import util.AdLogger;

public final class FailedLoadNotifier implements Runnable {

    public final AdLoaderImpl owner;

    public FailedLoadNotifier(AdLoaderImpl owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        AdListenerAdapter adapter = owner.adapter;
        // The callback is checked when the runnable runs, so nothing is sent while no callback has
        // been set.
        if (AdListenerAdapter.getCallback(adapter) != null) {
            try {
                AdListenerAdapter.getCallback(adapter).onErrorCode(1);
            } catch (RemoteException remoteException) {
                AdLogger.logError("Could not notify onAdFailedToLoad event.", remoteException);
            }
        }
    }
}
