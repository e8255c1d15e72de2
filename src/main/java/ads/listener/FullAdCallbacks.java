package ads.listener;

import ads.AdLoadError;

/**
 * Adds an action callback that receives a load error to the base callbacks.
 */
public interface FullAdCallbacks extends BaseAdCallbacks {
    void onAdAction(AdLoadError adError);
}
