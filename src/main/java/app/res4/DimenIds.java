package app.res4;

import com.drabevel.phone.R;

/**
 * Dimension IDs. The keyword-style names match those in other ID classes, but the values are
 * separate per resource type and not interchangeable.
 */
public final class DimenIds {
    public static int forId = 2131165339;
    public static int ifId = 2131165338;
    public static int newId = 2131165340;
    public static int tryId = 2131165341;
    public static int indicatorLineWidth = R.dimen.indicator_line_width;
    public static int indicatorGapWidth = R.dimen.indicator_gap_width;
    public static int indicatorStrokeWidth = R.dimen.indicator_stroke_width;
    public static int indicatorRadius = R.dimen.indicator_radius;
    // The one drawable among the dimensions.
    public static int base_down = R.drawable.base_down;
}
