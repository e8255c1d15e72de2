/*
 * Loads Google Ad Manager ads and puts views into a host container. loadBannerAd builds an
 * AdManagerAdView sized by its unit ID, loadNativeAd builds an SDK loader for one custom native
 * format, and both report back through callbacks. Each load first calls buildAdRequest, which
 * turns customParams into custom targeting and stores the result in adRequest, so setCustomParams
 * must come before the load it should affect. The static appContext, written by every constructor,
 * is the context both loads build with. The display methods swap the container's content, so
 * setAdContainer has to run before displayImageView or displayAd.
 */
package ads2;

import ads.listener.BaseAdCallbacks;
import ads.listener.FullAdCallbacks;
import ads3.LogUtil2;
import app.zalrirex.ZalriRex;
import app.util2.LogUtils;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.nativead.NativeCustomFormatAd;

import java.util.Map;

public class AdLoader {
    /**
     * Public and not final, so any code can change the tag that getTag returns and that the banner
     * failure log uses.
     */
    public static String TAG = "ITACommonAdManager";
    /**
     * Public and static and shared by all instances, so setting it back to true makes the next
     * construction call MobileAds.initialize again.
     */
    public static boolean initialized = true;
    /**
     * Null until the first AdLoader is constructed; loadBannerAd and loadNativeAd both build with
     * it.
     */
    public static Context appContext;
    /**
     * Null until setAdContainer runs; only displayImage checks it for null.
     */
    public ViewGroup adContainer;
    /**
     * Overwritten by each loadBannerAd through setAdSize, so it holds the size of the most recent
     * banner.
     */
    public AdSize adSize;
    /**
     * Written with its full package name because this class is also called AdLoader; set by
     * loadNativeAd.
     */
    public com.google.android.gms.ads.AdLoader adLoader;
    /**
     * Replaced by buildAdRequest at the start of every load, so it always reflects customParams as
     * they were at the last load.
     */
    public AdManagerAdRequest adRequest;
    /**
     * Null until setCustomParams is called; a null map gives requests with no targeting.
     */
    public Map<String, String> customParams;

    public AdLoader(Context context) {
        // The flag starts true and is cleared after the first construction, so MobileAds.initialize
        // runs once per process no matter how many managers are built.
        if (initialized) {
            MobileAds.initialize(context);
            initialized = false;
        }
        // The context is stored in a static field, so every instance shares the context of
        // whichever manager was built last.
        appContext = context;
    }

    /**
     * Reads the static TAG at call time, so a reassigned TAG shows up in later log lines.
     */
    public static String getTag() {
        return TAG;
    }

    /**
     * Replaces whatever the container holds with the image; unlike displayImageView it returns
     * nothing, so it cannot end a call chain.
     */
    public void displayImage(ImageView image) {
        // Both the image and the container may be null here; either one makes this a no-op.
        if (image != null && adContainer != null) {
            adContainer.removeAllViews();
            adContainer.addView(image);
        }
    }

    /**
     * Returns this so calls can be chained, for example
     * setAdContainer(c).setCustomParams(p).loadNativeAd(id, cb).
     */
    public AdLoader setAdContainer(ViewGroup viewGroup) {
        adContainer = viewGroup;
        return this;
    }


    /**
     * Same replacement as displayImage, but it returns this for chaining.
     */
    public AdLoader displayImageView(ImageView imageView) {
        if (imageView != null) {
            // Unlike displayImage, the container is not checked, so setAdContainer must be called
            // first.
            adContainer.removeAllViews();
            adContainer.addView(imageView);
        }
        return this;
    }

    /**
     * Reads adContainer without a check, like displayImageView, so setAdContainer must have run
     * first; a null ad does nothing.
     */
    public void displayAd(AdManagerAdView ad) {
        if (ad != null) {
            // Any view already in the container is removed, so it holds only the new ad.
            adContainer.removeAllViews();
            adContainer.addView(ad);
        }
    }

