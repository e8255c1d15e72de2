/*
 * Callback that receives a task's result when the task succeeds.
 */
package app.tasks;

public interface OnSuccessListener<TResult> {
    void onSuccess(TResult tResult);
}
