/*
 * Failure dispatcher that hands a FailureRunnable to its executor when a task finished neither
 * successfully nor canceled. The listener field is guarded by the lock, and static accessors
 * expose both to other classes.
 */
package app.tasks;

import java.util.concurrent.Executor;

public final class ExecutorListener implements TaskDispatcher {
    public final Executor executor;
    public final Object lock = new Object();
    public OnFailureListener listener;

    public ExecutorListener(Executor executor2, OnFailureListener failureListener) {
        this.executor = executor2;
        this.listener = failureListener;
    }

    public static OnFailureListener getListener(ExecutorListener failureRunnable) {
        return failureRunnable.listener;
    }

    public static Object getLock(ExecutorListener failureRunnable) {
        return failureRunnable.lock;
    }

    @Override
    public final void dispatch(Task task) {
        if (!task.isSuccessful() && !task.isCanceled()) {
            synchronized (this.lock) {
                // A null listener means there is nothing to notify. The lock is released before
                // execute, so the executor is never called while holding it.
                if (this.listener == null) {
                    return;
                }
            }
            this.executor.execute(new FailureRunnable(this, task));
        }
    }
}
