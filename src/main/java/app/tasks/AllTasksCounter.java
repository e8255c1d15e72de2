/*
 * Settles one TaskImpl after a fixed number of underlying tasks have all reported. Each callback
 * bumps its counter under a private lock and then checks the total. A recorded exception outranks
 * a cancellation, and a cancellation outranks success, which settles the task with a null result.
 */
package app.tasks;

import java.util.concurrent.ExecutionException;

/** Internal callback that counts events from an underlying set of tasks. */
public final class AllTasksCounter<T> implements TaskCallback<T> {
    public final int totalCount;
    public final TaskImpl task;
    public final Object lock;
    public int successCount;
    /**
     * Keeps only the latest failure. Earlier exceptions are overwritten, but failureCount still
     * counts every one of them.
     */
    public Exception exception;
    public int failureCount;
    public boolean hasCancelled;
    public int cancelCount;

    public AllTasksCounter(int totalCount, TaskImpl task) {
        this.totalCount = totalCount;
        this.task = task;
        this.lock = new Object();
    }

    @Override
    public final void onSuccess(T value) {
        synchronized (this.lock) {
            this.successCount++;
            this.checkCompletion();
        }
    }

    @Override
    public final void onFailure(Exception exception) {
        synchronized (this.lock) {
            this.failureCount++;
            this.exception = exception;
            this.checkCompletion();
        }
    }

    @Override
    public final void onCanceled() {
        synchronized (this.lock) {
            this.cancelCount++;
            this.hasCancelled = true;
            this.checkCompletion();
        }
    }

    private void checkCompletion() {
        // The task settles only when the three counts add up to totalCount exactly. For example,
        // totalCount 3 with 2 successes and 1 cancel ends in cancel().
        if (this.successCount + this.failureCount + this.cancelCount == this.totalCount) {
            if (this.exception != null) {
                // For example, 1 failure out of 3 gives "1 out of 3 underlying tasks failed", with
                // the last stored exception as the cause.
                String message = this.failureCount + " out of " + this.totalCount + " underlying tasks failed";
                this.task.setException(new ExecutionException(message, this.exception));
            } else {
                if (this.hasCancelled) {
                    this.task.cancel();
                    return;
                }

                this.task.setResult(null);
            }
        }
    }
}
