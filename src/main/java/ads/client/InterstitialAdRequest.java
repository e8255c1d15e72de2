package ads.client;

import ads.ContentBinding;

import android.content.Context;

import query.AdInfoRequest;

/** A request for interstitial ad information. */
public final class InterstitialAdRequest extends AdInfoRequest {
  /**
   * Binds the request to the interstitial content type.
   */
  public InterstitialAdRequest(Context context) {
    super(context, ContentBinding.INTERSTITIAL);
  }
}
