/*
 * Runs the app's main screen: a bottom radio-group tab bar swaps five page fragments into one
 * container, and the activity also handles deep-link intents, upgrade prompts, review-dialog
 * callbacks, back-key exit and a "continue watching" popup. Each intent, from onCreate or
 * onNewIntent, goes through handleIntent. It stores the targetPage, channelId and trendingId
 * extras in fields and then checks a radio button. The checked-change callback then builds or
 * reuses that tab's fragment and reads those same fields, so they must be set before the tab is
 * checked. onPause detaches the tab listener and onResume re-attaches it after a short delay.
 * onResume also re-runs the upgrade check until one succeeds and refreshes the mine tab for the
 * current login state.
 */
package com.drabevel.phone.main;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.cast.framework.CastButtonFactory;
import com.drabevel.module_me.page.help.HelpCenterActivity;
import com.drabevel.phone.R;
import com.drabevel.phone.data.bean.DFResponse;
import com.drabevel.phone.data.bean.DFTarget;
import com.drabevel.phone.data.bean.FailBean;
import com.drabevel.phone.data.zype.bean.ZypeUpgradeInfo;
import com.drabevel.phone.global.AppState;
import com.drabevel.phone.network.ApiClient;
import com.drabevel.phone.network.RequestManager;
import com.drabevel.phone.network.parser.CategoryTypeParser;
import com.drabevel.phone.firebase.PushNotificationReceiver;
import com.drabevel.phone.report.EventReporter;
import com.drabevel.phone.analytics.page.PageTracker;
import com.drabevel.phone.base.activity.BaseActivity;
import com.drabevel.phone.base.ui.BaseFragment;
import com.drabevel.phone.account.login.ConfigManager;
import com.drabevel.phone.account.login.LoginManager;
import com.drabevel.phone.main.home.CurrentPageProvider;
import com.drabevel.phone.main.home.HomeListeners.MainActionListener;
import com.drabevel.phone.main.live.LiveFragment;
import com.drabevel.phone.main.mine.MineFragment;
import com.drabevel.phone.main.northamerica.DFNAFragment;
import com.drabevel.phone.main.trending.DFTrendingFragment;
import com.drabevel.phone.main.trending.PlayManager;
import com.drabevel.phone.main.trending.PausablePlayer;
import com.drabevel.phone.play.cast.CastManager;
import com.drabevel.phone.statistics.bean.AppReviewEvent;
import com.drabevel.phone.ui.widget.DFRoundBackground;
import com.drabevel.phone.ui.widget.ForceUpgradeDialog;
import com.drabevel.phone.ui.widget.ReviewDialog;
import com.drabevel.phone.ui.widget.OptionalUpgradeDialog;
import com.drabevel.phone.ui.widget.ReviewPrompt.ReviewDialogListener;
import com.drabevel.phone.ui.widget.dialog.DialogController;
import com.drabevel.phone.ui.widget.switchbutton.DFTextView;
import com.drabevel.phone.user.bean.RecentRecord;
import com.drabevel.phone.util.ActivityNavigator;
import com.drabevel.phone.util.AppManager;
import com.drabevel.phone.util.AppUtil;
import com.drabevel.phone.util.DensityUtil;
import com.drabevel.phone.util.PrefUtil;
import com.drabevel.phone.util.Logger;
import com.drabevel.phone.util.StatusBarUtil;
import com.drabevel.phone.util.StringUtil;
import com.drabevel.phone.util.TimeUtil;
import com.drabevel.phone.util.ToastUtil;

import java.util.List;

import org.json.JSONObject;

/**
 * @Description 主页Activity
 */
public class DFMainActivity extends BaseActivity implements MainActionListener, ReviewDialogListener, RadioGroup.OnCheckedChangeListener {

    /**
     * Used as the log tag and also as the request tag in checkUpgrade and loadRecentRecord, so
     * that onDestroy can cancel every request started here with cancelAll(TAG).
     */
    private static final String TAG = "DFMainActivity";
    private ConstraintLayout mBottomNavigationbar;
    private RadioGroup mRadioGroup;
    private RadioButton mRadioBtnHome; //Tab - 首页
    private RadioButton mRadioBtnNa;   //Tab - 北美
    private RadioButton mRadioBtnTrending; //Tab - 热点
    private RadioButton mRadioBtnLive; //Tab - live
    private RadioButton mRadioBtnMine; //Tab - mine
    private View v_tip;         //间隔引导
    /**
     * Created lazily in handleIntent or in the home branch of onCheckedChanged. getContentHeight
     * reads its topOffset, and onResume calls refresh on it.
     */
    private CurrentPageProvider mHomeFragment;  //首页Fragment
    /**
     * Null until the North America tab is first selected; after that the same instance is reused
     * on every later selection.
     */
    public DFNAFragment mNaFragment;          //North America Fragment
    private LiveFragment mLiveFragment;  //Live Fragment
    /**
     * Null until the trending tab is first selected. It is rebuilt whenever AppState.needRefresh
     * is set, so outside holders of the old reference can end up with a replaced instance.
     */
    public DFTrendingFragment mTrendingFragment; //Trending热点Fragment
    private MineFragment mMineFragment;  //mine Fragment
    /**
     * Only one listener is held; setVolumeKeyListener overwrites any earlier one. onKeyDown calls
     * it for both volume up and volume down.
     */
    public VolumeKeyListener volumeKeyListener;

