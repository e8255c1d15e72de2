/*
 * Runs on the failure dispatcher's executor. Under ExecutorListener's lock, it gives the task's
 * exception to the listener if one is still set. checkNotNull throws when the task has no
 * exception, so this runnable should only be posted for failed tasks.
 */
package app.tasks;

import com.google.android.gms.common.internal.Preconditions;

public final class FailureRunnable implements Runnable {
    public final ExecutorListener dispatcher;
    public final Task completedTask;

    public FailureRunnable(ExecutorListener dispatcher, Task completedTask) {
        this.dispatcher = dispatcher;
        this.completedTask = completedTask;
    }

    @Override
    public final void run() {
        synchronized (ExecutorListener.getLock(this.dispatcher)) {
            if (ExecutorListener.getListener(this.dispatcher) != null) {
                ExecutorListener.getListener(this.dispatcher).onFailure(Preconditions.checkNotNull(this.completedTask.getException()));
            }
        }
    }
}
