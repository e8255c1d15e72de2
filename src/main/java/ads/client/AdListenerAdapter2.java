/*
 * Forwards ad lifecycle callbacks, received through AdListenerBase, to a wrapped
 * AdListenerAdapter. Each forwarding method reads the field into a local variable and does nothing
 * when it is null. The failure callback that takes an AdErrorParcel converts it with
 * toAdResponseInfo before forwarding. The left-application callback and the integer failure
 * overload are no-ops.
 */
package ads.client;

import ads.AdListenerAdapter;

public final class AdListenerAdapter2 extends AdListenerBase {

    /**
     * May be null, since the constructor stores its argument as given; every forwarding method
     * checks it before use.
     */
    public final AdListenerAdapter listener;

    public AdListenerAdapter2(AdListenerAdapter adListenerAdapter) {
        this.listener = adListenerAdapter;
    }

    @Override
    public final void onAdClicked() {
        AdListenerAdapter adListenerAdapter = this.listener;
        if (adListenerAdapter != null)
            adListenerAdapter.onAdClicked();
    }

    @Override
    public final void onAdClosed() {
        AdListenerAdapter adListenerAdapter = this.listener;
        if (adListenerAdapter != null)
            adListenerAdapter.onAdClosed();
    }

    @Override
    public final void onAdFailedToLoad(AdErrorParcel adErrorParcel) {
        AdListenerAdapter adListenerAdapter = this.listener;
        if (adListenerAdapter != null)
            adListenerAdapter.onAdFailedToLoad(adErrorParcel.toAdResponseInfo());
    }

    @Override
    public final void onAdImpression() {
        AdListenerAdapter adListenerAdapter = this.listener;
        if (adListenerAdapter != null)
            adListenerAdapter.onAdImpression();
    }

    /**
     * Intentionally empty: this event is not forwarded to the adapter.
     */
    @Override
    public final void onAdLeftApplication() {}

    /**
     * Only the AdErrorParcel overload forwards failures; an integer error code is dropped here.
     */
    @Override
    public final void onAdFailedToLoad(int i) {}

    @Override
    public final void onAdLoaded() {
        AdListenerAdapter adListenerAdapter = this.listener;
        if (adListenerAdapter != null)
            adListenerAdapter.onAdLoaded();

    }

    @Override
    public final void onAdOpened() {
        AdListenerAdapter adListenerAdapter = this.listener;
        if (adListenerAdapter != null)
            adListenerAdapter.onAdOpened();
    }

    @Override
    public final void onAdSwipeGestureClicked() {
        AdListenerAdapter adListenerAdapter = this.listener;
        if (adListenerAdapter != null)
            adListenerAdapter.onAdSwipeGestureClicked();
    }
}
