/*
 * Once the observed task completes, removes the stored completion source from the owner's
 * pending-task collection.
 */
package app.connection;

import app.tasks.OnCompleteListener;
import app.tasks.Task;
import app.tasks.TaskCompletionSource;

public final class RemoveOnCompleteListener implements OnCompleteListener {
    public final TaskCompletionSource task;
    public final TaskTracker owner;

    public RemoveOnCompleteListener(TaskTracker owner, TaskCompletionSource task) {
        this.owner = owner;
        this.task = task;
    }

    @Override
    public final void onComplete(Task task) {
        TaskTracker.getPendingTasks(this.owner).remove(this.task);
    }
}
