/*
 * Sends every completion, whatever its outcome, to one OnCompleteListener. dispatch skips posting
 * only when no listener is set; otherwise it posts a CompleteRunnable, which checks the listener
 * again under the same lock before calling it.
 */
package app.tasks;

import java.util.concurrent.Executor;

public final class OnCompleteDispatcher implements TaskDispatcher {
    public final Executor executor;
    public OnCompleteListener listener;
    public final Object lock = new Object();

    public OnCompleteDispatcher(Executor executor, OnCompleteListener target) {
        this.executor = executor;
        this.listener = target;
    }

    public static OnCompleteListener getListener(OnCompleteDispatcher dispatcher) {
        return dispatcher.listener;
    }

    public static Object getLock(OnCompleteDispatcher dispatcher) {
        return dispatcher.lock;
    }

    @Override
    public final void dispatch(Task task) {
        synchronized (this.lock) {
            if (this.listener == null) {
                return;
            }
        }
        this.executor.execute(new CompleteRunnable(this, task));
    }
}
