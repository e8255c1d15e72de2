package ads2;

import ads.listener.BaseAdCallbacks;
import ads.listener.FullAdCallbacks;
import ads3.LogUtil2;
import app.zalrirex.ZalriRex;
import app.util2.LogUtils;

import U2.else__2;
import U2.final__2;
import U2.this__2;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.nativead.NativeCustomFormatAd;

import java.util.Map;

public class AdManager {
    public static String TAG = "ITACommonAdManager";
    public static boolean initialized = true;
    public static Context appContext;
    public ViewGroup adContainer;
    public this__2 adSize;
    public else__2 adLoader;
    public V2.if__2 adRequest;
    public Map<String, String> customParams;

    public AdManager(Context context) {
        // The flag starts true and is cleared after the first construction, so MobileAds.if__5
        // runs once per process no matter how many managers are built.
        if (initialized) {
            MobileAds.if__5(context);
            initialized = false;
        }
        // The context is stored in a static field, so every instance shares the context of
        // whichever manager was built last.
        appContext = context;
    }

    public static String getTag() {
        return TAG;
    }

    public void displayImage(ImageView image) {
        // Both the image and the container may be null here; either one makes this a no-op.
        if (image != null && adContainer != null) {
            adContainer.removeAllViews();
            adContainer.addView(image);
        }
    }

    public AdManager setAdContainer(ViewGroup viewGroup) {
        adContainer = viewGroup;
        return this;
    }


    public AdManager displayImageView(ImageView imageView) {
        if (imageView != null) {
            // Unlike displayImage, the container is not checked, so setAdContainer must be called
            // first.
            adContainer.removeAllViews();
            adContainer.addView(imageView);
        }
        return this;
    }

    public void displayAd(V2.for__2 ad) {
        if (ad != null) {
            // Any view already in the container is removed, so it holds only the new ad.
            adContainer.removeAllViews();
            adContainer.addView(ad);
        }
    }

    public final void buildAdRequest() {
        V2.if__2.if__3 builder = new V2.if__2.if__3();
        // With no custom params the request is built empty.
        if (customParams != null) {
            // every non-null custom param is added to the request
            for (String key : customParams.keySet()) {
                LogUtil2.log("custom params --- key = " + key + " & value = " + customParams.get(key));
                String value = customParams.get(key);
                // Null values are skipped while their keys are still logged.
                if (value != null)
                    builder.if__5(key, value);
            }
        }
        adRequest = builder.this__4();
    }

    public void setAdSize(int width, int height) {
        adSize = new this__2(width, height);
    }

    public AdManager loadBannerAd(String adUnitId, FullAdCallbacks callbacks) {
        LogUtil2.log("adUnitId is " + adUnitId);
        buildAdRequest();
        V2.for__2 adView = new V2.for__2(appContext);
        // Unit IDs equal to the pause image path get 300x250, overlay paths get 125x125, and all
        // others get 320x50; adUnitId must not be null.
        if (adUnitId.equals(ZalriRex.pauseImageUrl)) {
            setAdSize(300, 250);
        } else if (adUnitId.equals(ZalriRex.overlayUrl) || adUnitId.equals(ZalriRex.overlayShortsUrl)) {
            setAdSize(125, 125);
        } else {
            setAdSize(320, 50);
        }
        // The size set just above is read from the adSize field, so it must be set before this
        // line.
        adView.setAdSizes(adSize);
        adView.setAdUnitId(adUnitId);
        adView.setAdListener(new U2.try__2() {

            @Override
            public void public__3() {
                callbacks.onAdAction(adView);
            }

            @Override
            public void this__4(final__2 loadAdError) {
                // Load errors are only logged; the callbacks are not told.
                super.this__4(loadAdError);
                LogUtils.instance.logDebug(getTag(), "loadAdError = " + loadAdError.new__4());
            }
        });
        // load the banner with the built request
        adView.case__4(adRequest);
        return this;
    }

    public AdManager setCustomParams(Map<String, String> params) {
        this.customParams = params;
        return this;
    }

    public AdManager loadNativeAd(String adUnitId, BaseAdCallbacks callbacks) {
        // Each load rebuilds adRequest from the current customParams, so changes made after this
        // call do not affect this request.
        buildAdRequest();
        // custom format ad loader with its listener
        adLoader = new else__2.if__2(appContext, adUnitId)
                .for__4("11966767", new NativeCustomFormatAd.OnCustomFormatAdLoadedListener() {
                    @Override
                    public void onCustomFormatAdLoaded(NativeCustomFormatAd nativeAd) {
                        callbacks.onNativeAdLoaded(nativeAd);
                    }
                }, null)
                .try__4(new U2.try__2() {
                    @Override
                    public void return__3() {
                        super.return__3();
                        callbacks.onAdLoaded();
                    }

                    @Override
                    public void this__4(final__2 error) {
                        super.this__4(error);
                        callbacks.onError(error.new__4());
                    }
                })
                .if__5();
        // adLoader is replaced on every call; only the most recent loader stays referenced.
        adLoader.for__4(adRequest);
        return this;
    }
}
