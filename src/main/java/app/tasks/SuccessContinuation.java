/*
 * Maps a parent's successful result to another task, which the chained task then follows.
 */
package app.tasks;

public interface SuccessContinuation<TResult, TContinuationResult> {
    Task<TContinuationResult> then(TResult result);
}
