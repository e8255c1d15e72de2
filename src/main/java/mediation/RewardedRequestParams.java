/*
 * Request parameters extended with an AdSize; ten arguments go to AdRequestParams and adSize is
 * stored in its own field.
 */
package mediation;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

import ads.AdSize;

/**
 * Data class that holds request parameters along with an ad size.
 */
public class RewardedRequestParams extends AdRequestParams {

  public final AdSize adSize;

  public RewardedRequestParams(
      Context context,
      String adUnit,
      Bundle serverParameters,
      Bundle networkExtras,
      boolean isTesting,
      Location location,
      int tagForChildDirectedTreatment,
      int tagForUnderAgeOfConsent,
      String maxAdContentRating,
      AdSize adSize,
      String query) {
    // adSize is not forwarded, so query, the last argument, fills the base's tenth slot,
    // contentUrl, after maxAdContentRating fills customTargeting.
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
    this.adSize = adSize;
  }
}
