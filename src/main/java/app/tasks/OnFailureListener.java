/*
 * Callback that receives the exception a failed task completed with.
 */
package app.tasks;

public interface OnFailureListener {
    void onFailure(Exception exception);
}
