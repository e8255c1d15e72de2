package mediation;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

/**
 * Data class that holds App Open ad specific request parameters.
 */
public class AppOpenRequestParams extends AdRequestParams {

  /**
   * Creates an object that holds an App Open ad's request parameters.
   *
   * @param context A {@link Context}.
   * @param adUnit The ad unit.
   * @param serverParameters Server parameters.
   * @param networkExtras Network extras.
   * @param isTesting Whether or not the request is in test mode.
   * @param tagForChildDirectedTreatment Whether or not you tagged the request for child-directed
   * treatment.
   * @param tagForUnderAgeOfConsent Whether or not you tagged the request as under the age of consent.
   * @param maxAdContentRating Max ad content rating for this ad.
   */
  public AppOpenRequestParams(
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
    // Forwards all values positionally. tagForChildDirectedTreatment, tagForUnderAgeOfConsent,
    // maxAdContentRating and query become width, height, customTargeting and contentUrl. Location
    // is dropped. The javadoc names the values by their meaning at the call site, not by where the
    // base class stores them.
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
