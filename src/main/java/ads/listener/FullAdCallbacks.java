package ads.listener;

import com.google.android.gms.ads.admanager.AdManagerAdView;

/**
 * Adds an action callback that receives a load error to the base callbacks.
 */
public interface FullAdCallbacks extends BaseAdCallbacks {
    void onAdAction(AdManagerAdView adError);
}
