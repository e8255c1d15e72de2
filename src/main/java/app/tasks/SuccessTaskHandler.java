/*
 * Supports onSuccessTask. dispatch posts a ChainedContinuationRunnable for the completed parent on
 * the given executor. The three listener methods copy any result, exception or cancellation they
 * receive onto the source task given to the caller.
 */
package app.tasks;

import java.util.concurrent.Executor;

public final class SuccessTaskHandler<TResult, TContinuationResult> implements OnSuccessListener<TContinuationResult>, OnFailureListener, OnCanceledListener, TaskDispatcher {
    public final Executor executor;
    public final SuccessContinuation continuation;
    public final TaskImpl source;

    public SuccessTaskHandler(Executor executor, SuccessContinuation continuation, TaskImpl source) {
        this.executor = executor;
        this.continuation = continuation;
        this.source = source;
    }

    public static SuccessContinuation getContinuation(SuccessTaskHandler handler) {
        return handler.continuation;
    }

    @Override
    public final void dispatch(Task task) {
        // Posted for every parent outcome, since no state check happens here.
        ChainedContinuationRunnable runnable = new ChainedContinuationRunnable(this, task);
        this.executor.execute(runnable);
    }

    @Override
    public final void onSuccess(TContinuationResult continuationResult) {
        // setResult throws through checkNotComplete if source is already complete, so each handler
        // should get at most one outcome.
        this.source.setResult(continuationResult);
    }

    @Override
    public final void onFailure(Exception exception) {
        this.source.setException(exception);
    }

    @Override
    public final void onCanceled() {
        this.source.cancel();
    }
}
