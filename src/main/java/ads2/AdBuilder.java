package ads2;

import ads.listener.BaseAdCallbacks;
import ads3.LogUtil2;

import U2.else__2;
import U2.final__2;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.nativead.NativeCustomFormatAd;

import java.util.Map;

public class AdBuilder {
    public static boolean initialized = true;
    public Context context;
    public ViewGroup adContainer;
    public else__2 adLoader;
    public V2.if__2 adRequest;
    public Map<String, String> customParams;

    public AdBuilder() {
    }

    public static AdBuilder getInstance(Context context) {
        // MobileAds.if__5 runs only on the first call; the context passed later is used for
        // nothing but that.
        if (initialized) {
            MobileAds.if__5(context);
            initialized = false;
        }
        // Every call returns the same shared instance, so setContext, setCustomParams and
        // setAdContainer settings carry over between callers.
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

    public final void buildAdRequest() {
        V2.if__2.if__3 builder = new V2.if__2.if__3();
        // Unlike AdManager, null values are passed to the builder as well.
        if (customParams != null) {
            // every custom param is added to the request
            for (String key : customParams.keySet()) {
                LogUtil2.log("custom params --- key = " + key + " & value = " + customParams.get(key));
                builder.if__5(key, customParams.get(key));
            }
        }
        adRequest = builder.this__4();
    }

    public void displayImage(ImageView image) {
        // adContainer is not checked here; setAdContainer must be called before any image is
        // shown.
        if (image != null) {
            adContainer.removeAllViews();
            adContainer.addView(image);
        }
    }

    public AdBuilder loadNativeAd(String adUnitId, BaseAdCallbacks callbacks) {
        // setContext must be called first, or the loader is built with a null context.
        buildAdRequest();
        // custom format ad loader with its listener
        adLoader = new else__2.if__2(context, adUnitId)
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
        adLoader.for__4(adRequest);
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
        public static final AdBuilder INSTANCE = new AdBuilder();

        public static AdBuilder getInstance() {
            return INSTANCE;
        }
    }
}
