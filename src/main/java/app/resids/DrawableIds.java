/*
 * Holds drawable resource ids as public static int fields that other code reads by name. The
 * fields up to drawable7f0803ec are fixed hex literals, and each one's name repeats its value. The
 * rest copy R.drawable ids from com.drabevel.phone.R. No field is final, so none is a compile-time
 * constant and none can serve as a switch case label.
 */
package app.resids;

import com.drabevel.phone.R;

public final class DrawableIds
{
	/**
	 * These literal values stay as written when resources change and R is regenerated, so each
	 * must still equal the id the build gives the drawable it is meant to reach.
	 */
	public static int drawable7f08006a = 0x7f08006a;
	public static int drawable7f08006d = 0x7f08006d;
	public static int drawable7f080073 = 0x7f080073;
	public static int drawable7f080177 = 0x7f080177;
	public static int drawable7f080178 = 0x7f080178;
	public static int drawable7f080192 = 0x7f080192;
	public static int drawable7f080193 = 0x7f080193;
	public static int drawable7f0801fd = 0x7f0801fd;
	public static int drawable7f0801ad = 0x7f0801ad;
	public static int drawable7f0801ae = 0x7f0801ae;
	public static int drawable7f0801c8 = 0x7f0801c8;
	public static int drawable7f0801c9 = 0x7f0801c9;
	public static int drawable7f0801e3 = 0x7f0801e3;
	public static int drawable7f0801e4 = 0x7f0801e4;
	public static int drawable7f080340 = 0x7f080340;
	public static int drawable7f08033f = 0x7f08033f;
	public static int drawable7f080337 = 0x7f080337;
	public static int drawable7f0803df = 0x7f0803df;
	public static int drawable7f0803e0 = 0x7f0803e0;
	public static int drawable7f0803e2 = 0x7f0803e2;
	public static int drawable7f0803e3 = 0x7f0803e3;
	public static int drawable7f0803e5 = 0x7f0803e5;
	public static int drawable7f0803e8 = 0x7f0803e8;
	public static int drawable7f0803e7 = 0x7f0803e7;
	public static int drawable7f0803eb = 0x7f0803eb;
	public static int drawable7f0803ef = 0x7f0803ef;
	public static int drawable7f0803ec = 0x7f0803ec;
	/**
	 * There are four fields, one for each pair of login state and checked state: tab_me_in and
	 * tab_me_out, each with a _checked variant.
	 */
	public static int meLoggedInChecked = R.drawable.tab_me_in_checked;
	public static int meLoggedInUnchecked = R.drawable.tab_me_in;
	public static int meLoggedOutChecked = R.drawable.tab_me_out_checked;
	public static int meLoggedOutUnchecked = R.drawable.tab_me_out;
	/**
	 * In each radio pair the Primary field takes the plain tab drawable and Secondary takes the
	 * one ending in _checked, e.g. radioOnePrimary is tab_home and radioOneSecondary is
	 * tab_home_checked.
	 */
	public static int radioOnePrimary = R.drawable.tab_home;
	public static int radioOneSecondary = R.drawable.tab_home_checked;
	public static int radioTwoPrimary = R.drawable.tab_live;
	public static int radioTwoSecondary = R.drawable.tab_live_checked;
	public static int radioFourPrimary = R.drawable.tab_original;
	public static int radioFourSecondary = R.drawable.tab_original_checked;
	public static int radioFivePrimary = R.drawable.tab_shorts;
	public static int radioFiveSecondary = R.drawable.tab_shorts_checked;
    public static int followedIcon = R.drawable.ellatia_followed;
    public static int unfollowedIcon = R.drawable.ellatia_unfollowed;
    public static int starredIcon = R.drawable.ellatia_starred;
    public static int unstarredIcon = R.drawable.ellatia_unstarred;
    public static int episodeItemBackground = R.drawable.episode_item_bg;
    public static int episodeMarkedBackground = R.drawable.episode_marked_bg;
    public static int episodeSelectedBackground = R.drawable.episode_selected_bg;
    public static int rankFirstBg = R.drawable.rank_first_bg;
    public static int rankSecondBg = R.drawable.rank_second_bg;
    public static int rankThirdBg = R.drawable.rank_third_bg;
    public static int trendFlat = R.drawable.trend_flat;
    public static int trendUp = R.drawable.trend_up;
    /**
     * rankFirstBackground through trendUpIcon read the same resources as rankFirstBg through
     * trendUp above, so each pair holds equal ids. The fields are separate and non-final, so
     * reassigning one never changes its twin.
     */
    public static int rankFirstBackground = R.drawable.rank_first_bg;
    public static int rankSecondBackground = R.drawable.rank_second_bg;
    public static int rankThirdBackground = R.drawable.rank_third_bg;
    public static int trendFlatIcon = R.drawable.trend_flat;
    public static int trendUpIcon = R.drawable.trend_up;
    public static int posterPlaceholder = R.drawable.search_poster_placeholder;
}
