/*
 * Cancellation registry backed by an internal task: each registered Cancelable is canceled on the
 * main thread once flush completes that task with a null result.
 */
package app.tasks;

public final class ListenerTask extends CancellationRegistry {
    public final TaskImpl completion = new TaskImpl<>();

    public final void flush() {
        this.completion.trySetResult(null);
    }

    @Override
    public final CancellationRegistry register(Cancelable completer) {
        this.completion.addOnSuccessListener(TaskExecutors.mainThreadExecutor, new CompletionAdapter(this, completer));
        return this;
    }
}
