/*
 * Completes the dependent task held by a ContinueWithDispatcher from the finished source task.
 * Cancellation passes straight through; otherwise the continuation runs and its return value
 * becomes the result. Each run calls exactly one of cancel, setException or setResult, because
 * every path ends with its own return.
 */
package app.tasks;

/**
 * Runs a continueWith continuation and copies its outcome, or a cancellation, onto the dependent
 * task.
 */
public final class ContinueWithRunnable implements Runnable {
    public final ContinueWithDispatcher source;
    public final Task task;

    public ContinueWithRunnable(ContinueWithDispatcher continueWithTask, Task task2) {
        this.source = continueWithTask;
        this.task = task2;
    }

    @Override
    public final void run() {
        // A canceled source task cancels the dependent task without calling the continuation.
        if (this.task.isCanceled()) {
            ContinueWithDispatcher.getTask(this.source).cancel();
            return;
        }
        // Any Exception the continuation throws becomes the dependent task's error instead of
        // escaping run.
        Object result;
        try {
            result = ContinueWithDispatcher.getContinuation(this.source).then(this.task);
        } catch (TaskExecutionException e) {
            // A ContinuationException is unwrapped so the dependent task sees the cause, when that
            // cause is an Exception.
            if (e.getCause() instanceof Exception) {
                ContinueWithDispatcher.getTask(this.source).setException((Exception) e.getCause());
            } else {
                // A TaskExecutionException with no cause, or with a cause that isn't an Exception,
                // is stored as it is.
                ContinueWithDispatcher.getTask(this.source).setException(e);
            }
            return;
        } catch (Exception e2) {
            ContinueWithDispatcher.getTask(this.source).setException(e2);
            return;
        }
        ContinueWithDispatcher.getTask(this.source).setResult(result);
    }
}
