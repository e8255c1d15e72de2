/*
 * Callback with no arguments, called when a watched task ends by cancellation.
 */
package app.tasks;

public interface OnCanceledListener {
    void onCanceled();
}
