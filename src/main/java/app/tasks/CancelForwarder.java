package app.tasks;

/** Cancels the task of the given completion source when the registry cancels. */
public final class CancelForwarder implements Cancelable {
    public final TaskCompletionSource source;

    public CancelForwarder(TaskCompletionSource source) {
        this.source = source;
    }

    /**
     * Goes through the task directly, because the completion source has no cancel method of its
     * own.
     */
    @Override
    public final void cancel() {
        TaskCompletionSource.getTaskImpl(this.source).cancel();
    }
}
