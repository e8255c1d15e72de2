package app.res4;

import com.drabevel.phone.R;

/**
 * Colour resource ID.
 */
public final class ColorIds {
    public static int ifId = 2131034115;
    public static int indicatorCentered = R.bool.indicator_centered;
    public static int green_dffd00 = R.color.search_keyword;
}
