/*
 * Entry in the listener queue, called with a completed task; each implementation decides whether
 * and how to notify its callback.
 */
package app.tasks;

public interface TaskDispatcher<TResult> {
    void dispatch(Task task);
}
