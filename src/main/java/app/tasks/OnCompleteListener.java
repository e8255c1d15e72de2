/*
 * Callback that receives the finished task itself, so it can check for success, failure or
 * cancellation.
 */
package app.tasks;

public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
