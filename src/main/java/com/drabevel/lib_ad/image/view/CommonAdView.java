package com.drabevel.lib_ad.image.view;

import app.util2.LogUtils;
import app.util2.PrefStore;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.android.gms.ads.nativead.NativeCustomFormatAd;

import styleable.AdAttributes;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import ads.listener.BaseAdCallbacks;
import ads.listener.ExtendedAdCallbacks;
import ads.listener.FullAdCallbacks;
import ads.listener.NativeAdCallbacks;
import ads.listener.SimpleAdCallbacks;

import ads2.AdDisplayManager;
import ads2.AdLoader;

import ads3.LogUtil2;
import ads3.NativeAdHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Ad component that loads banner or native ads
 * Builtin AdView
 */
public class CommonAdView extends FrameLayout {

    /**
     * Ad Configurations
     */
    private String adUnitId;

    /**
     * The Ad request builder custom parameters
     */
    private Map<String, String> customParams = new HashMap<>();

    /**
     * The pause ad configuration
     */
    private boolean isPauseAd;

    /**
     * The show tips configuration
     */
    private boolean showTips;

    /**
     * The tips content for user pause continue
     */
    private String pauseUpKeyTips;

    /**
     * The tips content for user press back key
     */
    private String backKeyTips;

    /**
     * Holding ImageView components
     * Used as a banner or native background or loading placeholder
     */
    private ImageView placeHolderView;

    /**
     * The loaded banner ad view
     */
    private AdManagerAdView nativeAdView;

    /**
     * Decide whether auto refresh ad or not
     */
    private boolean autoRefreshAble = true;


    /**
     * Gates only whether a freshly delivered banner is displayed. setAutoRefresh changes it, while
     * autoRefreshAble is just passed on to the listener.
     */
    private boolean autoRefreshTag = true;

    /**
     * Image View for the error image
     * When the ad ui can not be displayed normally and the background color makes not sense, you can use this
     */
    private ImageView imageErrorView;

    private AdLoader adLoader;
    private int adType;

    /**
     * Never read or written by the code shown.
     */
    public boolean adFlag;

    private NativeAdCallbacks nativeAdListener;

    private ExtendedAdCallbacks commonAdListener;

    /**
     * Ad clicked listener
     */
    private AdListener adOpenListener;

    /**
     * Ad event listener
     */
    private SimpleAdCallbacks adEventListener;

