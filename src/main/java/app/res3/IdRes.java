/*
 * Holds view id integers in public static fields that callers read at runtime. The early groups
 * are literal numbers, and the last group copies ids from the app's generated R class, with
 * several ids appearing under two names. No field is final, so any code can reassign one and later
 * readers see the new value. Because they are not constant expressions, these fields cannot be
 * used as switch case labels.
 */
package app.res3;

import com.drabevel.phone.R;

public final class IdRes {
    /**
     * The slot values rise in the order listed but skip numbers, for example slotG to slotH jumps
     * by five, so no slot can be computed as slotA plus an offset.
     */
    public static int slotA = 2131362716;
    public static int slotB = 2131362717;
    public static int slotC = 2131362718;
    public static int slotD = 2131362719;
    public static int slotE = 2131362720;
    public static int slotF = 2131362721;
    public static int slotG = 2131362722;
    public static int slotH = 2131362727;
    public static int slotI = 2131362732;
    public static int slotJ = 2131362733;
    public static int slotK = 2131362735;
    public static int slotL = 2131362736;
    public static int slotM = 2131362737;
    public static int slotN = 2131362738;
    public static int slotO = 2131362739;
    public static int slotP = 2131362741;
    public static int slotQ = 2131362743;
    public static int slotR = 2131362744;
    public static int slotS = 2131362745;
    public static int slotT = 2131362746;
    public static int slotU = 2131362748;
    public static int slotV = 2131362749;
    public static int slotW = 2131362752;
    public static int slotX = 2131362753;
    public static int slotY = 2131362754;
    public static int slotZ = 2131362755;

    /**
     * ifRes and forRes differ by two and forRes and newRes by three; newRes through gotoRes run
     * consecutively, and thisRes then jumps by four.
     */
    public static int ifRes = 2131362670;

    public static int forRes = 2131362672;

    public static int newRes = 2131362675;

    public static int tryRes = 2131362676;
    public static int caseRes = 2131362677;
    public static int elseRes = 2131362678;
    public static int gotoRes = 2131362679;
    public static int thisRes = 2131362683;

    /**
     * flagA through flagK start right after slotZ, with a few gaps, while flagL, flagM and flagN
     * lie well beyond; flagM and flagN are adjacent.
     */
    public static int flagA = 2131362756;
    public static int flagB = 2131362757;
    public static int flagC = 2131362758;
    public static int flagD = 2131362759;
    public static int flagE = 2131362761;
    public static int flagF = 2131362763;
    public static int flagG = 2131362764;
    public static int flagH = 2131362765;
    public static int flagI = 2131362767;
    public static int flagJ = 2131362768;
    public static int flagK = 2131362769;
    public static int flagL = 2131362834;
    public static int flagM = 2131363352;
    public static int flagN = 2131363353;

    /**
     * These keyword-named values are listed out of numeric order: sorted, they run from breakRes,
     * the lowest, to synchronizedRes, the highest, and slotA is the next number after
     * synchronizedRes. No two literal fields in this class share a value.
     */
    public static int catchRes = 2131362685;
    public static int importRes = 2131362692;
    public static int packageRes = 2131362704;
    public static int protectedRes = 2131362711;
    public static int interfaceRes = 2131362710;
    public static int abstractRes = 2131362706;
    public static int continueRes = 2131362707;
    public static int privateRes = 2131362705;
    public static int finallyRes = 2131362703;
    public static int defaultRes = 2131362700;
    public static int switchRes = 2131362698;
    public static int throwsRes = 2131362699;
    public static int classRes = 2131362686;
    public static int returnRes = 2131362695;
    public static int volatileRes = 2131362709;
    public static int superRes = 2131362689;
    public static int finalRes = 2131362688;
    public static int implementsRes = 2131362713;
    public static int constRes = 2131362687;
    public static int instanceofRes = 2131362714;
    public static int breakRes = 2131362684;
    public static int strictfpRes = 2131362708;
    public static int whileRes = 2131362691;
    public static int throwRes = 2131362690;
    public static int nativeRes = 2131362693;
    public static int transientRes = 2131362712;
    public static int extendsRes = 2131362702;
    public static int synchronizedRes = 2131362715;
    public static int publicRes = 2131362694;
    public static int staticRes = 2131362696;

