/*
 * Runs on OnCompleteDispatcher's executor. Under that dispatcher's lock, it calls onComplete with
 * the finished task only if a listener is still set when it runs, so the listener runs while
 * holding the lock.
 */
package app.tasks;

public final class CompleteRunnable implements Runnable {
    public final OnCompleteDispatcher dispatcher;
    public final Task completedTask;

    public CompleteRunnable(OnCompleteDispatcher dispatcher, Task completedTask) {
        this.dispatcher = dispatcher;
        this.completedTask = completedTask;
    }

    @Override
    public final void run() {
        synchronized (OnCompleteDispatcher.getLock(this.dispatcher)) {
            if (OnCompleteDispatcher.getListener(this.dispatcher) != null) {
                OnCompleteDispatcher.getListener(this.dispatcher).onComplete(this.completedTask);
            }
        }
    }
}
