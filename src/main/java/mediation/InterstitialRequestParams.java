/*
 * Interstitial request parameters that add no fields, forwarding all ten constructor arguments
 * unchanged to AdRequestParams.
 */
package mediation;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

/**
 * Data class that holds interstitial ad specific parameters.
 */
public class InterstitialRequestParams extends AdRequestParams {

  public InterstitialRequestParams(
      Context context,
      String adUnit,
      Bundle serverParameters,
      Bundle networkExtras,
      boolean isTesting,
      Location location,
      int tagForChildDirectedTreatment,
      int tagForUnderAgeOfConsent,
      String maxAdContentRating,
      String query) {
    // Passed by position, so the seventh to tenth arguments land in the base's width, height,
    // customTargeting and contentUrl fields.
    super(
        context,
        adUnit,
        serverParameters,
        networkExtras,
        isTesting,
        location,
        tagForChildDirectedTreatment,
        tagForUnderAgeOfConsent,
        maxAdContentRating,
        query);
  }
}
