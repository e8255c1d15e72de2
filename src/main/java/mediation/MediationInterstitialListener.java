package mediation;

import com.google.android.gms.ads.mediation.MediationInterstitialAdapter;

import ads.AdError2;

/**
 * A listener to handle mediated interstitial events.
 */
@Deprecated
public interface MediationInterstitialListener {
  // Callback methods to perform operations on interstitial ad events.

  void onAdLoadedWithInfo(MediationInterstitialAdapter mediationInterstitialAdapter, AdError2 error);

  /**
   * Sent when the interstitial is shown.
   */
  void onAdOpened(MediationInterstitialAdapter mediationInterstitialAdapter);

  // Callback to notify interstitial ad could not be loaded.
  @Deprecated
  void onAdFailed(MediationInterstitialAdapter mediationInterstitialAdapter, int errorCode);

  /**
   * Sent when the interstitial is dismissed.
   */
  void onAdClosed(MediationInterstitialAdapter mediationInterstitialAdapter);

  void onAdClicked(MediationInterstitialAdapter mediationInterstitialAdapter);
}
