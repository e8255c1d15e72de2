package app.tasks;

import java.util.concurrent.Executor;

/**
 * Hands the completed parent task to ContinueWithRunnable on the executor for every outcome,
 * since no state check comes before it.
 */
public final class ContinueWithDispatcher implements TaskDispatcher {
    public final Executor executor;
    public final Continuation continuation;
    public final TaskImpl task;

    public ContinueWithDispatcher(Executor executor, Continuation continuation, TaskImpl task) {
        this.executor = executor;
        this.continuation = continuation;
        this.task = task;
    }

    public static Continuation getContinuation(ContinueWithDispatcher dispatcher) {
        return dispatcher.continuation;
    }

    public static TaskImpl getTask(ContinueWithDispatcher dispatcher) {
        return dispatcher.task;
    }

    @Override
    public final void dispatch(Task completedTask) {
        this.executor.execute(new ContinueWithRunnable(this, completedTask));
    }
}
