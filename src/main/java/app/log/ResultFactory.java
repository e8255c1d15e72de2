/*
 * Always builds a CastResult with status 1 that is not retryable, whatever code is passed.
 */
package app.log;

public final class ResultFactory {
    public static final CastResult createResult(int code) {
        return new CastResult(1, false);
    }
}
