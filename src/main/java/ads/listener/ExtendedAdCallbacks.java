package ads.listener;

import ads.AdLoadError;

/**
 * Adds a state callback that carries the load error and a ready flag.
 */
public interface ExtendedAdCallbacks extends NativeAdCallbacks {
    void onAdStateChanged(AdLoadError adError, boolean ready);
}
