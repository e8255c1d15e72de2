/*
 * Hosts a native ad slot whose settings come from XML attributes at construction or from setters.
 * loadAd() registers this view with the shared AdManager, hands it the placeholder image and
 * custom parameters, and requests an ad for the unit id. Results return through an anonymous
 * listener that logs each event and forwards it to the caller's listener if one is set. On a
 * successful load it calls TipsManager.showPauseAd with showTips when isPauseAd is set, and show
 * otherwise. Setters must run before loadAd(), except isPauseAd and showTips, which are read only
 * when the ad arrives.
 */
package com.drabevel.ads.mobile.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import adsdk.mobile.nativead.core.R;
import adsdk.mobile.nativead.core.listener.NativeAdListener;
import adsdk.mobile.nativead.core.manager.AdManager;
import adsdk.mobile.nativead.core.util.AdLogger;
import adsdk.mobile.nativead.core.util.TipsManager;

import com.google.android.gms.ads.formats.i_2;

import java.util.Map;

public class MobileNativeAdView extends FrameLayout {

    private String adUnitId;
    private boolean isPauseAd;
    /**
     * Defaults to true, so tips show unless an attribute or setShowTips(false) turns them off.
     */
    private boolean showTips = true;
    private NativeAdListener nativeAdListener;
    private ImageView placeHolderImage;
    private Map<String, String> customParams;

    public MobileNativeAdView(Context context) {
        // Passing null attributes makes loadAttributes fall back to its defaults: no unit id,
        // isPauseAd false, showTips true.
        this(context, null);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setCustomParams(Map<String, String> customParams) {
        this.customParams = customParams;
    }

    public void setImagePlaceHolder(Drawable drawable) {
        // Created lazily and reused. CENTER_CROP is set only when the view is first made, so a
        // scale type chosen earlier by setImagePlaceHolderWithScaleType is kept.
        if (placeHolderImage == null) {
            placeHolderImage = new ImageView(getContext());
            placeHolderImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        placeHolderImage.setImageDrawable(drawable);
    }

    public void setIsPauseAd(boolean isPauseAd) {
        this.isPauseAd = isPauseAd;
    }

    public void setNativeAdListener(NativeAdListener nativeAdListener) {
        this.nativeAdListener = nativeAdListener;
    }

    public void setShowTips(boolean showTips) {
        this.showTips = showTips;
    }

    public MobileNativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadAttributes(context, attrs);
    }

    private void loadAttributes(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.MobileNativeAdView);
        adUnitId = array.getString(R.MobileNativeAdView_adUnitId);
        isPauseAd = array.getBoolean(R.MobileNativeAdView_isPauseAd, false);
        showTips = array.getBoolean(R.MobileNativeAdView_showTips, true);
        // Recycling returns the TypedArray for reuse, so every value is copied into a field before
        // this call and the array is not touched afterwards.
        array.recycle();
    }

    public void setImagePlaceHolder(int resID) {
        if (placeHolderImage == null) {
            placeHolderImage = new ImageView(getContext());
            placeHolderImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        placeHolderImage.setImageDrawable(getContext().getResources().getDrawable(resID));
    }

    public void setImagePlaceHolderWithScaleType(int resID, String scaleType) {
        if (placeHolderImage == null) {
            // A view created here keeps ImageView's default scale type unless scaleType names one
            // of the two values below.
            placeHolderImage = new ImageView(getContext());
        }
        // Only "fit_xy" and "center_crop" are recognised, case-sensitively; null or any other
        // string leaves the current scale type unchanged.
        if (scaleType != null) {
            if (scaleType.equals("fit_xy")) {
                placeHolderImage.setScaleType(ImageView.ScaleType.FIT_XY);
            }else if (scaleType.equals("center_crop")) {
                placeHolderImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
        }
        placeHolderImage.setImageDrawable(getContext().getResources().getDrawable(resID));
    }


    public void loadAd(){
        // Fails fast on a null or empty unit id before anything is registered with AdManager.
        if(adUnitId == null || adUnitId.equals("")){
            throw new IllegalArgumentException("You must provide an adUnit in xml or call setAdUnit() first");
        }
        AdManager adManager = AdManager.getInstance(getContext());
        adManager.registerView(this);
        // Hands over whatever placeholder exists now, which is null if no setImagePlaceHolder
        // variant has been called.
        adManager.setImagePlaceHolder(placeHolderImage);
        adManager.setCustomParams(customParams);
        adManager.loadAd(adUnitId, new NativeAdListener() {
            @Override
            public void onAdOpened() {
                AdLogger.log("MobileNativeAdView  onAdOpened");
                if(nativeAdListener != null){
                    nativeAdListener.onAdOpened();
                }
            }

            @Override
            public void onAdFailedToLoad(String errMsg) {
                AdLogger.log("MobileNativeAdView  onAdFailedToLoad errMsg: " + errMsg);
                if(nativeAdListener != null){
                    nativeAdListener.onAdFailedToLoad(errMsg);
                }
            }

            @Override
            public void onAdLoaded(i_2 nativeAd) {
                AdLogger.log("MobileNativeAdView  onAdLoaded");
                if(nativeAdListener != null){
                    nativeAdListener.onAdLoaded(nativeAd);
                }
                // isPauseAd and showTips are read here, when the ad arrives, so setters called
                // after loadAd() but before the load completes still take effect.
                if(isPauseAd){
                    TipsManager.getInstance().showPauseAd(MobileNativeAdView.this, nativeAd, showTips);
                }else{
                    TipsManager.getInstance().show(MobileNativeAdView.this, nativeAd);
                }
            }
        });
    }
}
