package app.detail;

/**
 * Binding variable ids of the detail module's data-binding classes and their callers. The ids
 * that stand for "any property" (_all and its other names) are 0, as LiveData changes report.
 */
public final class BR {
    public static final int _all = 0;
    public static final int all = 0;
    public static final int INSTANCE = 0;
    public static final int getLifecycleOwner = 0;
    public static final int actionHandler = 1;
    public static final int actions = 2;
    public static final int castChecker = 3;
    public static final int click = 4;
    public static final int clickHandler = 5;
    public static final int controls = 6;
    public static final int dismissListener = 7;
    public static final int dismissNotifier = 8;
    public static final int dramaEpisode = 9;
    public static final int episodeCartoonLayout = 10;
    public static final int episodeDramaLayout = 11;
    public static final int episodePopCartoonLayout = 12;
    public static final int extraId = 13;
    public static final int forYouLayout = 14;
    public static final int getViewModel = BR.viewModel;
    public static final int getVodListener = BR.listener;
    public static final int handler = 17;
    public static final int hideAction = 18;
    public static final int layoutId = 19;
    public static final int listener = 20;
    public static final int mediaListener = 21;
    public static final int playbackSpeed = 22;
    public static final int presenter = 23;
    public static final int rateSelect = 24;
    public static final int state = 25;
    public static final int stateResetter = 26;
    public static final int stateTrigger = 27;
    public static final int subtitleList = 28;
    public static final int variableId = 29;
    public static final int varietyEpisode = 30;
    public static final int viewModel = 31;
    public static final int vm = 32;
    public static final int vodPort = 33;
    public static final int vodViewLand = 34;
}
