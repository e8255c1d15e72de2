/*
 * Native request parameters: the first ten arguments go unchanged to AdRequestParams and the last
 * is kept in options.
 */
package mediation;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

import com.google.android.gms.internal.ads.Ig;

/** Data class that holds native ad specific request parameters. */
public class NativeRequestParams extends AdRequestParams {

  public final Ig options;

  public NativeRequestParams(
      Context context,
      String adUnit,
      Bundle serverParameters,
      Bundle networkExtras,
      boolean isTesting,
      Location location,
      int tagForChildDirectedTreatment,
      int tagForUnderAgeOfConsent,
      String maxAdContentRating,
      String query,
      Ig options) {
    // As in the other request subclasses, the seventh to tenth arguments fill the base's width,
    // height, customTargeting and contentUrl by position.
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
    this.options = options;
  }
}
