/*
 * Holds view ids for finding views by name, all as public static non-final ints. The first part is
 * blocks of fixed hex literals, each field named after its own value. The blocks are not sorted,
 * so find an id by searching for its value, not by its position. The second part copies R.id
 * entries of com.drabevel.phone.R, mostly under the resource's own name, with some fields renamed
 * and some sharing one id. Because no field is final, none can serve as a switch case label, and
 * copies of the same id are separate fields.
 */
package app.resids;

import com.drabevel.phone.R;

public final class ViewIds
{
	/**
	 * Literal ids keep their written value when R is regenerated, so each has to agree with the id
	 * the build actually assigns. If one does not, a lookup by it finds a different view or none.
	 */
	public static int viewId7f0a015b = 0x7f0a015b;
	public static int viewId7f0a01af = 0x7f0a01af;
	public static int viewId7f0a022b = 0x7f0a022b;
	public static int viewId7f0a023b = 0x7f0a023b;
	public static int viewId7f0a023c = 0x7f0a023c;
	/**
	 * 0x7f0a0245 sits just below the 0x7f0a0246 to 0x7f0a0266 values of a later block, and
	 * 0x7f0a00e2 follows it out of numeric order.
	 */
	public static int viewId7f0a0245 = 0x7f0a0245;
	public static int viewId7f0a00e2 = 0x7f0a00e2;

	/**
	 * This block of literals runs in ascending order from 0x7f0a0267 to 0x7f0a035c.
	 */
	public static int viewId7f0a0267 = 0x7f0a0267;
	public static int viewId7f0a0268 = 0x7f0a0268;
	public static int viewId7f0a026b = 0x7f0a026b;
	public static int viewId7f0a026c = 0x7f0a026c;
	public static int viewId7f0a026d = 0x7f0a026d;
	public static int viewId7f0a026e = 0x7f0a026e;
	public static int viewId7f0a026f = 0x7f0a026f;
	public static int viewId7f0a0273 = 0x7f0a0273;
	public static int viewId7f0a0277 = 0x7f0a0277;
	public static int viewId7f0a0278 = 0x7f0a0278;
	public static int viewId7f0a0279 = 0x7f0a0279;
	public static int viewId7f0a027a = 0x7f0a027a;
	public static int viewId7f0a027b = 0x7f0a027b;
	public static int viewId7f0a02c7 = 0x7f0a02c7;
	public static int viewId7f0a02e6 = 0x7f0a02e6;
	public static int viewId7f0a02f5 = 0x7f0a02f5;
	public static int viewId7f0a02f6 = 0x7f0a02f6;
	public static int viewId7f0a02f7 = 0x7f0a02f7;
	public static int viewId7f0a0319 = 0x7f0a0319;
	public static int viewId7f0a031b = 0x7f0a031b;
	public static int viewId7f0a032d = 0x7f0a032d;
	public static int viewId7f0a0339 = 0x7f0a0339;
	public static int viewId7f0a034a = 0x7f0a034a;
	public static int viewId7f0a034c = 0x7f0a034c;
	public static int viewId7f0a035a = 0x7f0a035a;
	public static int viewId7f0a035c = 0x7f0a035c;

	/**
	 * Runs in ascending order from 0x7f0a03a8 to 0x7f0a04ff. The twenty values from 0x7f0a04ec
	 * through 0x7f0a04ff have no gaps.
	 */
	public static int viewId7f0a03a8 = 0x7f0a03a8;
	public static int viewId7f0a03a9 = 0x7f0a03a9;
	public static int viewId7f0a03e0 = 0x7f0a03e0;
	public static int viewId7f0a03e1 = 0x7f0a03e1;
	public static int viewId7f0a04e5 = 0x7f0a04e5;
	public static int viewId7f0a04e7 = 0x7f0a04e7;
	public static int viewId7f0a04ec = 0x7f0a04ec;
	public static int viewId7f0a04ed = 0x7f0a04ed;
	public static int viewId7f0a04ee = 0x7f0a04ee;
	public static int viewId7f0a04ef = 0x7f0a04ef;
	public static int viewId7f0a04f0 = 0x7f0a04f0;
	public static int viewId7f0a04f1 = 0x7f0a04f1;
	public static int viewId7f0a04f2 = 0x7f0a04f2;
	public static int viewId7f0a04f3 = 0x7f0a04f3;
	public static int viewId7f0a04f4 = 0x7f0a04f4;
	public static int viewId7f0a04f5 = 0x7f0a04f5;
	public static int viewId7f0a04f6 = 0x7f0a04f6;
	public static int viewId7f0a04f7 = 0x7f0a04f7;
	public static int viewId7f0a04f8 = 0x7f0a04f8;
	public static int viewId7f0a04f9 = 0x7f0a04f9;
	public static int viewId7f0a04fa = 0x7f0a04fa;
	public static int viewId7f0a04fb = 0x7f0a04fb;
	public static int viewId7f0a04fc = 0x7f0a04fc;
	public static int viewId7f0a04fd = 0x7f0a04fd;
	public static int viewId7f0a04fe = 0x7f0a04fe;
	public static int viewId7f0a04ff = 0x7f0a04ff;

