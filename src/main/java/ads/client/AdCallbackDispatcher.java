/*
 * Forwards ad events from AdEventListenerBase to the one AdListener given at construction, and
 * turns a load failure's AdErrorParcel into the listener's argument through toAdResponseInfo. Each
 * callback first copies the field into a local and does nothing when it is null.
 */
package ads.client;

import ads.AdListener;

public final class AdCallbackDispatcher extends AdEventListenerBase {
    public final AdListener listener;

    public AdCallbackDispatcher(AdListener adListener) {
        this.listener = adListener;
    }

    @Override
    public final void onResult(AdErrorParcel adErrorParcel) {
        AdListener adListener = this.listener;
        if (adListener != null) {
            // The parcel is converted only when a listener is present, so without a listener
            // toAdResponseInfo is never called.
            adListener.onAdFailedToLoad(adErrorParcel.toAdResponseInfo());
        }
    }

    @Override
    public final void onAdClicked() {
        AdListener adListener = this.listener;
        if (adListener != null) {
            adListener.onAdClicked();
        }
    }

    @Override
    public final void onAdLoaded() {
        AdListener adListener = this.listener;
        if (adListener != null) {
            adListener.onAdLoaded();
        }
    }

    @Override
    public final void onAdOpened() {
        AdListener adListener = this.listener;
        if (adListener != null) {
            adListener.onAdOpened();
        }
    }

    @Override
    public final void onAdClosed() {
        AdListener adListener = this.listener;
        if (adListener != null) {
            adListener.onAdClosed();
        }
    }
}
