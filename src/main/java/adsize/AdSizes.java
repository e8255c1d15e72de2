/*
 * Keeps one placeholder drawable resource ID per ad size in static fields that are not final, so
 * any code can read or reassign them at runtime.
 */
package adsize;

import com.drabevel.phone.R;

/**
 * Placeholder pictures shown in an ad view before its ad arrives or after it fails, one per ad
 * size: the 300x250 pause ad, the 335x190 home banner and the 320x50 banner.
 */
public final class AdSizes {
    public static int pauseSize = R.drawable.ad_placeholder_pause;
    public static int homeBannerSize = R.drawable.ad_placeholder_home_banner;
    public static int defaultSize = R.drawable.ad_placeholder_banner;
}
