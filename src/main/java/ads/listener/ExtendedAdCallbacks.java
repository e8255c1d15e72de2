package ads.listener;

import com.google.android.gms.ads.admanager.AdManagerAdView;

/**
 * Adds a callback for a loaded banner that carries the banner view and the auto-refresh flag.
 */
public interface ExtendedAdCallbacks extends NativeAdCallbacks {
    void onBannerAdLoaded(AdManagerAdView bannerView, boolean refresh);
}
