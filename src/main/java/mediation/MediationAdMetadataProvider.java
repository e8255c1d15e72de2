package mediation;

import java.util.Map;

import formats.AdOptions;

import ads4.NativeAdOptions;

/**
 * Contains options for requested ad from mediation network.
 */
@Deprecated
public interface MediationAdMetadataProvider extends MediationAdOptions {

  /**
   * Returns ad options.
   */
  @Deprecated
  public AdOptions getAdOptions();

  /**
   * Returns whether an ad is unified or not.
   */
  public boolean isUnified();

  /**
   * Returns the NativeAdOptions object.
   */
  public NativeAdOptions getMediaContent();

  /**
   * Returns the metadata map.
   */
  public Map getMetadata();

  /**
   * Returns the metadata flag.
   */
  public boolean isMetadataEnabled();
}
