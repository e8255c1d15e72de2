/*
 * Passes a cancellation to one OnCanceledListener. When handed a completed task, dispatch checks
 * that the task was canceled and that a listener is set, then posts a CancelRunnable to the
 * executor; that runnable checks the listener again under the same lock.
 */
package app.tasks;

import java.util.concurrent.Executor;

public final class CancelDispatcher implements TaskDispatcher {
    public final Executor executor;
    /**
     * This field is not final and is guarded by lock. CancelRunnable reads it through the static
     * accessors.
     */
    public OnCanceledListener listener;
    public final Object lock = new Object();

    public CancelDispatcher(Executor executor, OnCanceledListener target) {
        this.listener = target;
        this.executor = executor;
    }

    public static OnCanceledListener getListener(CancelDispatcher dispatcher) {
        return dispatcher.listener;
    }

    public static Object getLock(CancelDispatcher dispatcher) {
        return dispatcher.lock;
    }

    @Override
    public final void dispatch(Task task) {
        // Only canceled tasks go further; successful and failed completions are ignored here.
        if (!task.isCanceled()) {
            return;
        }

        // CancelRunnable repeats this null check because the field can change before the executor
        // runs it.
        synchronized (this.lock) {
            if (this.listener == null) {
                return;
            }
        }

        this.executor.execute(new CancelRunnable(this));
    }
}