    /**
     * Starts from a fresh builder on every call, so targeting from an earlier load never carries
     * over. For example, customParams {"genre" -> "news", "ep" -> null} gives a request targeting
     * only genre=news, while both keys are logged. Being final, subclasses cannot change how the
     * request is built.
     */
    public final void buildAdRequest() {
        AdManagerAdRequest.Builder builder = new AdManagerAdRequest.Builder();
        // With no custom params the request is built empty.
        if (customParams != null) {
            // every non-null custom param is added to the request
            for (String key : customParams.keySet()) {
                LogUtil2.log("custom params --- key = " + key + " & value = " + customParams.get(key));
                String value = customParams.get(key);
                // Null values are skipped while their keys are still logged.
                if (value != null)
                    builder.addCustomTargeting(key, value);
            }
        }
        adRequest = builder.build();
    }

    /**
     * AdSize takes its width and height in density-independent pixels; the new size replaces the
     * one in adSize.
     */
    public void setAdSize(int width, int height) {
        adSize = new AdSize(width, height);
    }

    /**
     * Creates a new AdManagerAdView on every call and starts its load. The view reaches the caller
     * only through callbacks.onBannerAdLoaded and is not put into adContainer here. For example, a
     * unit ID equal to ZalriRex.overlayShortsUrl gives a 125x125 banner.
     */
    public AdLoader loadBannerAd(String adUnitId, FullAdCallbacks callbacks) {
        LogUtil2.log("adUnitId is " + adUnitId);
        buildAdRequest();
        // Built with the shared static appContext, so some AdLoader must have been constructed
        // before this runs.
        AdManagerAdView adView = new AdManagerAdView(appContext);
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
        // The listener captures adView and callbacks; callbacks must be non-null, because
        // onAdLoaded calls it without a check.
        adView.setAdListener(new AdListener() {

            @Override
            public void onAdLoaded() {
                // Hands over the view itself, so the callback decides where it is shown, for
                // example through displayAd.
                callbacks.onBannerAdLoaded(adView);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // Load errors are only logged; the callbacks are not told.
                super.onAdFailedToLoad(loadAdError);
                LogUtils.INSTANCE.logDebug(getTag(), "loadAdError = " + loadAdError.getMessage());
            }
        });
        // load the banner with the built request
        adView.loadAd(adRequest);
        // Returns before the ad arrives, because loadAd works asynchronously and results come back
        // through the listener.
        return this;
    }

    /**
     * Stores the caller's map itself, not a copy, so entries the caller changes before the next
     * load end up in that load's request.
     */
    public AdLoader setCustomParams(Map<String, String> params) {
        this.customParams = params;
        return this;
    }

    /**
     * Starts a load for one custom native format, whose format ID string is passed to the SDK as
     * written; the trailing null registers no custom click listener. On success the callbacks get
     * the NativeCustomFormatAd through onNativeAdLoaded and a plain onAdLoaded from the ad
     * listener. On failure they get onError with the SDK's message. The method returns before any
     * of these arrive.
     */
    public AdLoader loadNativeAd(String adUnitId, BaseAdCallbacks callbacks) {
        // Each load rebuilds adRequest from the current customParams, so changes made after this
        // call do not affect this request.
        buildAdRequest();
        // custom format ad loader with its listener
        adLoader = new com.google.android.gms.ads.AdLoader.Builder(appContext, adUnitId)
                .forCustomFormatAd("11966767", new NativeCustomFormatAd.OnCustomFormatAdLoadedListener() {
                    @Override
                    public void onCustomFormatAdLoaded(NativeCustomFormatAd nativeAd) {
                        callbacks.onNativeAdLoaded(nativeAd);
                    }
                }, null)
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        // Carries no ad; the ad itself only arrives through onNativeAdLoaded
                        // above.
                        callbacks.onAdLoaded();
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError error) {
                        super.onAdFailedToLoad(error);
                        // Only the message text is passed on; the code and domain of the
                        // LoadAdError stay here.
                        callbacks.onError(error.getMessage());
                    }
                })
                .build();
        // adLoader is replaced on every call; only the most recent loader stays referenced.
        adLoader.loadAd(adRequest);
        // Returns this for chaining; the newly built loader stays reachable through the adLoader
        // field.
        return this;
    }
}
