/*
 * Holds layout ids as public static ints in two groups: hex literals named after their own value,
 * and fields copied from the generated R.layout when the class is first initialized. The literal
 * group stays as written unless some code assigns it, while the R group follows the generated
 * class. Many R fields alias the same layout under a second name, and no code here reads, checks
 * or links any of them.
 */
package app.resids;

import com.drabevel.phone.R;

/**
 * Layout resource IDs in the 0x7f app package range. Each field's name repeats its
 * value, so lookups by name and by number stay in step only while the two agree. If the value
 * changes, the name should change with it.
 */
public final class LayoutIds
{
	/**
	 * The fields are static but not final, so they are not compile-time constants. They cannot be
	 * used as switch case labels, and any code may overwrite them at runtime. These values must
	 * match the IDs in the packaged resources, or lookups resolve to the wrong entry or fail.
	 */
	public static int attr7f0d00c6 = 0x7f0d00c6;
	/**
	 * Although declared out of order, every value from 0x7f0d0090 through 0x7f0d00a2 is present.
	 * These nineteen consecutive values are spread between here and the end of the literal block.
	 */
	public static int attr7f0d0095 = 0x7f0d0095;
	public static int attr7f0d0091 = 0x7f0d0091;
	public static int attr7f0d0096 = 0x7f0d0096;
	public static int attr7f0d0097 = 0x7f0d0097;
	public static int attr7f0d0098 = 0x7f0d0098;
	public static int attr7f0d00c7 = 0x7f0d00c7;
	public static int attr7f0d00b0 = 0x7f0d00b0;
	public static int attr7f0d0092 = 0x7f0d0092;
	public static int attr7f0d00b8 = 0x7f0d00b8;
	public static int attr7f0d0099 = 0x7f0d0099;
	public static int attr7f0d00b9 = 0x7f0d00b9;
	/**
	 * 0x7f0d0025, 0x7f0d0026 and 0x7f0d0028 are present but 0x7f0d0027 is not, so a value inside a
	 * cluster may have no field.
	 */
	public static int attr7f0d0026 = 0x7f0d0026;
	public static int attr7f0d0093 = 0x7f0d0093;
	public static int attr7f0d0025 = 0x7f0d0025;
	public static int attr7f0d00e8 = 0x7f0d00e8;
	public static int attr7f0d009d = 0x7f0d009d;
	/**
	 * The ordering is not numeric. Callers refer to each field by name, so reordering the fields
	 * has no effect but renaming one does.
	 */
	public static int attr7f0d0169 = 0x7f0d0169;
	public static int attr7f0d00ca = 0x7f0d00ca;
	public static int attr7f0d009e = 0x7f0d009e;
	public static int attr7f0d0028 = 0x7f0d0028;
	public static int attr7f0d00bf = 0x7f0d00bf;
	public static int attr7f0d00c4 = 0x7f0d00c4;
	public static int attr7f0d00e5 = 0x7f0d00e5;
	public static int attr7f0d009f = 0x7f0d009f;
	public static int attr7f0d00a0 = 0x7f0d00a0;
	public static int attr7f0d00a1 = 0x7f0d00a1;
	public static int attr7f0d00c8 = 0x7f0d00c8;
	public static int attr7f0d009a = 0x7f0d009a;
	public static int attr7f0d00a2 = 0x7f0d00a2;
	public static int attr7f0d016a = 0x7f0d016a;
	public static int attr7f0d0094 = 0x7f0d0094;
	public static int attr7f0d009b = 0x7f0d009b;
	public static int attr7f0d00af = 0x7f0d00af;
	public static int attr7f0d00e6 = 0x7f0d00e6;
	public static int attr7f0d0090 = 0x7f0d0090;
	public static int attr7f0d00c9 = 0x7f0d00c9;
	public static int attr7f0d009c = 0x7f0d009c;
	/**
	 * 0x7f0d016b to 0x7f0d0171 follow in order. With 0x7f0d0169 and 0x7f0d016a declared earlier,
	 * all nine values from 0x7f0d0169 to 0x7f0d0171 are covered.
	 */
	public static int attr7f0d016b = 0x7f0d016b;
	public static int attr7f0d016c = 0x7f0d016c;
	public static int attr7f0d016d = 0x7f0d016d;
	public static int attr7f0d016e = 0x7f0d016e;
	public static int attr7f0d016f = 0x7f0d016f;
	public static int attr7f0d0170 = 0x7f0d0170;
	public static int attr7f0d0171 = 0x7f0d0171;
	/**
	 * 0x7f0d01a3 has no field, nor do 0x7f0d00c5 and 0x7f0d00e7; all forty-eight literals are
	 * distinct.
	 */
	public static int attr7f0d01a1 = 0x7f0d01a1;
	public static int attr7f0d01a2 = 0x7f0d01a2;
	public static int attr7f0d01a4 = 0x7f0d01a4;
	/**
	 * From here on, values come from the generated R.layout at class initialization rather than
	 * from literals, so they follow resource changes while the literal fields do not.
	 */
	public static int epg_activity_epg = R.layout.epg_activity_epg;
	/**
	 * bottomNavBar and epg_layout_bottom_nav_bar read the same layout, so they start equal.
	 */
	public static int bottomNavBar = R.layout.epg_layout_bottom_nav_bar;
	public static int epg_layout_history_toast = R.layout.epg_layout_history_toast;
    public static int activity_plat_let_detail = R.layout.activity_plat_let_detail;
    /**
     * activity_ranking_list reads activity_ranking_list_epg; the field name drops the suffix.
     */
    public static int activity_ranking_list = R.layout.activity_ranking_list_epg;
    public static int activity_search = R.layout.activity_search;
    public static int epg_fragment_category_land = R.layout.epg_fragment_category_land;
    public static int epg_fragment_category_poster = R.layout.epg_fragment_category_poster;
    public static int epg_fragment_home = R.layout.epg_fragment_home;
    public static int epg_fragment_rcmd = R.layout.epg_fragment_rcmd;
    public static int epg_fragment_standard = R.layout.epg_fragment_standard;
    public static int epg_layout_bottom_nav_bar = R.layout.epg_layout_bottom_nav_bar;
    public static int epg_layout_fast_track_view = R.layout.epg_layout_fast_track_view;
    public static int epg_layout_home_title_bar = R.layout.epg_layout_home_title_bar;
    public static int epg_layout_rcmd_land_group = R.layout.epg_layout_rcmd_land_group;
    public static int epg_layout_rcmd_poster_group = R.layout.epg_layout_rcmd_poster_group;
    public static int epg_view_ad_land = R.layout.epg_view_ad_land;
    public static int epg_view_rcmd_land = R.layout.epg_view_rcmd_land;
    public static int epg_view_rcmd_poster = R.layout.epg_view_rcmd_poster;
    public static int epg_view_series_land = R.layout.epg_view_series_land;
    public static int epg_view_series_poster = R.layout.epg_view_series_poster;
    public static int fragment_result_all = R.layout.fragment_result_all;
    public static int fragment_result_classic_tvl = R.layout.fragment_result_classic_tvl;
    public static int play_let_detail_item = R.layout.play_let_detail_item;
    /**
     * homeLayout, fragmentLayout, homeTitleBar and homeTabLayout alias layouts already held above:
     * epg_fragment_home, epg_fragment_rcmd, epg_layout_home_title_bar and
     * epg_layout_fast_track_view.
     */
    public static int homeLayout = R.layout.epg_fragment_home;
    public static int fragmentLayout = R.layout.epg_fragment_rcmd;
    public static int homeTitleBar = R.layout.epg_layout_home_title_bar;
    public static int homeTabLayout = R.layout.epg_layout_fast_track_view;
    /**
     * epg_group_item_poster reads the land group layout and epg_group_item_abstract reads the
     * poster group layout, so choose by the R entry rather than by the field name.
     */
    public static int epg_group_item_poster = R.layout.epg_layout_rcmd_land_group;
    public static int epg_group_item_abstract = R.layout.epg_layout_rcmd_poster_group;
    /**
     * adLandItem, targetLandItem and rcmdPosterItem alias epg_view_ad_land, epg_view_rcmd_land and
     * epg_view_rcmd_poster.
     */
    public static int adLandItem = R.layout.epg_view_ad_land;
    public static int targetLandItem = R.layout.epg_view_rcmd_land;
    public static int rcmdPosterItem = R.layout.epg_view_rcmd_poster;
    /**
     * seriesCardItem reads the land series layout and seriesLandItem reads the poster one, so
     * seriesLandItem's name does not match its entry.
     */
    public static int seriesCardItem = R.layout.epg_view_series_land;
    public static int seriesLandItem = R.layout.epg_view_series_poster;
    public static int episodeItem = R.layout.episode_item;
    public static int episodeGroupItem = R.layout.episode_group_item;
    public static int episodeDialog = R.layout.episode_dialog;
    public static int view_search_bar = R.layout.view_search_bar;
    public static int topSearchItem = R.layout.top_search_item;
    public static int seriesListLayout = R.layout.series_list_view;
    public static int itemClassicTv = R.layout.item_classic_tv;
    public static int view_horizontal_search_cards = R.layout.view_horizontal_search_cards;
    /**
     * Each keyword-named field reads an item layout its name does not describe. For example,
     * protectedAttr reads epg_item_search_history and abstractAttr reads item_result_classic_tv,
     * so the R entry is the only guide.
     */
    public static int protectedAttr = R.layout.epg_item_search_history;
    public static int strictfpAttr = R.layout.item_result_title;
    public static int extendsAttr = R.layout.item_result_video;
    public static int continueAttr = R.layout.item_result_lives;
    public static int abstractAttr = R.layout.item_result_classic_tv;
    /**
     * searchClassicItem reads item_search_classic, a different entry from item_result_classic_tv
     * read by abstractAttr.
     */
    public static int searchClassicItem = R.layout.item_search_classic;
    public static int searchVideoItem = R.layout.item_search_video;
    public static int item_search_header2 = R.layout.item_search_header2;
    public static int item_series2 = R.layout.item_series2;
}