    /**
     * Created in onCreate after handleIntent has run. It drives the two-second exit window and the
     * delayed tab re-enable in onResume, which checks for null first.
     */
    private Handler handler;  //按两次返回退出app
    /**
     * Set true by the first back press and cleared either by the 2000 ms timer or by onPause. A
     * second back press while it is true exits the app.
     */
    private boolean exitPending;  //按两次退出app处理符
    private DFRoundBackground rb_playing;
    /**
     * Read each time the Live tab is checked, to build the Live fragment. It is set from the
     * intent's channelId extra only for live targets, or by selectLiveChannel.
     */
    private String channelId; //当前引导Live的频道id
    private ReviewDialog tipDialog;
    private PushNotificationReceiver mPushReceiver;

    //Tab选中动画
    private AnimationDrawable mMineSelectedAnim, mLiveSelectedAnim, mHomeSelectedAnim, mNaSelectedAnim, mTrendingSelectedAnim, mLogoutSelectedAnim;
    /**
     * Read only by showTrendingTab, to decide whether to call refreshWithId before checking the
     * trending tab.
     */
    private boolean trendingPending; //当前是否需要刷新热点数据
    /**
     * Passed to newInstance and refreshWithId when the trending tab is selected, then set to null.
     * A deep-linked id is therefore applied once, and later reselections pass null.
     */
    private String trendingId;  //当前待刷新的热点id
    private String trendingPos; //当前待刷新的热点位置
    /**
     * Set from outside through setTrendingActive. While it is true, a back press pauses the
     * current player instead of entering the exit flow.
     */
    private boolean trendingActive;  //当前热点是否在前台且加载视屏
    /**
     * Defaults to "home" in handleIntent when the extra is empty. selectTabByTarget switches on
     * it, and selectHomeTab forwards it to the home fragment.
     */
    private String targetPage; //当前待激活page
    /**
     * Cleared at the start of every tab change and set true only after a Live fragment has been
     * swapped in. selectLiveChannel relies on it to decide whether to push a channel into the
     * existing fragment.
     */
    private boolean livePageShown; //当前Live页面是否显示

