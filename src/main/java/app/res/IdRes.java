/*
 * Copies six R.id values, read when the class loads, for findViewById calls on the tips view and
 * the ad layouts.
 */
package app.res;

import com.drabevel.phone.R;

/** View ids of the key-tips view and the native ad layout. */
public final class IdRes {
    public static int upTipView = R.id.upTipView;
    public static int downTipView = R.id.downTipView;
    public static int MAIN_IMAGE = R.id.mainImage;
    public static int CLICK_HINT = R.id.clickHint;
    public static int overlayImageId = R.id.cornerOverlayImage;
    public static int adViewId = R.id.cornerCommonAdView;
}
