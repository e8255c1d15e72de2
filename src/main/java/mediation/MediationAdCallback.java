package mediation;

import ads.AdError2;

/**
 * A listener to handle mediated ad events.
 */
public interface MediationAdCallback<MediationAdT, MediationAdCallbackT> {

  /**
   * Takes an AdError2 describing the outcome of the load.
   */
  void onAdLoaded(AdError2 error);
}
