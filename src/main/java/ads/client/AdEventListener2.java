/*
 * Declares one callback, onEvent, which takes no arguments and returns nothing.
 */
package ads.client;

public interface AdEventListener2 {
    public void onEvent();
}
