package ads.listener;

import com.google.android.gms.ads.admanager.AdManagerAdView;

/**
 * Adds a callback that receives the loaded banner view to the base callbacks.
 */
public interface FullAdCallbacks extends BaseAdCallbacks {
    void onBannerAdLoaded(AdManagerAdView bannerView);
}
