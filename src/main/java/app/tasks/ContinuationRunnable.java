/*
 * Runs a continueWithTask continuation on the handler's executor and links the task it returns to
 * the handler's source. If the continuation throws, the exception settles the source directly, and
 * a null return fails the source. Otherwise the handler listens to the returned task for success,
 * failure and cancel on the direct executor, so the outcome is copied on whichever thread
 * completes that task.
 */
package app.tasks;

public final class ContinuationRunnable implements Runnable {
    public final ContinuationHandler handler;
    public final Task task;

    public ContinuationRunnable(ContinuationHandler handler, Task task) {
        this.handler = handler;
        this.task = task;
    }

    @Override
    public final void run() {
        Task continuationResult;
        try {
            // Calling getResult on a failed TaskImpl throws TaskExecutionException, so unwrapping
            // its cause passes the parent's original exception on to the source.
            continuationResult = (Task) ContinuationHandler.getContinuation(this.handler).then(this.task);
        } catch (TaskExecutionException exception) {
            // Directly use exception Cause if it's an Exception
            if (exception.getCause() instanceof Exception) {
                ContinuationHandler.getSource(this.handler).setException((Exception) exception.getCause());
            } else {
                ContinuationHandler.getSource(this.handler).setException(exception);
            }
            return;
        } catch (Exception exception) {
            ContinuationHandler.getSource(this.handler).setException(exception);
            return;
        }

        // A null return leaves no task to listen to, so the source fails through handler.onFailure
        // instead.
        if (continuationResult == null) {
            this.handler.onFailure(new NullPointerException("Continuation returned null"));
            return;
        }

        continuationResult.addOnSuccessListener(TaskExecutors.directExecutor, this.handler);
        continuationResult.addOnFailureListener(TaskExecutors.directExecutor, this.handler);
        continuationResult.addOnCanceledListener(TaskExecutors.directExecutor, this.handler);
    }
}
