package app.res4;

import com.drabevel.phone.R;

/**
 * Boolean resource IDs, and one colour.
 */
public final class BoolIds {
    public static int ifId = 2131034115;
    public static int indicatorCentered = R.bool.indicator_centered;
    public static int green_dffd00 = R.color.search_keyword;
}
