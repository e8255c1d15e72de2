/*
 * Runs posted work on the shared Runners.DEFAULT runner with the immediate action and ignores the
 * given scope; a shared INSTANCE is provided.
 */
package app.task;

import app.context.ExecutionScope;
import app.dispatch.AdLogger;
import app.threadcontext.ThreadLimits;

public final class DirectTaskRunner extends AdLogger {

    public static final DirectTaskRunner INSTANCE = new DirectTaskRunner();

    @Override
    public void post(ExecutionScope context, Runnable runnable) {
        Runners.DEFAULT.dispatch(runnable, Defaults.IMMEDIATE_ACTION, false);
    }

    @Override
    public AdLogger withPriority(int priority) {
        ThreadLimits.checkPriority(priority);
        // Priorities at or above Defaults.PRIORITY_LIMIT keep this runner; lower ones get the base
        // class's result, after ThreadLimits checks the value.
        return priority >= Defaults.PRIORITY_LIMIT ? this : super.withPriority(priority);
    }
}
