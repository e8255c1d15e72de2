/*
 * Declares one client feature flag and gathers it into the FLAGS array, so callers can iterate
 * every flag defined in this class.
 */
package ads;

public final class AdFeatureFlags {
    public static final feature.ClientFeature ADDITIONAL_VIDEO_CSI = new feature.ClientFeature("additional_video_csi", 1L);
    public static final feature.ClientFeature[] FLAGS;

    static {
        FLAGS = new feature.ClientFeature[]{ADDITIONAL_VIDEO_CSI};
    }
}
