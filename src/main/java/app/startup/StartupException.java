/*
 * Unchecked exception wrapping a startup failure or carrying a message, so callers need not
 * declare it.
 */
package app.startup;

public final class StartupException extends RuntimeException {
    public StartupException(String str) {
        super(str);
    }

    public StartupException(Throwable th) {
        super(th);
    }
}
