/*
 * Mixes two literal ids with style and layout ids read from R at class initialization.
 */
package app.res4;

import com.drabevel.phone.R;

/**
 * Style and layout IDs. These two are far apart in value, so they should not be treated as a range.
 */
public final class StyleAndLayoutIds {
    /**
     * The gap between the two literals is 2131952784 minus 2131951942, which is 842.
     */
    public static int forId = 2131952784;
    public static int ifId = 2131951942;
    /**
     * dialogTheme and dialogStyle both read R.style.CommonMessageDialog, so they start equal but
     * remain separate fields.
     */
    public static int dialogTheme = R.style.CommonMessageDialog;
    public static int launcher = R.layout.activity_launcher;
    public static int webView = R.layout.common_hxweb;
    public static int dialogStyle = R.style.CommonMessageDialog;
    public static int swipe_refresh_header = R.layout.common_layout_refresh_header;
}
