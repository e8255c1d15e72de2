/*
 * Joins the success, failure and cancel callbacks into one type, so one object can watch every
 * outcome.
 */
package app.tasks;

public interface TaskCallback<T> extends OnSuccessListener<T>, OnFailureListener, OnCanceledListener {
}