	/**
	 * Runs in ascending order from 0x7f0a0571 to 0x7f0a0691. The block after it holds lower
	 * values, so numeric order breaks at the blank line.
	 */
	public static int viewId7f0a0571 = 0x7f0a0571;
	public static int viewId7f0a0573 = 0x7f0a0573;
	public static int viewId7f0a0575 = 0x7f0a0575;
	public static int viewId7f0a0576 = 0x7f0a0576;
	public static int viewId7f0a0577 = 0x7f0a0577;
	public static int viewId7f0a0582 = 0x7f0a0582;
	public static int viewId7f0a0583 = 0x7f0a0583;
	public static int viewId7f0a0596 = 0x7f0a0596;
	public static int viewId7f0a05c6 = 0x7f0a05c6;
	public static int viewId7f0a05c7 = 0x7f0a05c7;
	public static int viewId7f0a05c8 = 0x7f0a05c8;
	public static int viewId7f0a05cc = 0x7f0a05cc;
	public static int viewId7f0a05d4 = 0x7f0a05d4;
	public static int viewId7f0a063e = 0x7f0a063e;
	public static int viewId7f0a063f = 0x7f0a063f;
	public static int viewId7f0a0640 = 0x7f0a0640;
	public static int viewId7f0a0641 = 0x7f0a0641;
	public static int viewId7f0a0642 = 0x7f0a0642;
	public static int viewId7f0a0643 = 0x7f0a0643;
	public static int viewId7f0a065e = 0x7f0a065e;
	public static int viewId7f0a0677 = 0x7f0a0677;
	public static int viewId7f0a0678 = 0x7f0a0678;
	public static int viewId7f0a0679 = 0x7f0a0679;
	public static int viewId7f0a067a = 0x7f0a067a;
	public static int viewId7f0a0688 = 0x7f0a0688;
	public static int viewId7f0a0691 = 0x7f0a0691;

	/**
	 * Holds 0x7f0a0500 to 0x7f0a056d in ascending order, falling between the 0x7f0a04ff above and
	 * the 0x7f0a0571 block.
	 */
	public static int viewId7f0a0500 = 0x7f0a0500;
	public static int viewId7f0a0501 = 0x7f0a0501;
	public static int viewId7f0a0502 = 0x7f0a0502;
	public static int viewId7f0a0503 = 0x7f0a0503;
	public static int viewId7f0a0504 = 0x7f0a0504;
	public static int viewId7f0a0505 = 0x7f0a0505;
	public static int viewId7f0a0506 = 0x7f0a0506;
	public static int viewId7f0a0509 = 0x7f0a0509;
	public static int viewId7f0a0518 = 0x7f0a0518;
	public static int viewId7f0a0525 = 0x7f0a0525;
	public static int viewId7f0a0526 = 0x7f0a0526;
	public static int viewId7f0a0527 = 0x7f0a0527;
	public static int viewId7f0a0528 = 0x7f0a0528;
	public static int viewId7f0a0529 = 0x7f0a0529;
	public static int viewId7f0a052a = 0x7f0a052a;
	public static int viewId7f0a052b = 0x7f0a052b;
	public static int viewId7f0a052c = 0x7f0a052c;
	public static int viewId7f0a053f = 0x7f0a053f;
	public static int viewId7f0a0554 = 0x7f0a0554;
	public static int viewId7f0a0556 = 0x7f0a0556;
	public static int viewId7f0a0557 = 0x7f0a0557;
	public static int viewId7f0a0565 = 0x7f0a0565;
	public static int viewId7f0a0566 = 0x7f0a0566;
	public static int viewId7f0a0567 = 0x7f0a0567;
	public static int viewId7f0a0569 = 0x7f0a0569;
	public static int viewId7f0a056d = 0x7f0a056d;

