package mediation;

import com.google.android.gms.ads.mediation.MediationNativeAdapter;
import com.google.android.gms.internal.ads.nh;

import ads.AdError2;

/**
 * A listener to handle mediated native ad events.
 */
@Deprecated
public interface MediationNativeListener {

  /**
   * Like onAdLoaded, but also carries a message string.
   */
  void onAdLoadedWithMessage(
      MediationNativeAdapter mediationNativeAdapter, nh nativeAdMapper, String message);

  void onAdLoaded(MediationNativeAdapter mediationNativeAdapter, nh nativeAdMapper);

  void onAdClicked(MediationNativeAdapter mediationNativeAdapter);

  void onAdOpened(MediationNativeAdapter mediationNativeAdapter);

  void onAdClosed(MediationNativeAdapter mediationNativeAdapter);

  void onAdLeftApp(MediationNativeAdapter mediationNativeAdapter);

  /**
   * @param adapter Adapter which relays the event to the listener.
   * @param error A {@link AdError2} describing the error.
   */
  void onAdLoadedWithInfo(MediationNativeAdapter adapter, AdError2 error);

  /**
   * Delivers the NativeAdMapper built for the loaded ad.
   */
  void onAdMapped(MediationNativeAdapter nativeAdapter, NativeAdMapper mapper);
}
