/*
 * Single-assignment task whose state changes once, under lock, from incomplete to a result, an
 * exception or a cancellation. A second setResult or setException throws, while the try forms and
 * cancel return false. Each registration wraps its callback in a TaskDispatcher, adds it to
 * listenerQueue, and calls notifyListeners, which hands the queue this task only if the task is
 * already complete. Each completion path hands it over once, after releasing the lock. Each
 * dispatcher picks the outcomes it handles and posts to its own executor.
 */
package app.tasks;

import com.google.android.gms.common.internal.Preconditions;

import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;

public final class TaskImpl<TResult> extends Task<TResult> {

    /**
     * Set to true once by setResult, setException, their try forms or cancel; nothing in this
     * class ever resets it.
     */
    public boolean completed;
    public Exception exception;
    public TResult result;
    /**
     * Volatile so isCanceled can read it without the lock; cancel writes it together with
     * completed while holding lock.
     */
    public volatile boolean cancelled;
    public final Object lock = new Object();
    /**
     * Receives one dispatcher per registration. It is handed this task after each completion, and
     * after each registration made on an already completed task.
     */
    public final ListenerQueue listenerQueue = new ListenerQueue();

    @Override
    public final Exception getException() {
        synchronized (this.lock) {
            return this.exception;
        }
    }

    @Override
    public final TResult getResult() {
        TResult value;
        synchronized (this.lock) {
            // The checks run in order: an incomplete task fails with IllegalStateException, then a
            // canceled task throws CancellationException, and only then is a stored exception
            // wrapped in TaskExecutionException.
            this.ensureComplete();
            this.checkNotCanceled();
            if (this.exception != null) {
                throw new TaskExecutionException(this.exception);
            }

            value = this.result;
        }

        return value;
    }

    @Override
    public final <X extends Throwable> TResult getResult(Class<X> cls) throws X {
        TResult value;
        synchronized (this.lock) {
            this.ensureComplete();
            this.checkNotCanceled();
            // For example, with cls IOException.class, a stored FileNotFoundException is rethrown
            // as is, but a stored IllegalStateException is wrapped. With no exception,
            // isInstance(null) is false and the result is returned.
            if (cls.isInstance(this.exception)) {
                throw cls.cast(this.exception);
            }

            if (this.exception != null) {
                throw new TaskExecutionException(this.exception);
            }

            value = this.result;
        }

        return value;
    }

    @Override
    public final boolean isComplete() {
        synchronized (this.lock) {
            return this.completed;
        }
    }

    @Override
    public final boolean isSuccessful() {
        synchronized (this.lock) {
            // A completed task with no cancel flag and a null exception counts as successful, even
            // when its result is null.
            return this.completed && !this.cancelled && this.exception == null;
        }
    }

    @Override
    public final boolean isCanceled() {
        // Read without the lock, relying on the volatile field.
        return this.cancelled;
    }

    @Override
    public final Task<TResult> addOnSuccessListener(Executor executor, OnSuccessListener<? super TResult> listener) {
        // If the task is already complete, notifyListeners hands it to the new dispatcher at once;
        // otherwise the dispatcher waits in the queue until a completion call.
        SuccessDispatcher dispatcher = new SuccessDispatcher(executor, listener);
        this.listenerQueue.enqueue(dispatcher);
        this.notifyListeners();
        return this;
    }

