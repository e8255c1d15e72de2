/*
 * Callback whose single onResult method takes no arguments and returns nothing.
 */
package measurement;

public interface ResultCallback {
    void onResult();
}