    /**
     * Registered through LocalBroadcastManager, so it only sees broadcasts from inside this
     * process. Both login and logout set AppState.needRefresh, which makes the next trending-tab
     * selection build a fresh trending fragment.
     */
    private BroadcastReceiver loginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("logout_success")) {      //退出登录
                AppState.needRefresh = true;
            } else if (action.equals("login_success")) { //登录
                AppState.needRefresh = true;
            }
        }
    };

    /**
     * 无法通过市场协议跳转google play时，改用网页链接跳转
     */
    private void openGooglePlay() {
        Logger.w(TAG, "跳转google play app失败");
        // Fallback used when the store app cannot be opened: a plain VIEW intent on the store web
        // page. The resolveActivity guard means nothing is launched, and nothing is shown to the
        // user, when no installed app can handle the link.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri href = Uri.parse("https://play.google.com/store/apps/details?id=com.drabevel.phone");
        intent.setData(href);
        if (intent.resolveActivity(getPackageManager()) != null) {
            ActivityNavigator.startIntent(this, null, intent);
        }
    }

    /**
     * 检测是否有观看记录,如有,引导打开上一次的观看记录
     */
    private void checkRecentRecord() {
        // Runs only for logged-in users. prepareRecentRecord does nothing, so the work is the
        // network query in loadRecentRecord.
        if (LoginManager.isLoggedIn()) {
            prepareRecentRecord();
            loadRecentRecord();
        }
    }

    /**
     * 首页是否显示间隔引导
     */
    private void showLastOpenTip() {
        String lastOpenTime = PrefUtil.getString(DFMainActivity.this, "last_open_time");
        // Compares the stored date string with today's formatted date. The tip appears whenever
        // they differ, and recordOpenTime, called when the trending tab opens, stores today's date
        // so the tip stays hidden for the rest of that day.
        if (!StringUtil.nullToEmpty(lastOpenTime).equals(StringUtil.nullToEmpty(TimeUtil.formatDate(System.currentTimeMillis())))) {
            v_tip.setVisibility(View.VISIBLE);
        }
    }

    private void checkUpgrade() {
        // Sets upgradeChecked only on success, so a failed request is retried on the next
        // onResume. Outcomes, with an installed version code of 10 and a latest code of 12: a
        // minimum of 11 shows the force dialog and leaves upgradePending unchanged; a minimum of 9
        // marks upgradePending and shows the optional dialog at most once per seven days. A latest
        // code of 10 or lower, or a null result, clears upgradePending.
        ApiClient.Instance.getInstance().checkUpgrade(null, new ApiClient.ApiCallback() {
            @Override
            public void onSuccess(Object t) {
                Logger.i(TAG, "response=" + t.toString());
                AppUtil.upgradeChecked = true;
                if (t instanceof DFResponse) {
                    ZypeUpgradeInfo updateInfo = (ZypeUpgradeInfo) ((DFResponse) t).getResult();
                    if (updateInfo == null) {
                        AppUtil.upgradePending = false;
                        return;
                    }
                    Logger.i(TAG, "currentVersion=" + AppUtil.getVersionCode());
                    if (updateInfo.getLatestVersionCode() > AppUtil.getVersionCode()) {
                        if (updateInfo.getMinVersionCode() > AppUtil.getVersionCode()) {
                            showForceUpgradeDialog(updateInfo);
                        } else {
                            if (shouldShowUpgrade()) {
                                showUpgradeDialog(updateInfo);
                                // 更新弹出时间
                                PrefUtil.putLong(DFMainActivity.this, "show_upgrade_time", System.currentTimeMillis());
                            }
                            AppUtil.upgradePending = true;
                        }
                    } else {
                        AppUtil.upgradePending = false;
                    }
                }
            }

            @Override
            public void onFail(FailBean errorBean) {
                Logger.i(TAG, "检测版本失败，errorCode=" + errorBean.getErrorCode());
                AppUtil.upgradePending = false;
            }
        }).setTag(TAG);
    }

    /**
     * A stored value of 0 counts as "never shown" and returns true. Otherwise the elapsed
     * milliseconds are divided by 86,400,000 using integer division. For example, 6.9 days gives 6
     * and returns false, while exactly 7 days returns true. If the clock moves backwards, the
     * result is negative and returns false.
     */
    private boolean shouldShowUpgrade() {
        long lastTime = PrefUtil.getLong(DFMainActivity.this, "show_upgrade_time");
        Logger.i(TAG, "lastTime=" + lastTime);
        if (0 == lastTime) {
            Logger.i(TAG, "lastTime=0");
            return true;
        }
        long currentTime = System.currentTimeMillis();
        Logger.i(TAG, "currentTime=" + currentTime);
        long days = (currentTime - lastTime) / (1000 * 60 * 60 * 24);
        Logger.i(TAG, "days=" + days);
        return days >= 7;
    }

    /**
     * 记录当前时间到间隔引导并取消显示
     */
    private void recordOpenTime() {
        // Stores today's date in the same format showLastOpenTip compares against, then hides the
        // tip at once.
        PrefUtil.putString(DFMainActivity.this, "last_open_time", StringUtil.nullToEmpty(TimeUtil.formatDate(System.currentTimeMillis())));
        v_tip.setVisibility(View.GONE);
    }

    /**
     * Called from handleIntent on every intent, so the views and tab icons are looked up again
     * each time. The listener is attached before check(home) so that the check reaches
     * onCheckedChanged. This also restores the listener that setTabsEnabled(false) removed in
     * onPause. RadioGroup fires no callback when the id is already checked.
     */
    private void bindViews() {
        mBottomNavigationbar = (ConstraintLayout) findViewById(R.id.bottom_navigationbar);
        mRadioGroup = (RadioGroup) findViewById(R.id.df_radiogroup);
        mRadioBtnHome = (RadioButton) findViewById(R.id.radiobutton_home);
        mRadioBtnNa = (RadioButton) findViewById(R.id.radiobutton_northamerica);
        mRadioBtnTrending = (RadioButton) findViewById(R.id.radiobutton_trending);
        mRadioBtnLive = (RadioButton) findViewById(R.id.radiobutton_live);
        v_tip = findViewById(R.id.df_radiogroup_tip);
        mRadioBtnMine = (RadioButton) findViewById(R.id.radiobutton_mine);
        loadTabIcons();
        mRadioGroup.setOnCheckedChangeListener(this);
        mRadioGroup.check(R.id.radiobutton_home);
    }

    /**
     * Sets up four tabs here. The mine tab is set separately in updateMineTab, because its text
     * and icons depend on login state. Each selected drawable is cast to AnimationDrawable, so the
     * resources must be animation lists or a ClassCastException is thrown.
     */
    private void loadTabIcons() {
        Drawable drawableUnselected = loadDrawable(R.drawable.icon_home_unselected_new);
        mHomeSelectedAnim = (AnimationDrawable) loadDrawable(R.drawable.icon_home_selected_anim);
        setTabIcon(mRadioBtnHome, mHomeSelectedAnim, drawableUnselected);
        drawableUnselected = loadDrawable(R.drawable.icon_na_unselected_new);
        mNaSelectedAnim = (AnimationDrawable) ResourcesCompat.getDrawable(getResources(), R.drawable.icon_na_selected_anim, getTheme());
        setTabIcon(mRadioBtnNa, mNaSelectedAnim, drawableUnselected);
        drawableUnselected = loadDrawable(R.drawable.icon_live_unselected_new);
        mLiveSelectedAnim = (AnimationDrawable) loadDrawable(R.drawable.icon_live_selected_anim);
        setTabIcon(mRadioBtnLive, mLiveSelectedAnim, drawableUnselected);
        drawableUnselected = loadDrawable(R.drawable.icon_trending_unselected_new);
        mTrendingSelectedAnim = (AnimationDrawable) loadDrawable(R.drawable.icon_trending_selected_anim);
        setTabIcon(mRadioBtnTrending, mTrendingSelectedAnim, drawableUnselected);
    }

    /**
     * Swaps in the home fragment directly, because check() does not call onCheckedChanged when
     * home is already checked. The target string is then passed on and parsed into a category type
     * the home page scrolls to. This path is reached for "home" and for any target
     * selectTabByTarget does not recognise.
     */
    private void selectHomeTab() {
        if (mRadioGroup != null) {
            switchFragment(mHomeFragment);
            mRadioGroup.check(R.id.radiobutton_home);
            if (!StringUtil.isEmpty(targetPage)) {
                if (mHomeFragment != null) {
                    mHomeFragment.setTargetPage(targetPage);
                    int type = CategoryTypeParser.parseType(targetPage);
                    mHomeFragment.scrollToCategory(type);
                }
            }
        }
    }

    /**
     * Optionally refreshes the trending fragment, then checks the tab. onCheckedChanged then
     * creates the fragment if needed and refreshes it again with trendingId and trendingPos.
     */
    private void showTrendingTab() {
        if (mRadioGroup != null) {
            if (trendingPending) {
                if (null != mTrendingFragment)
                    mTrendingFragment.refreshWithId(trendingId, trendingPos);
            }
            mRadioGroup.check(R.id.radiobutton_trending);
        }
    }

    private void registerReceivers() {
        Logger.i(TAG, "registerReceiver");
        // The push receiver is registered on the activity context for the open_push_notification
        // action, while login events go through the local manager. Both registrations are undone
        // in unregisterReceivers from onDestroy.
        mPushReceiver = new PushNotificationReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("open_push_notification");
        this.registerReceiver(mPushReceiver, filter);

        IntentFilter filter2 = new IntentFilter();
        filter2.addAction("logout_success");
        filter2.addAction("login_success");
        LocalBroadcastManager.getInstance(this).registerReceiver(loginReceiver, filter2);
    }

    /**
     * 获取最近一次观看记录
     */
    private void loadRecentRecord() {
        // On success, only the first entry of the returned list is shown, and only while no cast
        // session is connected. An empty list shows nothing, and a failure is just logged.
        ApiClient.Instance.getInstance().queryList(RecentRecord.class, 0, 1, -1L, new ApiClient.ApiCallback() {
            @Override
            public void onSuccess(Object t) {
                Logger.i(TAG, "getHistoryList onSuccess :" + t);
                if (t != null && t instanceof DFResponse) {
                    DFResponse dfResponse = (DFResponse) t;
                    RecentRecord recentRecord = (RecentRecord) dfResponse.getResult();
                    List<RecentRecord.ListBean> recordList = recentRecord.getList();
                    if (recordList.size() > 0 && !CastManager.getInstance().isConnected()) {
                        showLastPlayToast(recordList.get(0));
                    }
                }

            }

            @Override
            public void onFail(FailBean errorBean) {
                Logger.i(TAG, "requestHistoryList onFail :" + errorBean.getErrorCode());
            }


        }).setTag(TAG);
    }

    /**
     * Two spellings map to North America, and both live targets go through selectLiveChannel with
     * the channelId read from the intent. Each check() here triggers onCheckedChanged, which does
     * the actual fragment swap. An empty targetPage does nothing, though handleIntent never passes
     * one.
     */
    private void selectTabByTarget() {
        if (!StringUtil.isEmpty(targetPage)) {
            switch (targetPage) {
                case "northAmerica":
                case "north-america":
                    mRadioGroup.check(R.id.radiobutton_northamerica);
                    break;
                case "trending":
                    showTrendingTab();
                    break;
                case "live":
                case "livePlay":
                    selectLiveChannel(channelId);
                    break;
                case "me":
                    mRadioGroup.check(R.id.radiobutton_mine);
                    break;
                default:
                    selectHomeTab();
                    break;
            }
        }
    }

    private void unregisterReceivers() {
        Logger.i(TAG, "unregisterReceiver");
        // The null check, together with resetting the field afterwards, stops the push receiver
        // from being unregistered twice.
        if (null != mPushReceiver) {
            this.unregisterReceiver(mPushReceiver);
            mPushReceiver = null;
        }
        LocalBroadcastManager.getInstance(this).unregisterReceiver(loginReceiver);
    }

    private Drawable loadDrawable(int drawableId) {
        // Resolves the drawable against the activity theme, so theme attributes inside the
        // drawable resource take effect.
        return ResourcesCompat.getDrawable(getResources(), drawableId, DFMainActivity.this.getTheme());
    }

    public CurrentPageProvider getHomeFragment() {
        // Returns the field itself, which may be null. onResume calls refresh on the result,
        // relying on handleIntent having created the fragment first.
        return mHomeFragment != null ? mHomeFragment : null;
    }

    public int getContentHeight() {
        if (mHomeFragment == null) {
            return 0;
        }
        // Screen height minus the home page's top offset and the tab bar height. For example, 2000
        // px minus (300 + 150) gives 1550. The tab bar reports 0 height before layout, so an early
        // call overstates the result.
        int whole = mHomeFragment.topOffset + mRadioGroup.getHeight();
        return DensityUtil.getScreenHeight(this) - whole;
    }

    public View getMineTab() {
        return mRadioBtnMine;
    }

    public DFTrendingFragment getTrendingFragment() {
        return mTrendingFragment;
    }

    public DFNAFragment getNaFragment() {
        return mNaFragment != null ? mNaFragment : null;
    }

    public boolean isLivePageShown() {
        return livePageShown;
    }

    public void selectNorthAmericaTab() {
        if (null != mRadioGroup) {
            // Checking the button makes onCheckedChanged create or reuse the North America
            // fragment; the null guard covers calls made before bindViews.
            mRadioGroup.check(R.id.radiobutton_northamerica);
        }
    }

    @Override
    public void rateOnGooglePlay() {
        if (AppUtil.isGoogleServiceAvailable(this)) {
            if (AppUtil.isAppInstalled(this, "com.android.vending")) {
                Uri uri = Uri.parse("market://details?id=com.drabevel.phone");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.setPackage("com.android.vending");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ActivityNavigator.startIntent(this, null, intent);
            } else {
                Logger.w(TAG, "未安装google play app");
                openGooglePlay();
            }
        } else {
            Logger.w(TAG, "缺少google service");
            openGooglePlay();
        }
        Dialog dialog = ConfigManager.getInstance().getDialog();
        if (dialog != null) {
            dialog.dismiss();
        }
        AppReviewEvent appReviewEvent = new AppReviewEvent();
        AppReviewEvent.Content content = new AppReviewEvent.Content();
        content.setAction("review");
        appReviewEvent.setEventName("appReviewEvent");
        appReviewEvent.setPageName(PageTracker.Companion.getPageName());
        appReviewEvent.setTime(System.currentTimeMillis());
        appReviewEvent.setContent(content);
        JSONObject jsonObject = appReviewEvent.toJson();
        EventReporter.getInstance().report(jsonObject, PageTracker.Companion.getPageId());
    }

    @Override
    public void openFeedback() {
        // Opens the in-app help page with the feedback URL and a localised title passed as extras,
        // then closes the review dialog and reports the "feedback" action.
        Intent intent = new Intent(DFMainActivity.this, HelpCenterActivity.class);
        intent.putExtra("url", "https://www.tvapp.example/about/us/chs/appfeedback.html");
        intent.putExtra("title", getResources().getString(R.string.feedback));
        ActivityNavigator.startIntent(this, HelpCenterActivity.class, intent);
        Dialog dialog = ConfigManager.getInstance().getDialog();
        if (dialog != null) {
            dialog.dismiss();
        }
        AppReviewEvent appReviewEvent = new AppReviewEvent();
        AppReviewEvent.Content content = new AppReviewEvent.Content();
        content.setAction("feedback");
        appReviewEvent.setEventName("appReviewEvent");
        appReviewEvent.setPageName(PageTracker.Companion.getPageName());
        appReviewEvent.setTime(System.currentTimeMillis());
        appReviewEvent.setContent(content);
        JSONObject jsonObject = appReviewEvent.toJson();
        EventReporter.getInstance().report(jsonObject, PageTracker.Companion.getPageId());
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        StatusBarUtil.setStatusBarColor(DFMainActivity.this, getResources().getColor(R.color.white));
        StatusBarUtil.setLightMode(getWindow(), true);
        DialogController.getInstance().dismissAll();
        livePageShown = false;
        switch (checkedId) {
            case R.id.radiobutton_home:
                if (mHomeFragment == null) {
                    mHomeFragment = new CurrentPageProvider();
                }
                switchFragment(mHomeFragment);
                // 首页选中图标动画播放
                if (mHomeSelectedAnim != null)
                    mHomeSelectedAnim.start();
                break;
            case R.id.radiobutton_northamerica:
                if (mNaFragment == null) {
                    mNaFragment = new DFNAFragment();
                }
                switchFragment(mNaFragment);
                // 北美选中图标动画播放
                if (mNaSelectedAnim != null)
                    mNaSelectedAnim.start();
                break;
            case R.id.radiobutton_trending:
                // A new trending fragment is built on first use, or after a login or logout
                // broadcast set AppState.needRefresh. The flag is cleared here so the rebuild
                // happens only once.
                if (mTrendingFragment == null || AppState.needRefresh) {
                    mTrendingFragment = DFTrendingFragment.Companion.newInstance(trendingId);
                    AppState.needRefresh = false;
                }
                switchFragment(mTrendingFragment);
                // 选中图标动画播放
                if (mTrendingSelectedAnim != null)
                    mTrendingSelectedAnim.start();
                // Uses the fragment from the branch above, so it is never null here. trendingId is
                // then cleared and the interval tip is recorded as seen for today.
                mTrendingFragment.refreshWithId(trendingId, trendingPos);
                trendingId = null;
                recordOpenTime();
                break;
            case R.id.radiobutton_live:
                // The Live page uses a dark status bar with light icons, which undoes the white
                // light-mode setting applied at the top of this method.
                StatusBarUtil.setStatusBarColor(DFMainActivity.this, getResources().getColor(R.color.black));
                StatusBarUtil.setLightMode(getWindow(), false);
                mLiveFragment = null;
                if (mLiveFragment == null) {
                    // A new Live fragment is built on each Live selection from the current
                    // channelId; a null id becomes an empty string.
                    mLiveFragment = LiveFragment.Companion.newInstance(StringUtil.nullToEmpty(channelId));
                } else {
                    mLiveFragment.setChannelId(channelId);
                }
                switchFragment(mLiveFragment);
                livePageShown = true;
                // Live选中图标动画播放
                if (mLiveSelectedAnim != null)
                    mLiveSelectedAnim.start();
                break;
            case R.id.radiobutton_mine:
                if (mMineFragment == null) {
                    mMineFragment = new MineFragment();
                }
                switchFragment(mMineFragment);
                // The animation follows login state. Both animations are loaded by updateMineTab,
                // which runs on each onResume.
                if (LoginManager.isLoggedIn()) {
                    if (mMineSelectedAnim != null)
                        mMineSelectedAnim.start();
                } else {
                    if (mLogoutSelectedAnim != null)
                        mLogoutSelectedAnim.start();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dfmain);
        StatusBarUtil.setStatusBarColor(DFMainActivity.this, getResources().getColor(R.color.white));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setExitTransition(null);
            getWindow().setEnterTransition(null);
        }

        ActivityNavigator.recordLaunchTime(System.currentTimeMillis());
        registerReceivers();
        handleIntent(getIntent());
        handler = new Handler();
        checkRecentRecord();
        ConfigManager.getInstance().attach(this,this);
    }

    /**
     * 创建投屏按钮
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The cast menu is inflated, the media-route button is wired to the cast framework, and
        // the item is handed to CastManager so it can show or hide it.
        getMenuInflater().inflate(R.menu.cast, menu);
        MenuItem mediaRouteMenuItem = CastButtonFactory.setUpMediaRouteButton(DFMainActivity.this, menu, R.id.media_route_menu_item);
        CastManager.getInstance().setupMenuItem(mediaRouteMenuItem);
        return true;
    }

    @Override
    protected void onDestroy() {
        // Tells the trending fragment the host is going away, sets the global exiting flag,
        // cancels every request tagged with TAG so no callbacks reach this activity later, and
        // removes both receivers.
        super.onDestroy();
        if (null != mTrendingFragment)
            mTrendingFragment.onActivityDestroy();
        AppState.exiting = true;
        RequestManager.Instance.getInstance().cancelAll(TAG);
        unregisterReceivers();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back-key priority: first, pause a playing trending video; then close an open Live
        // sub-page; otherwise use the two-press exit. The first press shows a toast and opens a
        // 2000 ms window, and a second press inside that window exits the app and finishes the
        // activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //按下返回按钮如果热点处于视屏播放则先停止播放
            if (mTrendingFragment != null && trendingActive) {
                PausablePlayer player = PlayManager.Instance.getInstance().getCurrentPlayer();
                if (player != null) {
                    player.pause();
                    return false;
                }
            }
            if (mLiveFragment != null && mLiveFragment.isSubPageShown()) {
                mLiveFragment.closeSubPage();
                return false;
            } else {
                //两次退出app处理
                if (!exitPending) {
                    exitPending = true;
                    ToastUtil.showShort(DFMainActivity.this, R.string.exit_app_tips);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            exitPending = false;
                        }
                    }, 2000);
                    return true;
                } else {
                    AppManager.exitApp();
                    finish();
                }
            }
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            // Volume keys are forwarded to the listener and then passed on to the superclass, so
            // the system volume change still happens.
            if (null != volumeKeyListener) {
                volumeKeyListener.onVolumeKey();
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A reminder dialog left open from the previous intent is closed before the new intent is
        // routed.
        if ((tipDialog != null) && tipDialog.isShowing()) {
            tipDialog.dismiss();
        }
        handleIntent(intent);
    }

    @Override
    protected void onPause() {
        // While paused, the tabs are disabled and the checked-change listener is detached, so a
        // stray tap cannot swap fragments. onResume restores both 500 ms later. The exit window is
        // also reset, so the first back press after returning starts the flow again.
        super.onPause();
        setTabsEnabled(false);
        exitPending = false;    //暂停app复位app退出标
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // 自定义投屏按钮大小
        MenuItem mediaRouteMenuItem = menu.findItem(R.id.media_route_menu_item);
        // Assumes the menu inflated in onCreateOptionsMenu holds this item and the volume and
        // share items, each with an action view. The cast button is scaled to 80 percent.
        View mediaRouteMenuItemView = mediaRouteMenuItem.getActionView();
        mediaRouteMenuItemView.setScaleX(0.8f);
        mediaRouteMenuItemView.setScaleY(0.8f);
        // 音量按钮点击交给Live页面处理
        MenuItem mediaVoumeIndicatorMenuItem = menu.findItem(R.id.media_volume);
        View mediaVoumeIndicatorMenuItemView = mediaVoumeIndicatorMenuItem.getActionView();
        mediaVoumeIndicatorMenuItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click is ignored until a Live fragment has been created.
                if (mLiveFragment != null) {
                    mLiveFragment.showVolumeControl();
                }
            }
        });
        // 分享按钮点击交给Live页面处理
        MenuItem mediaShareMenuItem = menu.findItem(R.id.media_share);
        View mediaShareMenuItemView = mediaShareMenuItem.getActionView();
        mediaShareMenuItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mLiveFragment != null) {
                    mLiveFragment.showShareDialog();
                }
            }
        });
        return super.onPrepareOptionsMenu(menu);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Tabs stay disabled for 500 ms after resuming, matching the state onPause left them in.
        if (handler != null) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    setTabsEnabled(true);
                }
            }, 500);
        }
        // ConfigManager is re-registered on each resume, and any dialog it queued while the
        // activity was away is shown now.
        ConfigManager.getInstance().register(this);
        if (ConfigManager.getInstance().hasPendingDialog) {
            ConfigManager.getInstance().showPending(this, this);
        }
        if (!AppUtil.upgradeChecked) {
            checkUpgrade();
        }
        // The mine tab's text and icons are refreshed on each resume, so logging in or out on
        // another screen shows here when the user returns.
        updateMineTab(LoginManager.isLoggedIn());
        getHomeFragment().refresh();
    }

    @Override
    public void cancelReview() {
        // Only closes the review dialog and reports the "cancel" action; no navigation happens.
        Dialog dialog = ConfigManager.getInstance().getDialog();
        if (dialog != null) {
            dialog.dismiss();
        }
        AppReviewEvent appReviewEvent = new AppReviewEvent();
        AppReviewEvent.Content content = new AppReviewEvent.Content();
        content.setAction("cancel");
        appReviewEvent.setEventName("appReviewEvent");
        appReviewEvent.setPageName(PageTracker.Companion.getPageName());
        appReviewEvent.setTime(System.currentTimeMillis());
        appReviewEvent.setContent(content);
        JSONObject jsonObject = appReviewEvent.toJson();
        EventReporter.getInstance().report(jsonObject, PageTracker.Companion.getPageId());
    }

    private void handleIntent(Intent intent) {
        // Always puts the home fragment back first and rebinds the tab bar, then reads the extras.
        // Only live targets overwrite channelId, and only trending targets overwrite trendingId
        // and trendingPos. Example: targetPage "live" with channelId "c1" stores "c1", and
        // selectLiveChannel("c1") checks the Live tab, which builds a Live fragment for "c1".
        if (mHomeFragment == null) {
            mHomeFragment = new CurrentPageProvider();
        }
        switchFragment(mHomeFragment);
        bindViews();
        targetPage = intent.getStringExtra("targetPage");
        if (StringUtil.isEmpty(targetPage))
            targetPage = "home";
        if ("livePlay".equals(targetPage) || "live".equals(targetPage))
            channelId = intent.getStringExtra("channelId");
        else if ("trending".equals(targetPage)){
            trendingId = intent.getStringExtra("trendingId");
            trendingPos = intent.getStringExtra("trendingPos");
        }
        selectTabByTarget();
        showLastOpenTip();
    }

    public void selectLiveChannel(String channelId) {
        // If Live is already showing, the channel is pushed into the open fragment, because
        // checking an already-checked button fires no callback. Otherwise the stored channelId is
        // picked up by onCheckedChanged when it builds the new fragment. Calls made before
        // bindViews are ignored.
        if (mRadioGroup != null) {
            if (livePageShown && mLiveFragment != null) {
                mLiveFragment.setChannelId(channelId);
            }
            this.channelId = channelId;
            mRadioGroup.check(R.id.radiobutton_live);
        }
    }

    private void showUpgradeDialog(ZypeUpgradeInfo updateInfo) {
        // Cannot be dismissed by the back key or an outside touch; the user must pick a button.
        // "Download now" uses the same store routing as rateOnGooglePlay, and either button closes
        // the dialog.
        final OptionalUpgradeDialog dialog = new OptionalUpgradeDialog(this, getString(R.string.download_now), getString(R.string.remind_later), updateInfo);
        dialog.setListener(new OptionalUpgradeDialog.OptionalUpgradeListener() {
            @Override
            public void onUpgrade() {
                Logger.i(TAG, "跳转到google play");
                if (AppUtil.isGoogleServiceAvailable(DFMainActivity.this)) {
                    if (AppUtil.isAppInstalled(DFMainActivity.this, "com.android.vending")) {
                        Uri uri = Uri.parse("market://details?id=com.drabevel.phone");
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        intent.setPackage("com.android.vending");
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        ActivityNavigator.startIntent(DFMainActivity.this, null, intent);
                    } else {
                        Logger.w(TAG, "未安装google play app");
                        openGooglePlay();
                    }
                } else {
                    Logger.w(TAG, "缺少google service");
                    openGooglePlay();
                }
                dialog.dismiss();
            }

            @Override
            public void onCancel() {
                dialog.dismiss();
            }
        });
        dialog.setCancelable(false);
        dialog.show();
    }

    public void setVolumeKeyListener(VolumeKeyListener listener) {
        // Replaces any earlier listener; passing null stops the forwarding in onKeyDown.
        volumeKeyListener = listener;
    }

    public interface VolumeKeyListener {
        void onVolumeKey();
    }

    private void showForceUpgradeDialog(ZypeUpgradeInfo updateInfo) {
        // Offers only the upgrade action and cannot be cancelled. After the store is launched, the
        // dialog closes, but the next successful check shows it again while the installed version
        // stays below the minimum.
        final ForceUpgradeDialog dialog = new ForceUpgradeDialog(this, updateInfo);
        dialog.setListener(new ForceUpgradeDialog.UpgradeListener() {
            @Override
            public void onUpgrade() {
                Logger.i(TAG, "跳转到google play");
                if (AppUtil.isGoogleServiceAvailable(DFMainActivity.this)) {
                    if (AppUtil.isAppInstalled(DFMainActivity.this, "com.android.vending")) {
                        Uri uri = Uri.parse("market://details?id=com.drabevel.phone");
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        intent.setPackage("com.android.vending");
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        ActivityNavigator.startIntent(DFMainActivity.this, null, intent);
                    } else {
                        Logger.w(TAG, "未安装google play app");
                        openGooglePlay();
                    }
                } else {
                    Logger.w(TAG, "缺少google service");
                    openGooglePlay();
                }
                dialog.dismiss();
            }
        });
        dialog.setCancelable(false);
        dialog.show();
    }

    private void updateMineTab(boolean isLogin) {
        // A logged-in state shows the "mine" text and icons, and a logged-out state shows the
        // sign-in text and icons. New animation drawables are loaded on each call and kept in the
        // fields that onCheckedChanged starts.
        if (mRadioBtnMine != null) {
            if (isLogin) {
                Drawable drawableUnselected = loadDrawable(R.drawable.icon_mine_unselected_new);
                mMineSelectedAnim = (AnimationDrawable) loadDrawable(R.drawable.icon_mine_selected_anim);
                mRadioBtnMine.setText(getResources().getString(R.string.mine));
                setTabIcon(mRadioBtnMine, mMineSelectedAnim, drawableUnselected);
            } else{
                Drawable drawableUnselected = loadDrawable(R.drawable.icon_logout_unselected_new);
                mLogoutSelectedAnim = (AnimationDrawable) loadDrawable(R.drawable.icon_logout_selected_anim);
                mRadioBtnMine.setText(getResources().getString(R.string.signout));
                setTabIcon(mRadioBtnMine, mLogoutSelectedAnim, drawableUnselected);
            }
        }
    }

    public void setTrendingActive(boolean active) {
        // Called from outside, typically by the trending page as playback starts or stops;
        // onKeyDown reads this flag.
        this.trendingActive = active;
    }

    private void setTabIcon(RadioButton radioButton, Drawable selectedDrawable, Drawable unselectedDrawable) {
        // The checked state is added first, because StateListDrawable uses the first matching
        // entry. Explicit 32 dp bounds are needed because setCompoundDrawables, unlike the
        // intrinsic-bounds variant, draws using the bounds already set. The icon is placed above
        // the text.
        StateListDrawable stateListDrawable = new StateListDrawable();
        stateListDrawable.addState(new int[]{android.R.attr.state_checked}, selectedDrawable);
        stateListDrawable.addState(new int[]{-android.R.attr.state_checked}, unselectedDrawable);
        stateListDrawable.setBounds(0, 0, DensityUtil.dp2px(this, 32.0F), DensityUtil.dp2px(this, 32.0F));
        radioButton.setCompoundDrawables(null, stateListDrawable, null, null);
    }

    private void openRecentRecord(RecentRecord.ListBean recentRecord) {
        // Copies the five fields the navigator needs from the history entry into a target object,
        // then opens it the same way other content links are opened.
        DFTarget dfTarget = new DFTarget();
        dfTarget.setName(recentRecord.getName());
        dfTarget.setCategoryName(recentRecord.getCategoryName());
        dfTarget.setDescription(recentRecord.getDescription());
        dfTarget.setUpdateTo(recentRecord.getUpdateTo());
        dfTarget.setProgramId(recentRecord.getProgramId());
        ActivityNavigator.openTarget(this, dfTarget);
    }

    private void switchFragment(BaseFragment fragment) {
        // replace removes whatever fragment currently sits in main_layout, so only one page is
        // attached at a time. The commit is asynchronous, and a null fragment is ignored.
        if (fragment != null) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.main_layout, fragment);
            fragmentTransaction.commit();
        }
    }

    public void setBottomBarVisible(boolean isVisible) {
        // Has an effect only once a Live fragment has been created; before that, calls are
        // ignored.
        if (mLiveFragment != null) {
            mBottomNavigationbar.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    private void showLastPlayToast(RecentRecord.ListBean recentRecord) {
        rb_playing = (DFRoundBackground) (getWindow()).findViewById(R.id.view_last_play_toast);
        rb_playing.setVisibility(View.VISIBLE);
        rb_playing.setDfRadius(DensityUtil.dp2px(this, 6.0F));
        rb_playing.setColor(getResources().getColor(R.color.color_333333));
        rb_playing.setTransParent(0.8f);
        // margin 20dp
        FrameLayout.LayoutParams playingParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        // The bottom margin is 1.6 percent of screen height plus 64 dp. For example, a 2000 px
        // screen at density 3 gives 32 + 192 = 224 px, and the popup slides in from that distance
        // plus its own height.
        int s = (int) (DensityUtil.getScreenHeight(this) * 1.6 / 100) + DensityUtil.dp2px(this, 64.0F);
        playingParams.setMargins(DensityUtil.dp2px(this, 20.0F), 0, DensityUtil.dp2px(this, 20.0F), s);
        rb_playing.setLayoutParams(playingParams);
        // Measuring with unspecified specs gives the popup's height before layout, which the
        // slide-in and slide-out distances need.
        rb_playing.measure(0, 0);
        int toastHeight = rb_playing.getMeasuredHeight();
        // 从底部滑入
        TranslateAnimation translateAnimation = new TranslateAnimation(0.0F, 0.0F, s + toastHeight, 0.0F);
        translateAnimation.setDuration(700L);
        rb_playing.startAnimation(translateAnimation);
        // After four seconds the popup slides back down over 300 ms and is hidden.
        rb_playing.postDelayed(new Runnable() {
            @Override
            public void run() {
                TranslateAnimation translateAnimation = new TranslateAnimation(0.0F, 0.0F, 0.0F, s + toastHeight);
                translateAnimation.setDuration(300L);
                rb_playing.startAnimation(translateAnimation);
                rb_playing.setVisibility(View.GONE);
            }
        }, 4000L);
        ImageView dfImage = (ImageView) rb_playing.findViewById(R.id.image_last_play);
        TextView dfTextView = (DFTextView) rb_playing.findViewById(R.id.btn_last_play);
        TextView tv_text = (TextView) rb_playing.findViewById(R.id.text_last_play);
        String title = recentRecord.getName();
        // Falls back to the title when the name is empty, and a null title shows as empty text.
        if (TextUtils.isEmpty(title)) tv_text.setText(StringUtil.nullToEmpty(recentRecord.getTitle()));
        else tv_text.setText(title);
        dfImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openRecentRecord(recentRecord);
            }
        });
        dfTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openRecentRecord(recentRecord);
            }
        });
    }

    public void setTabsEnabled(boolean enabled) {
        // Besides greying out the buttons, disabling also removes the checked-change listener, so
        // check() calls made while disabled change the radio state without swapping fragments.
        // bindViews re-attaches the listener.
        mRadioBtnHome.setEnabled(enabled);
        mRadioBtnNa.setEnabled(enabled);
        mRadioBtnTrending.setEnabled(enabled);
        mRadioBtnLive.setEnabled(enabled);
        mRadioBtnMine.setEnabled(enabled);
        if (enabled) {
            mRadioGroup.setOnCheckedChangeListener(this);
        } else {
            mRadioGroup.setOnCheckedChangeListener(null);
        }
    }

    private void prepareRecentRecord() {}

    @Override
    public void onMainAction() {}

}
