/*
 * Checked exception type that carries only a message string.
 */
package app.appset;

public final class AppSetIdException extends Exception {
    public AppSetIdException(String str) {
        super(str);
    }
}
