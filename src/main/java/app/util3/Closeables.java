/*
 * Closes a resource, choosing how to treat a close failure by whether a primary failure (cause)
 * already exists.
 */
package app.util3;

import app.util2.Suppressions;

import java.io.Closeable;
import java.io.IOException;

public final class Closeables {
    public static void closeWithSuppressed(Closeable closeable, Throwable cause) {
        if (closeable == null) {
            return;
        }
        // With no cause, an IOException from close is rethrown unchecked through sneakyThrow, and
        // runtime exceptions pass through uncaught.
        if (cause == null) {
            try {
                closeable.close();
            } catch (IOException e) {
                throw Closeables.<RuntimeException>sneakyThrow(e);
            }
        } else {
            // With a cause, any Throwable from close is attached to cause as suppressed, and the
            // method returns normally.
            try {
                closeable.close();
            } catch (Throwable closeError) {
                Suppressions.addSuppressed(cause, closeError);
            }
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
