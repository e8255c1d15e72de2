/*
 * Pairs an ApiClient with a TaskCompletionSource created once per holder, so every
 * getCompletionSource call returns the same source.
 */
package app.connection;

import app.tasks.TaskCompletionSource;

public final class TaskHolder {
    public final TaskCompletionSource completionSource = new TaskCompletionSource();
    public final ApiClient client;

    public TaskHolder(ApiClient apiTask) {
        this.client = apiTask;
    }

    public final TaskCompletionSource getCompletionSource() {
        return this.completionSource;
    }

    public final ApiClient getClient() {
        return this.client;
    }
}