	/**
	 * Runs in ascending order from 0x7f0a0692, just past the 0x7f0a0691 that ends the block two
	 * back.
	 */
	public static int viewId7f0a0692 = 0x7f0a0692;
	public static int viewId7f0a0693 = 0x7f0a0693;
	public static int viewId7f0a06a1 = 0x7f0a06a1;
	public static int viewId7f0a06a2 = 0x7f0a06a2;
	public static int viewId7f0a0721 = 0x7f0a0721;
	public static int viewId7f0a0722 = 0x7f0a0722;
	public static int viewId7f0a0741 = 0x7f0a0741;
	public static int viewId7f0a0755 = 0x7f0a0755;
	public static int viewId7f0a0766 = 0x7f0a0766;
	public static int viewId7f0a07af = 0x7f0a07af;
	public static int viewId7f0a07c6 = 0x7f0a07c6;
	public static int viewId7f0a07c8 = 0x7f0a07c8;

	/**
	 * This block is unordered. Its values lie between 0x7f0a0246 and 0x7f0a0266 but appear
	 * shuffled, e.g. 0x7f0a0259 comes first and 0x7f0a0246 comes near the end.
	 */
	public static int viewId7f0a0259 = 0x7f0a0259;
	public static int viewId7f0a025b = 0x7f0a025b;
	public static int viewId7f0a0254 = 0x7f0a0254;
	public static int viewId7f0a0255 = 0x7f0a0255;
	public static int viewId7f0a0256 = 0x7f0a0256;
	public static int viewId7f0a0248 = 0x7f0a0248;
	public static int viewId7f0a024a = 0x7f0a024a;
	public static int viewId7f0a0257 = 0x7f0a0257;
	public static int viewId7f0a0258 = 0x7f0a0258;
	public static int viewId7f0a0261 = 0x7f0a0261;
	public static int viewId7f0a024b = 0x7f0a024b;
	public static int viewId7f0a024c = 0x7f0a024c;
	public static int viewId7f0a024d = 0x7f0a024d;
	public static int viewId7f0a025c = 0x7f0a025c;
	public static int viewId7f0a0250 = 0x7f0a0250;
	public static int viewId7f0a0266 = 0x7f0a0266;
	public static int viewId7f0a0246 = 0x7f0a0246;
	public static int viewId7f0a0251 = 0x7f0a0251;
	public static int viewId7f0a0262 = 0x7f0a0262;
	public static int viewId7f0a025e = 0x7f0a025e;
	public static int viewId7f0a0247 = 0x7f0a0247;
	public static int viewId7f0a0264 = 0x7f0a0264;
	public static int viewId7f0a0265 = 0x7f0a0265;
	public static int viewId7f0a0260 = 0x7f0a0260;

