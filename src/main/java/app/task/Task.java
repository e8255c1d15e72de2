package app.task;

/**
 * A runnable with a time stamp and the action that runs after it.
 */
public abstract class Task implements Runnable {
    /**
     * Both fields are public and mutable, so a task can be re-timed after creation.
     */
    public TaskAction action;

    public long timestampNanos;

    public Task() {
        this(0, Defaults.DEFAULT_ACTION);
    }

    public Task(long timeNs, TaskAction action) {
        this.action = action;
        this.timestampNanos = timeNs;
    }
}
