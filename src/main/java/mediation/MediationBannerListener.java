package mediation;

import com.google.android.gms.ads.mediation.MediationBannerAdapter;

import ads.AdError2;

/**
 * A listener to handle mediated banner events.
 */
@Deprecated
public interface MediationBannerListener {

  // Callback methods to perform operations on banner ad events.

  void onAdLoaded(MediationBannerAdapter mediationBannerAdapter);

  /**
   * Relays a message and the identifier of whatever produced it for the given adapter.
   */
  void onAdMessage(
      MediationBannerAdapter mediationBannerAdapter, String validationMessage, String validatorId);

  /**
   * Carries an AdError2 in place of a bare error code.
   */
  void onAdLoadedWithInfo(MediationBannerAdapter mediationBannerAdapter, AdError2 error);

  void onAdClosed(MediationBannerAdapter mediationBannerAdapter);

  void onAdClicked(MediationBannerAdapter mediationBannerAdapter);

  /**
   * Sent when the user's click on the banner leads out of the app.
   */
  void onAdLeftApp(MediationBannerAdapter mediationBannerAdapter);
}
