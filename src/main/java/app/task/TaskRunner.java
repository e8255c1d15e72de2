/*
 * Builds a runner from a priority, a queue limit, a timeout and a name, turns these into a
 * CastDeviceInfo delegate, and forwards both post and dispatch to that delegate. A new delegate
 * comes from createDelegate, which reads the current field values.
 */
package app.task;

import app.context.ExecutionScope;
import app.dispatch.SessionHostOptions;

public class TaskRunner extends SessionHostOptions {
    public final int priority;

    public final int maxQueued;

    public final long timeoutNanos;

    public final String name;

    public CastDeviceInfo delegate;

    public TaskRunner(int priority, int maxQueued,
        long timeoutNanos, String name) {
        this.priority = priority;
        this.maxQueued = maxQueued;
        this.timeoutNanos = timeoutNanos;
        this.name = name;

        // Must come after the four assignments, because createDelegate reads them; run earlier, it
        // would see 0 and null.
        this.delegate = createDelegate();
    }

    @Override public void post(ExecutionScope scope, Runnable runnable) {
        // mask 6 leaves the action and the flag at their defaults
        CastDeviceInfo.submit(delegate, runnable, null, false, 6, null);
    }

    public final CastDeviceInfo createDelegate() {
        return new CastDeviceInfo(priority, maxQueued, timeoutNanos, name);
    }

    /**
     * Passes the action and the delayFirst flag unchanged to the delegate's enqueue, using
     * whatever delegate is assigned at call time.
     */
    public final void dispatch(Runnable runnable, TaskAction action, boolean delayFirst) {
        this.delegate.enqueue(runnable, action, delayFirst);
    }

}