	/**
	 * Holds the lowest values in the class, 0x7f0a005e to 0x7f0a00ac, with 0x7f0a005f listed
	 * before 0x7f0a005e.
	 */
	public static int viewId7f0a005f = 0x7f0a005f;
	public static int viewId7f0a005e = 0x7f0a005e;
	public static int viewId7f0a0060 = 0x7f0a0060;
	public static int viewId7f0a007f = 0x7f0a007f;
	public static int viewId7f0a0083 = 0x7f0a0083;
	public static int viewId7f0a00ab = 0x7f0a00ab;
	public static int viewId7f0a00ac = 0x7f0a00ac;
    /**
     * From here on, fields read R.id, so their values follow each build's generated R instead of
     * staying fixed. Most use the same name as the resource.
     */
    public static int titleIcon = R.id.titleIcon;
	/**
	 * Each R.id name referenced here must be declared in some resource of the app, or this class
	 * does not compile. Removing a view id from every layout means removing its field too.
	 */
	public static int container = R.id.container;
	public static int bottomNavBar = R.id.bottomNavBar;
	public static int historyToast = R.id.historyToast;
	public static int rootView = R.id.rootView;
	/**
	 * radioOne to radioFive are five separate ids. DrawableIds has Primary and Secondary drawables
	 * for radioOne, Two, Four and Five, and none for radioThree.
	 */
	public static int radioOne = R.id.radioOne;
	public static int radioTwo = R.id.radioTwo;
	public static int radioThree = R.id.radioThree;
	public static int radioFour = R.id.radioFour;
	public static int radioFive = R.id.radioFive;
	public static int epgWithParams = R.id.epgWithParams;
	public static int epgClose = R.id.epgClose;
	public static int epgDetail = R.id.epgDetail;
	public static int epgChannel = R.id.epgChannel;
	public static int epgRefresh = R.id.epgRefresh;
	public static int toastImage = R.id.toastImage;
	public static int toastText = R.id.toastText;
    /**
     * posterRecyclerView and groupRecyclerView are two distinct ids, so swapping one for the other
     * finds a different list.
     */
    public static int posterRecyclerView = R.id.posterRecyclerView;
    public static int groupRecyclerView = R.id.groupRecyclerView;
    public static int adView = R.id.adView;
    public static int actionImage = R.id.actionImage;
    public static int actionLayout = R.id.actionLayout;
    public static int backgroundView = R.id.backgroundView;
    /**
     * These fields are renamed: contentAdView reads activity_ranking_list_ad_view and contentList
     * reads rank_list. Search layouts for the resource name, not the field name.
     */
    public static int contentAdView = R.id.activity_ranking_list_ad_view;
    public static int contentLayout = R.id.contentLayout;
    public static int contentList = R.id.rank_list;
    public static int cornerAdView = R.id.cornerAdView;
    public static int coverImage = R.id.coverImage;
    public static int detailController = R.id.detailController;
    public static int ellatiaPager = R.id.ellatiaPager;
    public static int errorView = R.id.errorView;
    public static int footerLayout = R.id.footerLayout;
    public static int frameContainer = R.id.frameContainer;
    public static int groupHeaderLayout = R.id.groupHeaderLayout;
    public static int groupImage = R.id.groupImage;
    public static int groupMoreLayout = R.id.groupMoreLayout;
    public static int headerDivider = R.id.headerDivider;
    public static int headerImage = R.id.headerImage;
    public static int headerLayout = R.id.headerLayout;
    public static int headerText = R.id.headerText;
    public static int headerView = R.id.headerView;
    public static int imageOne = R.id.imageOne;
    public static int imageThree = R.id.imageThree;
    public static int imageTwo = R.id.imageTwo;
    public static int matchImage = R.id.matchImage;
    /**
     * nestedScrollView reads hot_search_scroll_view, and pageErrorView below reads
     * ranking_error_view. Both field names differ from the ids they hold.
     */
    public static int nestedScrollView = R.id.hot_search_scroll_view;
    public static int overlayImage = R.id.overlayImage;
    public static int pageErrorView = R.id.ranking_error_view;
    public static int pager = R.id.pager;
    public static int pauseAdView = R.id.pauseAdView;
    public static int playerErrorView = R.id.playerErrorView;
    public static int playerImage = R.id.playerImage;
    public static int playerView = R.id.playerView;
    public static int progressBar = R.id.progressBar;
    public static int resultRecycler = R.id.resultRecycler;
    /**
     * R ids share one namespace across layouts, so a lookup by this id returns whichever view
     * carries it in the hierarchy being searched.
     */
    public static int scrollView = R.id.scrollView;
    /** The RCMD page's scroll view (its layout names it scrollView), whose height the content fits. */
    public static int scrollViewH = R.id.scrollView;
    public static int searchBar = R.id.searchBar;
    public static int searchLayout = R.id.searchLayout;
    public static int searchText = R.id.searchText;
    public static int tabLayout = R.id.tabLayout;
    public static int tipImage = R.id.tipImage;
    /**
     * tipLayout reads ranking_list_empty, while tipImage and tipText read ids with their own
     * names.
     */
    public static int tipLayout = R.id.ranking_list_empty;
    public static int tipText = R.id.tipText;
    public static int titleActionButton = R.id.titleActionButton;
    public static int titleBar = R.id.titleBar;
    public static int titleIndicator = R.id.titleIndicator;
    public static int titleSearchIcon = R.id.titleSearchIcon;
    public static int topView = R.id.topView;
    public static int viewPager = R.id.viewPager;
    public static int playOrPauseIcon = R.id.playOrPauseIcon;
    public static int seekBar = R.id.seekBar;
    public static int progressText = R.id.progressText;
    public static int adPauseContainer = R.id.adPauseContainer;
    public static int starIcon = R.id.starIcon;
    public static int followIcon = R.id.followIcon;
    public static int followText = R.id.followText;
    public static int starText = R.id.starText;
    public static int shareText = R.id.shareText;
    public static int shareIcon = R.id.shareIcon;
    /**
     * selectEpisodeView, episodeText, groupList, episodeList and their title fields are separate
     * ids. episodeText here is a view id, unrelated to MiscIds.episodeTextColor.
     */
    public static int selectEpisodeView = R.id.selectEpisodeView;
    public static int titleText = R.id.titleText;
    public static int episodeText = R.id.episodeText;
    public static int tvTitle = R.id.tvTitle;
    public static int dialogTitle = R.id.dialogTitle;
    public static int mEpisodeCount = R.id.mEpisodeCount;
    public static int groupList = R.id.groupList;
    public static int episodeList = R.id.episodeList;
    public static int episodeTitle = R.id.episodeTitle;
    public static int groupTitle = R.id.groupTitle;
    public static int groupIndicator = R.id.groupIndicator;
    public static int seEt = R.id.seEt;
    public static int seIv = R.id.seIv;
    /**
     * rankNumber, rankTitle and rankTrend are each read twice: rankText, keywordText and trendIcon
     * below hold the same three ids.
     */
    public static int rankNumber = R.id.rankNumber;
    public static int rankTitle = R.id.rankTitle;
    public static int rankTrend = R.id.rankTrend;
    /**
     * These aliases are copies taken at class initialization, so assigning ViewIds.rankNumber
     * later leaves rankText unchanged, since each static int holds its own value.
     */
    public static int rankText = R.id.rankNumber;
    public static int keywordText = R.id.rankTitle;
    public static int trendIcon = R.id.rankTrend;
    public static int swipeLayout = R.id.swipeLayout;
    /**
     * title, poster, subtitle, rating and info read generic resource names. R here is
     * com.drabevel.phone.R, not android.R, so R.id.title is the app's own id.
     */
    public static int title = R.id.title;
    public static int poster = R.id.poster;
    public static int subtitle = R.id.subtitle;
    public static int rating = R.id.rating;
    public static int info = R.id.info;
    public static int viTv = R.id.viTv;
    public static int reRv = R.id.reRv;
    /**
     * posterImage, subtitleText and ratingText are distinct ids from poster, subtitle and rating
     * above, each with its own resource name.
     */
    public static int posterContainer = R.id.posterContainer;
    public static int posterImage = R.id.posterImage;
    public static int subtitleText = R.id.subtitleText;
    public static int durationText = R.id.durationText;
    public static int descriptionText = R.id.descriptionText;
    public static int ratingText = R.id.ratingText;
    /**
     * The viewId-prefixed fields read R.id entries with identical names and add no mapping of
     * their own.
     */
    public static int viewIdLt = R.id.viewIdLt;
    public static int viewIdUR0 = R.id.viewIdUR0;
    public static int viewIdUS0 = R.id.viewIdUS0;
    public static int viewIdUO0 = R.id.viewIdUO0;
    public static int viewIdLf1 = R.id.viewIdLf1;
    public static int viewIdUA = R.id.viewIdUA;
    public static int viewIdUB = R.id.viewIdUB;
    public static int viewIdLe1 = R.id.viewIdLe1;
    public static int viewIdUB0 = R.id.viewIdUB0;
    public static int viewIdLz0 = R.id.viewIdLz0;
    /**
     * The search2, tv_ and iv_ fields keep the resource's snake_case names unchanged, so field
     * name and id name match one for one.
     */
    public static int search2_result_header_title = R.id.search2_result_header_title;
    public static int search2_result_header_more = R.id.search2_result_header_more;
    public static int tv_hit = R.id.tv_hit;
    public static int iv_search2_result_poster = R.id.iv_search2_result_poster;
    public static int tv_search2_result_subtitle = R.id.tv_search2_result_subtitle;
    public static int tv_search_result_title = R.id.tv_search_result_title;
    public static int tv_search2_score = R.id.tv_search2_score;
    /**
     * recyclerView is a separate id from posterRecyclerView, groupRecyclerView and resultRecycler
     * above.
     */
    public static int recyclerView = R.id.recyclerView;
}
