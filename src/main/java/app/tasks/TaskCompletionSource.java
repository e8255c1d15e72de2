/*
 * Producer handle for a TaskImpl. The owner settles it with setResult or setException or their try
 * forms, while consumers get the Task view from getTask, which has no setters. The registry
 * constructor registers a CancelForwarder so the registry can cancel the task.
 */
package app.tasks;

public class TaskCompletionSource<TResult> {
    public final TaskImpl task = new TaskImpl<>();

    public TaskCompletionSource() {}

    public static TaskImpl getTaskImpl(TaskCompletionSource source) {
        return source.task;
    }

    /** Creates a completion source whose task will auto-cancel when the registry is cancelled. */
    public TaskCompletionSource(CancellationRegistry registry) {
        // this escapes before the constructor finishes, but the task field initializer has already
        // run, so the forwarder can reach the task.
        registry.register(new CancelForwarder(this));
    }

    public void setResult(TResult result) {
        this.task.setResult(result);
    }

    /**
     * The try forms return false instead of throwing when the task is already complete.
     */
    public boolean trySetResult(TResult result) {
        return this.task.trySetResult(result);
    }

    public void setException(Exception exception) {
        this.task.setException(exception);
    }

    public boolean trySetException(Exception value) {
        return this.task.trySetException(value);
    }

    public Task<TResult> getTask() {
        return this.task;
    }
}
