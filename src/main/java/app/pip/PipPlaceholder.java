/*
 * Declares one static method whose empty body has no effect.
 */
package app.pip;

public final class PipPlaceholder {

    public static void doNothing() {
    }
}
