/*
 * Returns the throwable a holder supplies; a null holder throws NullPointerException.
 */
package app.error;

public final class ThrowableExtractor
{
    public static Throwable extractThrowable(ThrowableHolder throwableHolder) {
        return throwableHolder.getThrowable();
    }
}
