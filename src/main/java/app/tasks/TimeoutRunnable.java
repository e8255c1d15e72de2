/*
 * Because this uses trySetException, running after the source already has an outcome only returns
 * false. Otherwise the source fails with a TimeoutException that has no message.
 */
package app.tasks;

import java.util.concurrent.TimeoutException;

/** Fails the source with a TimeoutException. */
public final class TimeoutRunnable implements Runnable {
    public final TaskCompletionSource source;

    public TimeoutRunnable(TaskCompletionSource source) {
        this.source = source;
    }

    @Override
    public final void run() {
        TimeoutException error = new TimeoutException();
        this.source.trySetException(error);
    }
}
