/*
 * Copies an underlying task's outcome into a TaskCompletionSource when the task completes. It
 * first clears every pending callback and message from the handler. Success and failure use the
 * try setters, so a source that is already settled stays unchanged. A cancellation calls flush on
 * the ListenerTask instead of touching the source.
 */
package app.tasks;

import ui2.MainHandler;

/** Internal listener. Handles success/failure/cancel state from the underlying task. */
public final class TimeoutCompleteListener implements OnCompleteListener {
    public final MainHandler handler;
    public final TaskCompletionSource source;
    public final ListenerTask callback;

    public TimeoutCompleteListener(MainHandler handler, TaskCompletionSource source, ListenerTask callback) {
        this.handler = handler;
        this.source = source;
        this.callback = callback;
    }

    @Override
    public final void onComplete(Task task) {
        // Passing null removes all of the handler's pending callbacks and messages, not just a
        // particular token.
        this.handler.removeCallbacksAndMessages(null);
        if (task.isSuccessful()) {
            this.source.trySetResult(task.getResult());
        } else if (task.isCanceled()) {
            this.callback.flush();
        } else {
            // For a failed TaskImpl, getException is non-null, which trySetException requires.
            this.source.trySetException(task.getException());
        }
    }
}
