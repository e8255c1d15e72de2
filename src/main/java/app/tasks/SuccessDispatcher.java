/*
 * Gives a successful task's result to one OnSuccessListener. Failed or canceled tasks, and
 * dispatchers with no listener, are dropped before anything is posted. A SuccessRunnable then
 * checks the listener again under the shared lock.
 */
package app.tasks;

import java.util.concurrent.Executor;

/** Dispatches success listener calls. */
public final class SuccessDispatcher implements TaskDispatcher {
    public final Executor executor;
    public OnSuccessListener listener;
    public final Object lock = new Object();

    public SuccessDispatcher(Executor executor, OnSuccessListener target) {
        this.executor = executor;
        this.listener = target;
    }

    public static OnSuccessListener getListener(SuccessDispatcher dispatcher) {
        return dispatcher.listener;
    }

    public static Object getLock(SuccessDispatcher dispatcher) {
        return dispatcher.lock;
    }

    @Override
    public final void dispatch(Task task) {
        // isSuccessful is false for failed and canceled tasks, so the later getResult call does
        // not hit its cancellation or exception throws.
        if (!task.isSuccessful()) {
            return;
        }

        synchronized (this.lock) {
            if (this.listener == null) {
                return;
            }
        }

        this.executor.execute(new SuccessRunnable(this, task));
    }
}
