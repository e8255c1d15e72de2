/*
 * Two notifications: one for an ad being opened and one for it being closed.
 */
package ads.listener;

public interface SimpleAdCallbacks {
    void onAdClosed();
    void onAdOpened();
}
