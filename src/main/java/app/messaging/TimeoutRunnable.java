/*
 * Fails the given completion source with IOException "TIMEOUT" when run; the warning is logged
 * only if that attempt won, meaning no reply had completed it first.
 */
package app.messaging;

import android.util.Log;

import app.tasks.TaskCompletionSource;

import java.io.IOException;

public final class TimeoutRunnable implements Runnable {
    public final TaskCompletionSource callback;

    public TimeoutRunnable(TaskCompletionSource callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        IOException e = new IOException("TIMEOUT");
        if (this.callback.trySetException(e)) {
            Log.w("Rpc", "No response");
        }
    }
}
