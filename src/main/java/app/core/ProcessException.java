/*
 * An unchecked exception carrying only a message, so callers need not declare it.
 */
package app.core;

/**
 * 处理异常
 *
 */
public final class ProcessException extends RuntimeException {
    public ProcessException(String message) {
        super(message);
    }
}
