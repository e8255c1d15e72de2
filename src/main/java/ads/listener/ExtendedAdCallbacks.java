package ads.listener;

import com.google.android.gms.ads.admanager.AdManagerAdView;

/**
 * Adds a state callback that carries the load error and a ready flag.
 */
public interface ExtendedAdCallbacks extends NativeAdCallbacks {
    void onAdStateChanged(AdManagerAdView adError, boolean ready);
}
