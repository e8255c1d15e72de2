/*
 * Shared executors: one posts to the main thread, and the other runs commands inline on the
 * caller.
 */
package app.tasks;

import java.util.concurrent.Executor;

public final class TaskExecutors {
    public static final Executor mainThreadExecutor = new MainThreadExecutor();
    public static final Executor directExecutor = new DirectExecutor();
}