    @Override
    public final Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener) {
        // Uses the main-thread executor, so the listener runs later on the main thread even if the
        // task is already done.
        return this.addOnSuccessListener(TaskExecutors.mainThreadExecutor, listener);
    }

    @Override
    public final Task<TResult> addOnFailureListener(Executor executor, OnFailureListener listener) {
        ExecutorListener dispatcher = new ExecutorListener(executor, listener);
        this.listenerQueue.enqueue(dispatcher);
        this.notifyListeners();
        return this;
    }

    @Override
    public final Task<TResult> addOnFailureListener(OnFailureListener listener) {
        return this.addOnFailureListener(TaskExecutors.mainThreadExecutor, listener);
    }

    @Override
    public final <TContinuationResult> Task<TContinuationResult> continueWithTask(Executor executor, Continuation<TResult, Task<TContinuationResult>> continuation) {
        // Returns a new task that ContinuationHandler settles from the task the continuation
        // returns.
        TaskImpl<TContinuationResult> source = new TaskImpl<>();
        ContinuationHandler<TResult, TContinuationResult> handler = new ContinuationHandler<>(executor, continuation, source);
        this.listenerQueue.enqueue(handler);
        this.notifyListeners();
        return source;
    }

    @Override
    public final <TContinuationResult> Task<TContinuationResult> continueWithTask(Continuation<TResult, Task<TContinuationResult>> continuation) {
        return this.continueWithTask(TaskExecutors.mainThreadExecutor, continuation);
    }

    @Override
    public final Task<TResult> addOnCanceledListener(Executor executor, OnCanceledListener onCanceledListener) {
        CancelDispatcher dispatcher = new CancelDispatcher(executor, onCanceledListener);
        this.listenerQueue.enqueue(dispatcher);
        this.notifyListeners();
        return this;
    }

    @Override
    public final Task<TResult> addOnCompleteListener(Executor executor, OnCompleteListener<TResult> onCompleteListener) {
        OnCompleteDispatcher dispatcher = new OnCompleteDispatcher(executor, onCompleteListener);
        this.listenerQueue.enqueue(dispatcher);
        this.notifyListeners();
        return this;
    }

    /**
     * The lock covers only the read of completed. Dispatch happens outside it, so callbacks on the
     * direct executor do not run while this task's lock is held.
     */
    public final void notifyListeners() {
        synchronized (this.lock) {
            if (!this.completed) {
                return;
            }
        }

        this.listenerQueue.dispatch(this);
    }

    @Override
    public final <TContinuationResult> Task<TContinuationResult> onSuccessTask(Executor executor, SuccessContinuation<TResult, TContinuationResult> continuation) {
        TaskImpl<TContinuationResult> source = new TaskImpl<>();
        SuccessTaskHandler<TResult, TContinuationResult> handler = new SuccessTaskHandler<>(executor, continuation, source);
        this.listenerQueue.enqueue(handler);
        this.notifyListeners();
        return source;
    }

    @Override
    public final <TContinuationResult> Task<TContinuationResult> onSuccessTask(SuccessContinuation<TResult, TContinuationResult> successContinuation) {
        return this.onSuccessTask(TaskExecutors.mainThreadExecutor, successContinuation);
    }

    @Override
    public final Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> onCompleteListener) {
        Executor executor = TaskExecutors.mainThreadExecutor;
        return this.addOnCompleteListener(executor, onCompleteListener);
    }

    @Override
    public final <TContinuationResult> Task<TContinuationResult> continueWith(Executor executor, Continuation<TResult, TContinuationResult> continuation) {
        TaskImpl<TContinuationResult> source = new TaskImpl<>();
        // The returned task goes to ContinueWithDispatcher, which posts work for every parent
        // outcome.
        ContinueWithDispatcher dispatcher = new ContinueWithDispatcher(executor, continuation, source);
        this.listenerQueue.enqueue(dispatcher);
        this.notifyListeners();
        return source;
    }

    public final void setException(Exception exception) {
        // A null exception is rejected before the lock is taken, so a failed check leaves the task
        // unchanged.
        Preconditions.checkNotNull(exception, "Exception must not be null");
        synchronized (this.lock) {
            // A second completion throws the error from
            // DuplicateTaskCompletionException.createDuplicateError, for example setException
            // after setResult or after cancel.
            this.checkNotComplete();
            this.completed = true;
            this.exception = exception;
        }

        // The queue is handed this task after the lock is released, once per completion.
        this.listenerQueue.dispatch(this);
    }

    public final void checkNotComplete() {
        // Does not lock on its own; every caller in this class already holds lock.
        if (this.completed) {
            throw DuplicateTaskCompletionException.createDuplicateError(this);
        }
    }

    public final void checkNotCanceled() {
        if (this.cancelled) {
            throw new CancellationException("Task is already canceled.");
        }
    }

    public final void ensureComplete() {
        // Throws IllegalStateException when the task is not complete yet.
        Preconditions.checkState(this.completed, "Task is not yet complete");
    }

    public final boolean cancel() {
        synchronized (this.lock) {
            // Returns false and changes nothing if the task already has a result, an exception or
            // an earlier cancel. A canceled task keeps a null result and a null exception.
            if (this.completed) {
                return false;
            } else {
                this.completed = true;
                this.cancelled = true;
            }
        }

        this.listenerQueue.dispatch(this);
        return true;
    }

    public final void setResult(TResult result) {
        synchronized (this.lock) {
            this.checkNotComplete();
            this.completed = true;
            this.result = result;
        }

        this.listenerQueue.dispatch(this);
    }

    public final boolean trySetException(Exception value) {
        Preconditions.checkNotNull(value, "Exception must not be null");
        synchronized (this.lock) {
            // Unlike setException, an already complete task returns false here instead of
            // throwing; the null check still runs first.
            if (this.completed) {
                return false;
            }

            this.completed = true;
            this.exception = value;
        }

        this.listenerQueue.dispatch(this);
        return true;
    }

    public final boolean trySetResult(TResult result) {
        synchronized (this.lock) {
            // Works like setResult, except that a completed task returns false instead of
            // throwing. A null result is stored as a normal success.
            if (this.completed) {
                return false;
            }

            this.completed = true;
            this.result = result;
        }

        this.listenerQueue.dispatch(this);
        return true;
    }
}
