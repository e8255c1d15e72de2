package com.drabevel.lib_ad.image.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.android.gms.ads.nativead.NativeCustomFormatAd;

import styleable.AdAttributes;

import ads.listener.BaseAdCallbacks;
import ads.listener.NativeAdCallbacks;
import ads.listener.SimpleAdCallbacks;

import ads2.AdBuilder;

import ads3.LogUtil2;
import ads3.NativeAdHelper;

import java.util.Map;

/**
 * Mobile Native Ad Component
 * Builtin AdView
 */
public class MobileNativeAdView extends FrameLayout {

    /**
     * Ad Configurations
     */
    private String adUnitId;

    /**
     * The Ad request builder custom parameters
     */
    private Map<String, String> customParams;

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
     * Image View for the error image
     * When the ad ui can not be displayed normally and the background color makes not sense, you can use this
     */
    private ImageView imageErrorView;

    private NativeAdCallbacks nativeAdListener;
    /**
     * Ad event listener
     */
    private SimpleAdCallbacks adEventListener;

    /**
     * Same attribute handling as in CommonAdView. There is no single-argument constructor, so this
     * view needs an AttributeSet or null and cannot be built from code without one.
     */
    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, AdAttributes.ATTRS);
        adUnitId = a.getString(AdAttributes.AD_UNIT_ID);
        isPauseAd = a.getBoolean(AdAttributes.PAUSE_AD, false);
        showTips = a.getBoolean(AdAttributes.SHOW_TIPS, false);
        a.recycle();

        initAdEventListener();
    }

    public MobileNativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    /**
     * Load the native(mobile) advertisement
     *
     * @param context the context used to show the ad
     */
    public void loadAd(Context context) {
        // Unlike CommonAdView, there is no foreground-task check here. A destroyed or finishing
        // Activity returns silently before the unit-id check, so an empty id only throws for a
        // live context.
        if (context instanceof Activity
                && (((Activity) context).isDestroyed()
                || ((Activity) context).isFinishing())) {
            return;
        }
        if (adUnitId == null || adUnitId.equals("")) {
            throw new IllegalArgumentException("You must provide an adUnit in xml or call setAdUnit() first");
        }
        // Uses the shared AdBuilder instance and resets its context and container on each load.
        // Another view loading through the same builder in between can change that state.
        AdBuilder.getInstance(getContext()).setContext(getContext())
                .setAdContainer(MobileNativeAdView.this)
                .showImage(placeHolderView)
                .setCustomParams(customParams)
                .loadNativeAd(adUnitId, new BaseAdCallbacks() {

                    @Override
                    public void onError(String errMsg) {
                        LogUtil2.log("MobileNativeAdView  onAdFailedToLoad" + " errMsg: "
                                + errMsg + " adUnit :" + adUnitId);
                        if (nativeAdListener != null) {
                            nativeAdListener.onError(errMsg);
                        }
                        // On failure, the listener is told before the error image is displayed,
                        // and only if an error image was set.
                        if (imageErrorView != null) {
                            AdBuilder.getInstance(getContext()).setContext(getContext())
                                    .displayImage(imageErrorView);
                        }
                    }

                    @Override
                    public void onAdLoaded() {
                        LogUtil2.log("MobileNativeAdView  onAdOpened");
                        if (nativeAdListener != null) {
                            nativeAdListener.onAdLoaded();
                        }
                    }

                    @Override
                    public void onNativeAdLoaded(NativeCustomFormatAd nativeAd) {
                        // Listeners are notified before rendering. The pause flag decides between
                        // the two helper calls, and the pause and back tip texts are used only in
                        // pause mode.
                        LogUtil2.log("MobileNativeAdView  onAdLoaded" + " adUnit :" + adUnitId);

                        if (nativeAdListener != null) {
                            nativeAdListener.onNativeAdLoaded(nativeAd);
                        }
                        // Pause ads are shown with key tips, set via setIsPauseAd(boolean isPauseAd)
                        if (isPauseAd) {
                            NativeAdHelper.getInstance().showNativeAdWithTips(context, MobileNativeAdView.this, nativeAd, showTips, pauseUpKeyTips, backKeyTips, adEventListener);
                        } else {
                            NativeAdHelper.getInstance().showNativeAd(context, MobileNativeAdView.this, nativeAd, showTips, adEventListener);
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
     * set the tips content after user press the back key
     *
     * @param tips the content of tips
     */
    public void setBackKeyTips(String tips) {
        this.backKeyTips = tips;
    }

    /**
     * Stored as given, with no test id injection, unlike CommonAdView. A null map stays null and
     * is passed to the builder as is.
     */
    public void setCustomParams(Map<String, String> customParams) {
        this.customParams = customParams;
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

    private void initAdEventListener() {
        if (adEventListener == null) {
            adEventListener = new SimpleAdCallbacks() {
                @Override
                public void onAdOpened() {
                    if (nativeAdListener != null) {
                        // Always reports true as the refresh flag on open. CommonAdView reports
                        // autoRefreshAble instead.
                        nativeAdListener.onAdShow(true);
                    }
                }

                @Override
                public void onAdClosed() {
                    if (nativeAdListener != null) {
                        nativeAdListener.onAdClosed();
                    }

                    if (imageErrorView != null) {
                        AdBuilder.getInstance(getContext()).setContext(getContext())
                                .displayImage(imageErrorView);
                    }
                }
            };
        }
    }

    /**
     * An unrecognized or null scaleType leaves the existing scale type, which is the ImageView
     * default on a newly created view.
     */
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
}
