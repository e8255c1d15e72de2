package mediation;

import android.os.Bundle;

import ads.AdConfiguration;

/** Represents ad configuration for a mediation network adapter. */
public class MediationAdConfig {
  /** Ad configuration. */
  public final AdConfiguration configuration;

  /** Mediation ad network extras. */
  public final Bundle extras;

  /**
   * Stores both references as given. Either may be null, and the Bundle is not copied.
   */
  public MediationAdConfig(AdConfiguration configuration, Bundle extras) {
    this.configuration = configuration;
    this.extras = extras;
  }
}
