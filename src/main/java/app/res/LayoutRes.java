/*
 * Copies R.layout ids, read once at class load, for inflating the tips view and the two ad
 * layouts.
 */
package app.res;

import com.drabevel.phone.R;

/** Layouts of the key-tips view and the native ad. */
public final class LayoutRes {
    public static int tvTipsView = R.layout.tv_tips_view;
    public static int NATIVE_AD_LAYOUT = R.layout.native_ad_layout;
    public static int cornerAdLayoutId = R.layout.corner_ad_layout;
}
