/*
 * Narrows the generic load callback so results arrive typed as InterstitialAd.
 */
package ads.interstitial;

import ads.AdLoadCallback;

public abstract class LoadCallback extends AdLoadCallback<InterstitialAd> {

}
