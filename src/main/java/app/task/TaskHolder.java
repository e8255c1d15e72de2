/*
 * Holds a Task in a ScopedValue, passing false to the base constructor.
 */
package app.task;

import app.threadcontext.ScopedValue;

public final class TaskHolder extends ScopedValue<Task> {
    public TaskHolder() {
        super(false);
    }
}
