package mediation;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

/**
 * A base data class that holds request parameters that are available for all ad types
 */
public class AdRequestParams {

  /**
   * App context.
   */
  public final Context context;

  /**
   * Ad unit.
   */
  public final String adUnitId;

  /**
   * Server parameters.
   */
  public final Bundle serverParameters;

  /**
   * Network extras.
   */
  public final Bundle networkExtras;

  /**
   * Whether or not the ad is configured in test mode.
   */
  public final boolean testMode;

  /**
   * Holds whatever the fifth value after the Bundles is. Subclasses pass
   * tagForChildDirectedTreatment here.
   */
  public final int width;

  /**
   * Subclasses pass tagForUnderAgeOfConsent here.
   */
  public final int height;

  /**
   * Subclasses pass maxAdContentRating here.
   */
  public final String customTargeting;

  /**
   * Subclasses pass query here.
   */
  public final String contentUrl;

  /**
   * Location is accepted but not stored. Every field is assigned exactly once, as final requires.
   */
  public AdRequestParams(Context context, String adUnit, Bundle serverParameters,
      Bundle networkExtras, boolean isTesting, Location location, int width, int height,
      String customTargeting, String contentUrl) {
    this.adUnitId = adUnit;
    this.serverParameters = serverParameters;
    this.networkExtras = networkExtras;
    this.context = context;
    this.testMode = isTesting;
    this.width = width;
    this.height = height;
    this.customTargeting = customTargeting;
    this.contentUrl = contentUrl;
  }
}
