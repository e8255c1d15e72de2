/*
 * Base class whose ad event callbacks all do nothing, so subclasses override only the events they
 * care about.
 */
package ads;

public abstract class AdListenerAdapter {

    public void onAdClosed() {}

    public void onAdFailedToLoad(AdError adError) {}

    public void onAdImpression() {}

    public void onAdLoaded() {}

    public void onAdOpened() {}

    public void onAdClicked() {}

    public void onAdSwipeGestureClicked() {}
}
