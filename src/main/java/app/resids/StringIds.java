/*
 * Holds string resource ids as public static ints: fixed hex literals named after their own
 * values, then copies of R.string ids from com.drabevel.phone.R.
 */
package app.resids;

import com.drabevel.phone.R;

public final class StringIds
{
	public static int str7f12018e = 0x7f12018e;
	public static int str7f120192 = 0x7f120192;
	public static int str7f120193 = 0x7f120193;
	public static int str7f120194 = 0x7f120194;
	public static int str7f120328 = 0x7f120328;
	public static int str7f12018a = 0x7f12018a;
	public static int str7f120188 = 0x7f120188;
	public static int str7f12018b = 0x7f12018b;
	public static int str7f120195 = 0x7f120195;
	public static int str7f120323 = 0x7f120323;
	public static int str7f120324 = 0x7f120324;
	public static int str7f120325 = 0x7f120325;
	public static int str7f120326 = 0x7f120326;
	public static int str7f120327 = 0x7f120327;
	/**
	 * The two labels differ by login state: meLoggedIn reads epg_tab_me and meLoggedOut reads
	 * start_tab_sign_in.
	 */
	public static int meLoggedIn = R.string.epg_tab_me;
	public static int meLoggedOut = R.string.start_tab_sign_in;
    /**
     * Prefix, middle and suffix come as a set of three, and each has an _en counterpart below, so
     * a caller picks one whole set.
     */
    public static int searchResultPrefix = R.string.search_result_prefix;
    public static int searchResultMiddle = R.string.search_result_middle;
    public static int searchResultSuffix = R.string.search_result_suffix;
    public static int searchResultPrefixEn = R.string.search_result_prefix_en;
    public static int searchResultMiddleEn = R.string.search_result_middle_en;
    public static int searchResultSuffixEn = R.string.search_result_suffix_en;
}
