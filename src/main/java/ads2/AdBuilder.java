/*
 * Loads a Google Ad Manager custom-format native ad and puts image views into a container. Callers
 * get one shared instance through getInstance, which also initializes the Mobile Ads SDK on its
 * first call. They then set the context, container and optional targeting params through chained
 * setters. loadNativeAd builds the request from those params, starts the loader and passes load,
 * success and failure events to the given callbacks. Every caller shares this one instance, so
 * settings left by one caller stay in place for the next.
 */
package ads2;

import ads.listener.BaseAdCallbacks;
import ads3.LogUtil2;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.nativead.NativeCustomFormatAd;

import java.util.Map;

public class AdBuilder {
    /**
     * True means the SDK has not been initialized yet; getInstance sets it to false after the
     * first initialization.
     */
    public static boolean initialized = true;
    public Context context;
    public ViewGroup adContainer;
    public AdLoader adLoader;
    public AdManagerAdRequest adRequest;
    /**
     * Targeting key-value pairs read by buildAdRequest; when null, the request carries no custom
     * targeting.
     */
    public Map<String, String> customParams;

    public AdBuilder() {
    }

    public static AdBuilder getInstance(Context context) {
        // MobileAds.initialize runs only on the first call; the context passed later is used for
        // nothing but that.
        if (initialized) {
            MobileAds.initialize(context);
            initialized = false;
        }
        return AdBuilder.InstanceHolder.getInstance();
    }

    public AdBuilder setContext(Context context) {
        this.context = context;
        return this;
    }

    public AdBuilder setCustomParams(Map<String, String> params) {
        this.customParams = params;
        return this;
    }

    /**
     * Replaces adRequest with a fresh request on each call, built from whatever customParams holds
     * at that moment.
     */
    public final void buildAdRequest() {
        AdManagerAdRequest.Builder builder = new AdManagerAdRequest.Builder();
        if (customParams != null) {
            // every custom param is added to the request
            for (String key : customParams.keySet()) {
                LogUtil2.log("custom params --- key = " + key + " & value = " + customParams.get(key));
                builder.addCustomTargeting(key, customParams.get(key));
            }
        }
        adRequest = builder.build();
    }

    /**
     * Replaces the container's content with the image, and does nothing for a null image.
     * setAdContainer must have run first, because adContainer is used without a null check.
     */
    public void displayImage(ImageView image) {
        if (image != null) {
            adContainer.removeAllViews();
            adContainer.addView(image);
        }
    }

    /**
     * Requires context to be set first. The request is rebuilt so the current customParams apply.
     * The custom-format listener passes the ad object on, while the AdListener reports the general
     * outcome.
     */
    public AdBuilder loadNativeAd(String adUnitId, BaseAdCallbacks callbacks) {
        buildAdRequest();
        // custom format ad loader with its listener
        adLoader = new AdLoader.Builder(context, adUnitId)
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
                        callbacks.onAdLoaded();
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError error) {
                        super.onAdFailedToLoad(error);
                        // Only the message text reaches the callbacks, not the error code.
                        callbacks.onError(error.getMessage());
                    }
                })
                .build();
        adLoader.loadAd(adRequest);
        return this;
    }

    public AdBuilder showImage(ImageView imageView) {
        if (imageView != null) {
            adContainer.removeAllViews();
            adContainer.addView(imageView);
        }
        return this;
    }

    public AdBuilder setAdContainer(ViewGroup viewGroup) {
        adContainer = viewGroup;
        return this;
    }

    public static class InstanceHolder {
        /**
         * The JVM creates this once, when InstanceHolder is first used, so the whole process
         * shares one instance.
         */
        public static final AdBuilder INSTANCE = new AdBuilder();

        public static AdBuilder getInstance() {
            return INSTANCE;
        }
    }
}
