/*
 * Holds ids as public static ints. The first group are literal values; the second group are copied
 * from the app's R.layout when the class is initialised.
 */
package resources;

import com.drabevel.phone.R;

public final class ControlIds {
    /**
     * These literals are not linked to R, so regenerating R leaves them unchanged. The fields are
     * not final, so any code can reassign them.
     */
    public static int breakId = 0x7f0d0165;
	public static int caseId = 0x7f0d0161;
	public static int catchId = 0x7f0d0166;
	public static int classId = 0x7f0d0167;
	public static int constId = 0x7f0d0168;
	public static int elseId = 0x7f0d0162;
	public static int forId = 0x7f0d015e;
	public static int gotoId = 0x7f0d0163;
	public static int ifId = 0x7f0d015d;
	public static int newId = 0x7f0d015f;
	public static int thisId = 0x7f0d0164;
	public static int tryId = 0x7f0d0160;

    /**
     * Each of these takes the matching R.layout value once, at class initialisation. A later
     * change to R shows up only after recompiling this class.
     */
    public static int originalFragment = R.layout.original_fragment;
    public static int fragmentStandard = R.layout.original_fragment_standard;
    public static int view_trend_item = R.layout.original_view_trend_item;
    public static int titleBar = R.layout.original_view_title_bar;
    public static int trendItemLayout = R.layout.original_item_trend;
    public static int originalItemLayout = R.layout.original_item_original;
    public static int seriesItemLayout = R.layout.original_item_series;
    public static int popSeriesGroup = R.layout.original_pop_series_group;
    public static int popSeriesGroupItem = R.layout.original_pop_series_group_item;
    public static int player = R.layout.original_player;
    public static int originalItemView = R.layout.original_item_view;
}
