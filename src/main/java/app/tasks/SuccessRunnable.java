/*
 * Runs on SuccessDispatcher's executor. While holding its lock, it calls onSuccess with the task's
 * result if a listener is still set. getResult throws for failed or canceled tasks, so this
 * runnable relies on the dispatcher's success check.
 */
package app.tasks;

public final class SuccessRunnable implements Runnable {
    public final SuccessDispatcher source;
    public final Task task;

    public SuccessRunnable(SuccessDispatcher source, Task task) {
        this.source = source;
        this.task = task;
    }

    @Override
    public final void run() {
        synchronized (SuccessDispatcher.getLock(this.source)) {
            if (SuccessDispatcher.getListener(this.source) != null) {
                SuccessDispatcher.getListener(this.source).onSuccess(this.task.getResult());
            }
        }
    }
}
