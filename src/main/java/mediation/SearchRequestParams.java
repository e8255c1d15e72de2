/*
 * Search request parameters that add no fields and pass all ten constructor arguments, in order,
 * to AdRequestParams.
 */
package mediation;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

/**
 * Data class that holds search ad type specific parameters.
 */
public class SearchRequestParams extends AdRequestParams {

  public SearchRequestParams(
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
    // By position the two int tags become the base width and height, and the two strings become
    // customTargeting and contentUrl.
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
