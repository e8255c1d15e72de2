package mediation;

import java.util.Set;

/** Contains options for requested ad from mediation network. */
@Deprecated
public interface MediationAdOptions {

  /**
   * Indicates whether the ad should be rendered in test mode.
   */
  @Deprecated
  boolean isTestMode();

  /**
   * Returns keywords.
   */
  Set<String> getKeywords();

  /**
   * Width requested for the ad.
   */
  int getWidth();

  /**
   * Reports whether these options are switched on.
   */
  boolean isEnabled();
}