    /**
     * Reads the XML attributes once at construction; fields not declared in XML keep their
     * defaults (null unit id, pause ad and tips off). The loader and both listeners are created
     * here, so every later load goes through one AdLoader per view.
     */
    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, AdAttributes.ATTRS);
        adUnitId = a.getString(AdAttributes.AD_UNIT_ID);
        isPauseAd = a.getBoolean(AdAttributes.PAUSE_AD, false);
        showTips = a.getBoolean(AdAttributes.SHOW_TIPS, false);
        a.recycle();

        adLoader = new AdLoader(getContext());

        initAdOpenListener();
        initAdEventListener();
    }

    private void initAdOpenListener() {
        adOpenListener = new AdListener() {
            @Override
            public void onAdClicked() {
                super.onAdClicked();
                // Logs "onAdOpened" although the hook is a click. The click is forwarded to
                // commonAdListener as onAdLoaded, so a listener sees a second onAdLoaded for each
                // click on a banner.
                LogUtils.INSTANCE.logDebug("CommonAdView", "initAdListener. onAdOpened.");
                if (commonAdListener != null) {
                    commonAdListener.onAdLoaded();
                }
            }
        };
    }

    public CommonAdView(Context context) {
        this(context, null);
    }

    public CommonAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    /**
     * Adds one entry to the current map, which may be the caller's own map after setCustomParams.
     * A non-empty "TestAdId" preference is re-put as "test_adid" on every call, so a caller value
     * under that key is overwritten. A null map, possible after setCustomParams(null), silently
     * drops the entry.
     */
    public void addCustomParam(final String key, final String value) {
        if (customParams != null) {
            customParams.put(key, value);
            String testAdId = PrefStore.INSTANCE.getString("TestAdId");
            if (testAdId != null && !testAdId.isEmpty()) {
                customParams.put("test_adid", testAdId);
            }
        }
    }

    public int getAdType() {
        return adType;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    /**
     * Load the banner advertisement
     */
    private void loadBannerAd() {
        // The unit id must be set before loading, either from XML or via setAdUnitId. Null or
        // empty throws instead of issuing a request.
        if (adUnitId == null || adUnitId.equals("")) {
            throw new IllegalArgumentException("You must provide an adUnit in xml or call setAdUnit() first");
        }

        adLoader.setAdContainer(this)
                .displayImageView(placeHolderView)
                .setCustomParams(customParams)
                .loadBannerAd(adUnitId, new FullAdCallbacks() {

                    @Override
                    public void onError(String errMsg) {
                        LogUtil2.log("AdManagerAdView  onAdFailedToLoad" + " errMsg: "
                                + errMsg + " adUnit :" + adUnitId);
                    }

                    @Override
                    public void onAdLoaded() {
                        LogUtil2.log("AdManagerAdView  onAdOpened");
                        if (commonAdListener != null) {
                            commonAdListener.onAdLoaded();
                        }
                    }

                    @Override
                    public void onNativeAdLoaded(NativeCustomFormatAd nativeAd) {
                        LogUtil2.log("AdManagerAdView  onAdLoaded" + " adUnit :" + adUnitId);
                    }

                    // Called for each delivered banner, including later refreshes. It is displayed
                    // only while auto refresh is on and AdDisplayManager does not report this view
                    // as covered. The listener is told either way, and the view is kept so
                    // setAutoRefresh can show or remove it later.
                    @Override
                    public void onBannerAdLoaded(AdManagerAdView bannerView) {
                        if (autoRefreshTag) {
                            if (!AdDisplayManager.Companion.getInstance().isAdCovered(CommonAdView.this)) {
                                adLoader.displayAd(bannerView);
                            }
                        }

                        if (commonAdListener != null) {
                            commonAdListener.onBannerAdLoaded(bannerView, autoRefreshAble);
                        }

                        // Replaces the previous reference without removing the older view. The
                        // click listener must be attached to each new instance, or clicks on later
                        // banners are not forwarded.
                        nativeAdView = bannerView;

                        nativeAdView.setAdListener(adOpenListener);
                    }
                });
    }


    /**
     * Load the native advertisement
     *
     * @param context the context used to show the ad
     */
    private void loadNativeAd(Context context) {
        if (adUnitId == null || adUnitId.equals("")) {
            throw new IllegalArgumentException("You must provide an adUnit in xml or call setAdUnit() first");
        }

        adLoader.setAdContainer(this)
                .displayImageView(placeHolderView)
                .setCustomParams(customParams)
                .loadNativeAd(adUnitId, new BaseAdCallbacks() {

                    @Override
                    public void onError(String errMsg) {
                        LogUtil2.log("MobileNativeAdView  onAdFailedToLoad" + " errMsg: "
                                + errMsg + " adUnit :" + adUnitId);
                        if (nativeAdListener != null) {
                            nativeAdListener.onError(errMsg);
                        }
                        if (imageErrorView != null) {
                            adLoader.displayImage(imageErrorView);
                        }
                    }

                    @Override
                    public void onAdLoaded() {
                        LogUtil2.log("MobileNativeAdView  onAdOpened");
                        if (nativeAdListener != null) {
                            nativeAdListener.onAdLoaded();
                        }
                    }

                    // Outside listeners are notified before the ad is rendered, so they see the ad
                    // even if rendering is skipped. The pause flag and tip texts are read at
                    // delivery time, not at load time.
                    @Override
                    public void onNativeAdLoaded(NativeCustomFormatAd nativeAd) {
                        LogUtil2.log("MobileNativeAdView  onAdLoaded" + " adUnit :" + adUnitId);

                        if (nativeAdListener != null) {
                            nativeAdListener.onNativeAdLoaded(nativeAd);
                        }
                        // Pause ads are shown with key tips, set via setIsPauseAd(boolean isPauseAd)
                        if (isPauseAd) {
                            NativeAdHelper.getInstance().showNativeAdWithTips(context, CommonAdView.this, nativeAd, showTips, pauseUpKeyTips, backKeyTips, adEventListener);
                        } else {
                            NativeAdHelper.getInstance().showNativeAd(context, CommonAdView.this, nativeAd, showTips, adEventListener);
                        }
                    }
                });

    }

    /**
     * Set the unique ad request id
     *
     * @param adUnitId the id
     */
    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * set auto refresh feature enabled or not
     *
     * @param autoRefreshAble true if able
     */
    public void setAutoRefreshAble(boolean autoRefreshAble) {
        this.autoRefreshAble = autoRefreshAble;
    }

    public void setAutoRefreshTag(boolean autoRefreshTag) {
        this.autoRefreshTag = autoRefreshTag;
    }


    /**
     * set the tips content after user press the back key
     *
     * @param tips the content of tips
     */
    public void setBackKeyTips(String tips) {
        this.backKeyTips = tips;
    }

    /**
     * Ad listener to handle the ad status
     *
     * @param listener the listener
     */
    public void setCommonAdListener(ExtendedAdCallbacks listener) {
        this.commonAdListener = listener;
    }

    public void setCustomParams(Map<String, String> customParams) {
        this.customParams = customParams;
        // Writes into the map the caller passed in, not into a copy, so the caller sees the
        // "test_adid" entry. A null map throws NullPointerException here whenever a test id is
        // stored.
        String testAdId = PrefStore.INSTANCE.getString("TestAdId");
        if (testAdId != null && !testAdId.isEmpty()) {
            customParams.put("test_adid", testAdId);
        }
    }

    /**
     * set image error view when the ad has problem to show up or demote
     *
     * @param drawable the drawable resource
     */
    public void setImageErrorView(Drawable drawable) {
        if (imageErrorView == null) {
            imageErrorView = new ImageView(getContext());
            imageErrorView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        imageErrorView.setImageDrawable(drawable);
    }

    /**
     * set image error view when the ad has problem to show up or demote
     *
     * @param baseLayoutRes the drawable resource id
     */
    public void setImageErrorView(int baseLayoutRes) {
        if (imageErrorView == null) {
            imageErrorView = new ImageView(getContext());
            imageErrorView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        imageErrorView.setImageDrawable(getContext().getResources().getDrawable(baseLayoutRes));
    }

    /**
     * An unknown or null scaleType leaves the current scale type. For a newly created view that is
     * the ImageView default, not CENTER_CROP as in the unscaled setters.
     */
    public void setImageErrorViewScaled(int baseLayoutRes, String scaleType) {
        if (imageErrorView == null) {
            imageErrorView = new ImageView(getContext());
        }
        if (scaleType != null) {
            if (scaleType.equals("fit_xy")) {
                imageErrorView.setScaleType(ImageView.ScaleType.FIT_XY);
            } else if (scaleType.equals("center_crop")) {
                imageErrorView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
        }
        imageErrorView.setImageDrawable(getContext().getResources().getDrawable(baseLayoutRes));
    }

    /**
     * set image place holder when show the ad view in backgroud
     *
     * @param drawable the drawable
     */
    public void setImagePlaceHolder(Drawable drawable) {
        if (placeHolderView == null) {
            placeHolderView = new ImageView(getContext());
            placeHolderView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        placeHolderView.setImageDrawable(drawable);
    }

    /**
     * set image place holder when show the ad view in backgroud
     *
     * @param resid the id
     */
    public void setImagePlaceHolder(int resid) {
        if (placeHolderView == null) {
            placeHolderView = new ImageView(getContext());
            placeHolderView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        placeHolderView.setImageDrawable(getContext().getResources().getDrawable(resid));
    }

    /**
     * the ad view does pauseAd or not
     *
     * @param isPauseAd true for pause ad
     */
    public void setIsPauseAd(boolean isPauseAd) {
        this.isPauseAd = isPauseAd;
    }

    /**
     * Ad listener to handle the native events
     *
     * @param listener the listener
     */
    public void setNativeAdListener(NativeAdCallbacks listener) {
        this.nativeAdListener = listener;
    }

    public void setImagePlaceHolderScaled(int baseLayoutRes, String scaleType) {
        if (placeHolderView == null) {
            placeHolderView = new ImageView(getContext());
        }
        if (scaleType != null) {
            if (scaleType.equals("fit_xy")) {
                placeHolderView.setScaleType(ImageView.ScaleType.FIT_XY);
            } else if (scaleType.equals("center_crop")) {
                placeHolderView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
        }
        placeHolderView.setImageDrawable(getContext().getResources().getDrawable(baseLayoutRes));
    }

    /**
     * set the tips content after user pause ad
     *
     * @param tips the tip
     */
    public void setPauseUpKeyTips(String tips) {
        this.pauseUpKeyTips = tips;
    }

    /**
     * Set the tips feature enabled or not
     *
     * @param showTips true to show (default false)
     */
    public void setShowTips(boolean showTips) {
        this.showTips = showTips;
    }

    /**
     * Created only once; later calls reuse the same listener. It reads commonAdListener and
     * imageErrorView when events fire, so setting them after load still takes effect.
     */
    private void initAdEventListener() {
        if (adEventListener == null) {
            adEventListener = new SimpleAdCallbacks() {
                @Override
                public void onAdOpened() {
                    if (commonAdListener != null) {
                        // Passes autoRefreshAble as the refresh flag when the ad opens.
                        commonAdListener.onAdShow(autoRefreshAble);
                    }
                }

                @Override
                public void onAdClosed() {
                    if (commonAdListener != null) {
                        commonAdListener.onAdClosed();
                    }

                    // After an ad closes, the error image is shown in its place if one was
                    // configured.
                    if (imageErrorView != null) {
                        adLoader.displayImage(imageErrorView);
                    }
                }
            };
        }
    }

    /**
     * Loading is skipped, with only a log line, when the Activity is destroyed, finishing or not
     * the top task activity. adType is stored only when loading proceeds. 0 loads a banner, 1
     * loads a native ad, and any other value is stored but loads nothing.
     */
    public void loadAd(Context context, int adType) {
        if (context instanceof Activity
                && (((Activity) context).isDestroyed()
                || ((Activity) context).isFinishing()
                || !isTopActivity(context))) {
            LogUtils.INSTANCE.logError("CommonAdView", "can not loadAd");
            return;
        }
        this.adType = adType;
        switch (adType) {
            case 0:
                loadBannerAd();
                break;
            case 1:
                loadNativeAd(context);
                break;
            default:
                break;
        }
    }

    /**
     * 判断界面是否已处于前台
     */
    private boolean isTopActivity(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the front task is asked for. A null class name counts as not on top, and an empty
        // list also returns false, which blocks loading.
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = manager.getRunningTasks(1);
        if (!runningTaskInfos.isEmpty()) {
            ComponentName cn = runningTaskInfos.get(0).topActivity;
            if (cn.getClassName() == null) return false;
            // Compares against the runtime class of the context, so a ContextWrapper around the
            // Activity never matches.
            return cn.getClassName().equals(context.getClass().getName());
        }
        return false;
    }

    /**
     * Updates the tag first, so the next delivered banner follows the new setting. With a kept
     * banner, true redisplays it and false detaches it; the reference is kept so it can be shown
     * again.
     */
    public void setAutoRefresh(boolean auto) {
        setAutoRefreshTag(auto);
        if (nativeAdView != null) {
            LogUtils.INSTANCE.logDebug("CommonAdView", "autoRefreshAd refresh = " + auto);
            if (auto) {
                adLoader.displayAd(nativeAdView);
            } else {
                removeView(nativeAdView);
            }
        }
    }

    /**
     * Only forwards the size to the loader; it has no effect on an ad that is already shown.
     */
    public void resizeAd(int w, int h) {
        if (adLoader != null) {
            adLoader.setAdSize(w, h);
        }
    }
}
