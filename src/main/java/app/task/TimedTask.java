/*
 * Wraps a Runnable together with a timestamp and a TaskAction, runs the action after the wrapped
 * task, and renders all three in toString for debugging.
 */
package app.task;

import app.dispatch.DebugInfo;

public final class TimedTask extends Task {

    public final Runnable task;

    public TimedTask(Runnable task, long timeNs, TaskAction action) {
        super(timeNs, action);
        this.task = task;
    }

    @Override
    public void run() {
        try {
            task.run();
        } finally {
            action.execute();
        }
    }

    @Override
    public String toString() {
        // Yields a string such as Task[<class description>@<hash>, 1500, <action>] for a timestamp
        // of 1500, where the last part is the action's own toString.
        StringBuilder result = new StringBuilder()
            .append("Task[")
            .append(DebugInfo.describeClass(task)).append('@').append(DebugInfo.identityHash(task))
            .append(", ");
        result.append(timestampNanos).append(", ");
        result.append(action).append(']');
        return result.toString();
    }
}
