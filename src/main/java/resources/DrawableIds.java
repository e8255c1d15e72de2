/*
 * Literal drawable ids followed by two ids taken from R.drawable, all held in non-final static
 * ints.
 */
package resources;

import com.drabevel.phone.R;

public final class DrawableIds {
    public static int caseDrawable = 0x7f0803d5;
    public static int elseDrawable = 0x7f0803d6;
	public static int forDrawable = 0x7f0803ce;
	public static int gotoDrawable = 0x7f0803da;
	public static int ifDrawable = 0x7f0803cd;
	public static int newDrawable = 0x7f0803d2;
	public static int tryDrawable = 0x7f0803d3;

    /**
     * These two form a pair for the favourite and not-favourite states.
     */
    public static int trend_favorite = R.drawable.original_favorite;
    public static int trend_unfavorite = R.drawable.original_unfavorite;
}
