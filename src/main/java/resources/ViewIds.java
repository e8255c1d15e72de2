/*
 * Holds view ids as public static ints in three groups: keyword-named literals, a few letter-named
 * literals, and fields copied from R.id. None of them are final, so any code can replace a value
 * at runtime. Two R-backed names reuse another field's R.id entry instead of having their own.
 */
package resources;

import com.drabevel.phone.R;

public final class ViewIds {
    /**
     * These literals are fixed and do not follow R, so they can drift from R.id when resources
     * change.
     */
    public static int abstractView = 0x7f0a04c1;
	public static int breakView = 0x7f0a04a3;
	public static int caseView = 0x7f0a049c;
	public static int catchView = 0x7f0a04a5;
	public static int classView = 0x7f0a04a6;
	public static int constView = 0x7f0a04a7;
	public static int continueView = 0x7f0a04c3;
	public static int defaultView = 0x7f0a04b5;
	public static int elseView = 0x7f0a049e;
	public static int extendsView = 0x7f0a04b6;
	public static int finalView = 0x7f0a04a9;
	public static int finallyView = 0x7f0a04ba;
	public static int forView = 0x7f0a0494;
	public static int gotoView = 0x7f0a04a1;
	public static int ifView = 0x7f0a0414;
	public static int implementsView = 0x7f0a04ca;
	public static int importView = 0x7f0a04ad;
	public static int instanceofView = 0x7f0a04cb;
	public static int interfaceView = 0x7f0a04c6;
	public static int nativeView = 0x7f0a04ae;
	public static int newView = 0x7f0a0496;
	public static int packageView = 0x7f0a04bb;
	public static int privateView = 0x7f0a04bc;
	public static int protectedView = 0x7f0a04c7;
	public static int publicView = 0x7f0a04af;
	public static int returnView = 0x7f0a04b0;
	public static int staticView = 0x7f0a04b2;
	public static int strictfpView = 0x7f0a04c4;
	public static int superView = 0x7f0a04aa;
	public static int switchView = 0x7f0a04b3;
	public static int synchronizedView = 0x7f0a04cd;
	public static int thisView = 0x7f0a04a2;
	public static int throwView = 0x7f0a04ab;
	public static int throwsView = 0x7f0a04b4;
	public static int transientView = 0x7f0a04c9;
	public static int tryView = 0x7f0a0498;
	public static int volatileView = 0x7f0a04c5;
	public static int whileView = 0x7f0a04ac;

	/**
	 * A second set of literals, kept apart from the keyword-named group.
	 */
	public static int viewA = 0x7f0a04ce;
	public static int viewB = 0x7f0a04cf;
	public static int viewC = 0x7f0a04d3;
	public static int viewD = 0x7f0a053b;

    /**
     * From here on, each field copies its R.id entry once, when ViewIds is first initialised. Most
     * names match their R.id name.
     */
    public static int actionLayout = R.id.actionLayout;
    public static int adContainer = R.id.adContainer;
    public static int bottomView = R.id.bottomView;
    public static int cardPost = R.id.cardPost;
    public static int cardRank = R.id.cardRank;
    public static int cardTop = R.id.cardTop;
    public static int cardView = R.id.cardView;
    public static int containerFrame = R.id.containerFrame;
    public static int dividerView = R.id.dividerView;
    public static int durationText = R.id.durationText;
    public static int errorView = R.id.errorView;
    public static int frameLayout = R.id.frameLayout;
    public static int iconImage = R.id.iconImage;
    public static int imageView = R.id.imageView;
    public static int loadingProgress = R.id.loadingProgress;
    public static int matchImage = R.id.matchImage;
    /**
     * Uses R.id.cardView, so it holds the same value as cardView.
     */
    public static int originalPlayerContainer = R.id.cardView;
    public static int overlayView = R.id.overlayView;
    public static int playIcon = R.id.playIcon;
    public static int playerError = R.id.playerError;
    public static int playerProgress = R.id.playerProgress;
    public static int posterImage = R.id.posterImage;
    public static int progressBar = R.id.progressBar;
    public static int progressView = R.id.progressView;
    public static int recyclerView = R.id.recyclerView;
    public static int relativeLayout = R.id.relativeLayout;
    public static int seekBar = R.id.seekBar;
    public static int seriesTitle = R.id.seriesTitle;
    public static int textDuration = R.id.textDuration;
    public static int textView = R.id.textView;
    public static int titleBar = R.id.titleBar;
    public static int titleText = R.id.titleText;
    public static int topView = R.id.topView;
    /**
     * Uses R.id.containerFrame, so it equals containerFrame.
     */
    public static int trendPlayerContainer = R.id.containerFrame;
    public static int vIcon = R.id.vIcon;
    public static int vPost = R.id.vPost;
    public static int vRoot = R.id.vRoot;
    public static int vShare = R.id.vShare;
    public static int vTitle = R.id.vTitle;
    public static int viewPager = R.id.viewPager;
}
