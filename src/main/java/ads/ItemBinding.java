/*
 * Runnable that loads the held request through the ad view's manager when it runs.
 */
package ads;

import com.google.android.gms.internal.ads.Ln;

public final class ItemBinding implements Runnable {

    public final BaseAdView adView;
    public final AdRequestHolder request;

    public ItemBinding(BaseAdView adView, AdRequestHolder adRequest) {
        this.adView = adView;
        this.request = adRequest;
    }

    @Override
    public final void run() {
        BaseAdView adView = this.adView;
        AdRequestHolder adRequest = this.request;
        try {
            adView.adManager.loadAd(adRequest.adRequest);
        } catch (IllegalStateException e) {
            Ln.new__4(adView.getContext()).if__5(e, "BaseAdView.loadAd");
        }
    }
}
