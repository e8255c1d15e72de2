/*
 * Supports continueWithTask. When the parent completes, dispatch posts a ContinuationRunnable,
 * which calls the continuation and subscribes this handler to the task that the continuation
 * returns. The three listener methods then copy that inner task's result, exception or
 * cancellation onto the source task given to the caller.
 */
package app.tasks;

import java.util.concurrent.Executor;

public final class ContinuationHandler<TResult, TContinuationResult> implements OnSuccessListener<TContinuationResult>, OnFailureListener, OnCanceledListener, TaskDispatcher {
    public final Executor executor;
    public final Continuation continuation;
    public final TaskImpl source;

    public ContinuationHandler(Executor executor, Continuation continuation, TaskImpl source) {
        this.executor = executor;
        this.continuation = continuation;
        this.source = source;
    }

    public static Continuation getContinuation(ContinuationHandler handler) {
        return handler.continuation;
    }

    public static TaskImpl getSource(ContinuationHandler handler) {
        return handler.source;
    }

    /**
     * Posted for every parent outcome, including failure and cancellation; the continuation
     * decides how to treat each one.
     */
    @Override
    public final void dispatch(Task task) {
        ContinuationRunnable runnable = new ContinuationRunnable(this, task);
        this.executor.execute(runnable);
    }

    @Override
    public final void onSuccess(TContinuationResult continuationResult) {
        // setResult throws if source is already complete, so source must receive only one outcome.
        this.source.setResult(continuationResult);
    }

    @Override
    public final void onCanceled() {
        this.source.cancel();
    }

    @Override
    public final void onFailure(Exception exception) {
        this.source.setException(exception);
    }
}
