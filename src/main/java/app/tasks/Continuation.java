/*
 * Callback that receives a finished parent task, whatever its outcome, and derives a value from
 * it; it may throw IOException.
 */
package app.tasks;

import java.io.IOException;

public interface Continuation<TResult, TContinuationResult> {
    TContinuationResult then(Task<TResult> task) throws IOException;
}