    /**
     * From here on, each field copies an R.id field when IdRes is initialized, so it holds
     * whatever value R.id has at that moment rather than a number written here.
     */
    public static int adCountdownView = R.id.adCountdownView;
    public static int bottomBar = R.id.bottomBar;
    public static int bottomListRecycler = R.id.bottomListRecycler;
    public static int bottomTime = R.id.bottomTime;
    public static int buttonFrame = R.id.buttonFrame;
    public static int castName = R.id.castName;
    public static int castStatus = R.id.castStatus;
    public static int centerControl = R.id.centerControl;
    public static int contentLayout = R.id.contentLayout;
    public static int controlRoot = R.id.controlRoot;
    public static int controlView = R.id.controlView;
    public static int cornerAdView = R.id.cornerAdView;
    public static int currentTimeText = R.id.currentTimeText;
    public static int detailAdView = R.id.detailAdView;
    public static int detailBar = R.id.detailBar;
    public static int detailError = R.id.detailError;
    public static int detailImage = R.id.detailImage;
    public static int detailLineBottom = R.id.detailLineBottom;
    public static int detailLineTop = R.id.detailLineTop;
    public static int detailScroll = R.id.detailScroll;
    public static int detailSeekBar = R.id.detailSeekBar;
    /**
     * dvrList does not copy an R.id field of its own name: it copies R.id.imageTextIcon, so it
     * starts equal to tabIcon and imageTextIcon, and code comparing ids cannot tell the three
     * apart.
     */
    public static int dvrList = R.id.imageTextIcon;
    public static int errorView = R.id.errorView;
    public static int frameLayout = R.id.frameLayout;
    public static int fullscreenContainer = R.id.fullscreenContainer;
    public static int fullscreenIcon = R.id.fullscreenIcon;
    public static int iconTabPager = R.id.iconTabPager;
    public static int imageTextIcon = R.id.imageTextIcon;
    public static int imageTextLabel = R.id.imageTextLabel;
    public static int itemCard = R.id.itemCard;
    public static int itemDesc = R.id.itemDesc;
    public static int itemImage = R.id.itemImage;
    public static int itemTitle = R.id.itemTitle;
    public static int linearLayout = R.id.linearLayout;
    public static int liveBadge = R.id.liveBadge;
    public static int liveCard = R.id.liveCard;
    public static int liveCastView = R.id.liveCastView;
    public static int liveContentLayout = R.id.liveContentLayout;
    public static int liveDetailTab = R.id.liveDetailTab;
    public static int liveDetailView = R.id.liveDetailView;
    public static int liveDuration = R.id.liveDuration;
    public static int liveIcon = R.id.liveIcon;
    public static int liveIndicatorIcon = R.id.liveIndicatorIcon;
    public static int livePlayingIndicator = R.id.livePlayingIndicator;
    public static int liveSubtitle = R.id.liveSubtitle;
    public static int liveTitle = R.id.liveTitle;
    public static int liveToastView = R.id.liveToastView;
    public static int liveViewLand = R.id.liveViewLand;
    public static int liveViewPort = R.id.liveViewPort;
    public static int logoImage = R.id.logoImage;
    public static int muteContainer = R.id.muteContainer;
    public static int pager = R.id.pager;
    public static int playButton = R.id.playButton;
    public static int playerErrorView = R.id.playerErrorView;
    public static int playingIndicator = R.id.playingIndicator;
    public static int primaryButton = R.id.primaryButton;
    public static int progressBar = R.id.progressBar;
    public static int progressContainer = R.id.progressContainer;
    public static int recyclerView = R.id.recyclerView;
    public static int relativeLayout = R.id.relativeLayout;
    public static int scrollView = R.id.scrollView;
    public static int seekBar = R.id.seekBar;
    /**
     * seekLayout copies R.id.detailBar, so it starts with the same value as detailBar.
     */
    public static int seekLayout = R.id.detailBar;
    public static int statusText = R.id.statusText;
    public static int tabDivider = R.id.tabDivider;
    /**
     * tabIcon is another name for R.id.imageTextIcon, the same id that imageTextIcon and dvrList
     * hold.
     */
    public static int tabIcon = R.id.imageTextIcon;
    public static int tabLayout = R.id.tabLayout;
    /**
     * tabText copies R.id.imageTextLabel and so starts equal to imageTextLabel.
     */
    public static int tabText = R.id.imageTextLabel;
    /**
     * textTabPager copies R.id.viewPager and so starts equal to viewPager, declared below.
     */
    public static int textTabPager = R.id.viewPager;
    public static int timeText = R.id.timeText;
    public static int titleIndicator = R.id.titleIndicator;
    public static int titleText = R.id.titleText;
    public static int titleView = R.id.titleView;
    public static int toolbar = R.id.toolbar;
    public static int topListRecycler = R.id.topListRecycler;
    public static int totalTimeText = R.id.totalTimeText;
    public static int tripleFirstText = R.id.tripleFirstText;
    public static int tripleSecondText = R.id.tripleSecondText;
    public static int tripleThirdText = R.id.tripleThirdText;
    public static int viewPager = R.id.viewPager;
}
