/*
 * Static helpers for creating, combining and waiting on tasks. The blocking awaits attach a
 * BlockingTaskCallback through attachListeners and wait on it. They then read the outcome through
 * getResult, which turns cancellation and failure into exceptions. whenAll feeds every task into
 * one shared AllTasksCounter. withTimeout hands a single TaskCompletionSource to both a delayed
 * main-looper post and a completion listener.
 */
package app.tasks;

import android.os.Looper;

import com.google.android.gms.common.internal.Preconditions;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import ui2.MainHandler;

public final class Tasks {

    /**
     * Blocks the calling thread until the task completes; the main-thread check runs first, before
     * the null check.
     */
    public static <TResult> TResult await(Task<TResult> task) throws ExecutionException, InterruptedException {
        Preconditions.checkNotMainThread();
        Preconditions.checkNotNull(task, "Task must not be null");
        if (task.isComplete()) {
            // An already complete task skips listener setup; getResult may still throw instead of
            // returning.
            return (TResult) getResult(task);
        }
        BlockingTaskCallback blockingTaskCallback = new BlockingTaskCallback(null);
        attachListeners(task, blockingTaskCallback);
        blockingTaskCallback.await();
        return (TResult) getResult(task);
    }

    public static <TResult> TResult await(Task<TResult> task, long timeout, TimeUnit units) throws ExecutionException, InterruptedException, TimeoutException {
        Preconditions.checkNotMainThread();
        Preconditions.checkNotNull(task, "Task must not be null");
        Preconditions.checkNotNull(units, "TimeUnit must not be null");
        if (task.isComplete()) {
            return (TResult) getResult(task);
        }
        BlockingTaskCallback blockingTaskCallback = new BlockingTaskCallback(null);
        attachListeners(task, blockingTaskCallback);
        // A false return means the wait ran out before the task completed; nothing cancels the
        // task.
        if (blockingTaskCallback.await(timeout, units)) {
            return (TResult) getResult(task);
        }
        throw new TimeoutException("Timed out waiting for Task");
    }

    @Deprecated
    public static <TResult> Task<TResult> callAsync(Executor executor, Callable<TResult> callable) {
        Preconditions.checkNotNull(executor, "Executor must not be null");
        Preconditions.checkNotNull(callable, "Callback must not be null");
        TaskImpl taskCompletionSource = new TaskImpl();
        // The returned task stays pending until the executor runs the CallableRunnable.
        executor.execute(new CallableRunnable(taskCompletionSource, callable));
        return taskCompletionSource;
    }

    public static <T> Task<T> withTimeout(Task<T> task, long timeout, TimeUnit unit) {
        Preconditions.checkNotNull(task, "Task must not be null");
        // Zero and negative timeouts are rejected before anything is posted.
        Preconditions.checkArgument(timeout > 0L, "Timeout must be positive");
        Preconditions.checkNotNull(unit, "TimeUnit must not be null");
        ListenerTask listenerTask = new ListenerTask();
        TaskCompletionSource taskCompletionSource = new TaskCompletionSource(listenerTask);
        MainHandler mainHandler = new MainHandler(Looper.getMainLooper());
        // The delay is the timeout converted to milliseconds; for example, 2 SECONDS posts after
        // 2000 ms.
        mainHandler.postDelayed(new TimeoutRunnable(taskCompletionSource), unit.toMillis(timeout));
        // The listener also receives the handler and listenerTask alongside the shared source.
        task.addOnCompleteListener(new TimeoutCompleteListener(mainHandler, taskCompletionSource, listenerTask));
        return taskCompletionSource.getTask();
    }

    public static <TResult> Task<TResult> forResult(TResult result) {
        TaskImpl taskCompletionSource = new TaskImpl();
        taskCompletionSource.setResult(result);
        return taskCompletionSource;
    }

    public static <TResult> Task<TResult> forException(Exception e) {
        TaskImpl taskCompletionSource = new TaskImpl();
        taskCompletionSource.setException(e);
        return taskCompletionSource;
    }

    /**
     * Expects a completed task: success returns the result, and cancellation throws
     * CancellationException. Any other state is wrapped in an ExecutionException around
     * getException().
     */
    public static Object getResult(Task task) throws ExecutionException {
        if (task.isSuccessful()) {
            return task.getResult();
        }
        if (task.isCanceled()) {
            throw new CancellationException("Task is already canceled");
        }
        throw new ExecutionException(task.getException());
    }

    public static void attachListeners(Task task, TaskCallback taskCallback) {
        // One callback object is registered for all three outcomes, so whichever outcome occurs
        // reaches it.
        Executor executor = TaskExecutors.directExecutor;
        task.addOnSuccessListener(executor, taskCallback);
        task.addOnFailureListener(executor, taskCallback);
        task.addOnCanceledListener(executor, taskCallback);
    }

    public static Task<Void> whenAll(Collection<? extends Task<?>> collection) {
        // Null or empty input yields an already successful task with a null result.
        if (collection == null || collection.isEmpty()) {
            return forResult(null);
        }
        // Every element is checked before any listener is attached, so a null element fails
        // without leaving listeners on earlier tasks.
        for (Task task : collection) {
            if (task == null) {
                throw new NullPointerException("null tasks are not accepted");
            }
        }
        TaskImpl taskCompletionSource = new TaskImpl();
        // The counter is sized by collection.size(), so a task appearing twice is counted twice.
        AllTasksCounter allTasksCounter = new AllTasksCounter(collection.size(), taskCompletionSource);
        for (Task task2 : collection) {
            attachListeners(task2, allTasksCounter);
        }
        return taskCompletionSource;
    }

    public static Task<List<Task<?>>> whenAllComplete(Collection<? extends Task<?>> collection) {
        return whenAllCompleteOn(TaskExecutors.mainThreadExecutor, collection);
    }

    public static Task<List<Task<?>>> whenAllCompleteOn(Executor executor, Collection<? extends Task<?>> collection) {
        if (collection == null || collection.isEmpty()) {
            // Empty input returns an already successful empty list without using the executor.
            return forResult(Collections.EMPTY_LIST);
        }
        // The CollectionCopier continuation runs on the given executor once the combined task from
        // whenAll completes.
        return whenAll(collection).continueWithTask(executor, new CollectionCopier(collection));
    }
}
