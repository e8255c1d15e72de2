/*
 * Declares five callbacks: one receives an AdErrorParcel, and the other four take no arguments.
 */
package ads.client;

import android.os.IInterface;

/** Listener for AdEvents. */
public interface AdEventListener extends IInterface {
  void onAdEvent(AdErrorParcel adErrorParcel);

  void onAdOpened();

  void onAdClosed();

  void onAdImpression();

  void onAdClicked();
}
