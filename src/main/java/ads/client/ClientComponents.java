/*
 * Holds the factories used to build ad objects and starts one loader task for each requested ad
 * kind. Each create method builds a task bound to this instance, calls its run method with a
 * context and a boolean flag, and casts the untyped result to the expected interface. Only the
 * overlay path sets that flag from data; every other path passes false. The static accessors take
 * an instance and read its stored factories, or read and write its mutable pending-ad slot.
 */
package ads.client;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.google.android.gms.internal.ads.Nn;
import com.google.android.gms.internal.ads.Oh;
import com.google.android.gms.internal.ads.Ph;
import com.google.android.gms.internal.ads.Vo;
import com.google.android.gms.internal.ads.Xg;
import com.google.android.gms.internal.ads.bq;
import com.google.android.gms.internal.ads.gn;
import com.google.android.gms.internal.ads.ip;
import com.google.android.gms.internal.ads.kn;
import com.google.android.gms.internal.ads.nn;
import com.google.android.gms.internal.ads.rl;

public final class ClientComponents {
    public final AdManagerCreator adManagerFactory;
    public final AdLoaderBuilderFactory adLoaderBuilderFactory;
    public final AdOverlayCreator adOverlayFactory;
    public final Oh interstitialFactory;
    public final kn nativeAdFactory;
    public final Ph rewardedFactory;
    public final AppFactory appFactory;

    public ClientComponents(AdManagerCreator adManagerCreator, AdOverlayCreator adOverlayCreator, AdLoaderBuilderFactory adLoaderBuilderFactory, Oh interstitialFactory, ip ip, kn nativeAdFactory, Ph rewardedFactory, AppFactory appFactory) {
        this.adManagerFactory = adManagerCreator;
        this.adOverlayFactory = adOverlayCreator;
        this.adLoaderBuilderFactory = adLoaderBuilderFactory;
        this.interstitialFactory = interstitialFactory;
        this.nativeAdFactory = nativeAdFactory;
        this.rewardedFactory = rewardedFactory;
        this.appFactory = appFactory;
    }

    /**
     * Unlike the final factory fields, this slot can change: it starts null and is set through
     * setPendingAd or by direct assignment, since it is public.
     */
    public Nn pendingAd;

    public static AdLoaderBuilderFactory getAdLoaderBuilderFactory(ClientComponents components) {
        return components.adLoaderBuilderFactory;
    }

    public static Oh getInterstitialFactory(ClientComponents components) {
        return components.interstitialFactory;
    }

    public static kn getNativeAdFactory(ClientComponents components) {
        return components.nativeAdFactory;
    }

    public static AdManagerCreator getAdManagerFactory(ClientComponents components) {
        return components.adManagerFactory;
    }

    public static AdOverlayCreator getAdOverlayFactory(ClientComponents components) {
        return components.adOverlayFactory;
    }

    public static void setPendingAd(ClientComponents components, Nn pendingAd) {
        components.pendingAd = pendingAd;
    }

    public static AppFactory getAppFactory(ClientComponents components) {
        return components.appFactory;
    }

    public static Nn getPendingAd(ClientComponents components) {
        return components.pendingAd;
    }

    /**
     * A null result from run casts without error and is returned unchanged, so callers of this and
     * the sibling create methods can receive null.
     */
    public final Vo createAdLoaderBuilder(final Context context, final String str, rl listener) {
        return (Vo) new AdLoaderBuilderTask(this, context, str, listener).run(context, false);
    }

    public final AdLoader2 createAdLoader(Context context, String str, rl listener) {
        return (AdLoader2) new AdLoaderTask(this, context, str, listener).run(context, false);
    }

    public final Xg createAdOverlay(Context context, FrameLayout frameLayout, FrameLayout secondFrameLayout) {
        return (Xg) new AdOverlayTask(this, frameLayout, secondFrameLayout, context).run(context, false);
    }

    public final OutOfContextTester createAppOpenAd(Context context, rl listener) {
        return (OutOfContextTester) new AppOpenAdTask(this, context, listener).run(context, false);
    }

    public final AdPreloader createSignalGenerator(Context context, rl listener) {
        return (AdPreloader) new AdPreloaderTask(this, context, listener).run(context, false);
    }

    public final AdManager createBannerAdManager(Context context, AdRequestInfo2 adRequestInfo2, String str, rl listener) {
        return (AdManager) new BannerAdManagerTask(this, context, adRequestInfo2, str, listener).run(context, false);
    }

    /**
     * The cast assumes SignalGeneratorTask's run yields the rewarded type. That task returns null
     * from its fallback and from failed module loads.
     */
    public final bq createRewardedAd(Context context, rl listener) {
        return (bq) new SignalGeneratorTask(this, context, listener).run(context, false);
    }

    public final AdManager createInterstitialAdManager(Context context, AdRequestInfo2 adRequestInfo2, String str, rl listener) {
        return (AdManager) new InterstitialAdManagerTask(this, context, adRequestInfo2, str, listener).run(context, false);
    }

    /**
     * Unlike the other create methods, this one uses the activity as the context and takes the run
     * flag from the intent that launched it.
     */
    public final nn createOverlay(Activity activity) {
        DynamiteLoaderTask overlayTask = new OverlayTask(this, activity);
        Intent intent = activity.getIntent();
        // Defaults to false, so an intent without the extra behaves like every other create
        // method.
        boolean useClientJar = false;
        // hasExtra is checked first only so the missing case can be logged; getBooleanExtra would
        // return the same false default on its own.
        if (!intent.hasExtra("com.google.android.gms.ads.internal.overlay.useClientJar")) {
            util.AdLogger.log("useClientJar flag not found in activity intent extras.");
        } else {
            useClientJar = intent.getBooleanExtra("com.google.android.gms.ads.internal.overlay.useClientJar", false);
        }
        return (nn) overlayTask.run(activity, useClientJar);
    }

    public final gn createNativeAd(Context context, rl listener) {
        return (gn) new NativeAdTask(this, context, listener).run(context, false);
    }

    /**
     * Reports one analytics event with the client version under the gmob-apps label. For example,
     * flow "banner" produces a bundle with action no_ads_fallback and flow banner.
     */
    public static void logNoAdsFallback(Context context, String flow) {
        Bundle bundle = new Bundle();
        bundle.putString("action", "no_ads_fallback");
        bundle.putString("flow", flow);
        ClientServices.getUtil().reportEvent(context, ClientServices.getVersionInfo().version, "gmob-apps", bundle, true);
    }

}
