/*
 * Runs a success continuation on a finished task's result and connects the task it returns back to
 * the same handler. The handler's continuation is applied to task.getResult(). Each exception
 * thrown along the way goes to onFailure or onCanceled, and a non-null returned task then reports
 * its own outcome to the handler through listeners on the direct executor.
 */
package app.tasks;

import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;

public final class ChainedContinuationRunnable implements Runnable {
    public final SuccessTaskHandler continuationSource;
    public final Task task;

    public ChainedContinuationRunnable(SuccessTaskHandler successTaskContinuation, Task task2) {
        this.continuationSource = successTaskContinuation;
        this.task = task2;
    }

    @Override
    public final void run() {
        Task then;
        try {
            then = SuccessTaskHandler.getContinuation(this.continuationSource).then(this.task.getResult());
        } catch (TaskExecutionException e) {
            // A wrapped Exception cause is unwrapped so the handler sees the underlying failure; a
            // non-Exception cause leaves the wrapper itself as the reported failure.
            if (e.getCause() instanceof Exception) {
                this.continuationSource.onFailure((Exception) e.getCause());
            } else {
                this.continuationSource.onFailure(e);
            }
            return;
        } catch (CancellationException unused) {
            this.continuationSource.onCanceled();
            return;
        } catch (Exception e2) {
            this.continuationSource.onFailure(e2);
            return;
        }
        // A null result gives nothing to listen on, so it is reported as a failure instead.
        if (then == null) {
            this.continuationSource.onFailure(new NullPointerException("Continuation returned null"));
            return;
        }
        Executor executor = TaskExecutors.directExecutor;
        then.addOnSuccessListener(executor, this.continuationSource);
        then.addOnFailureListener(executor, this.continuationSource);
        then.addOnCanceledListener(executor, this.continuationSource);
    }
}
