/*
 * AdManagerStub implementation returned by the AppOpenLoadTask and BannerLoadTask fallbacks. Its
 * only state is the lifecycle listener set by setAdLifecycleListener; every other setter ignores
 * its argument, and every getter returns null, false or an empty Bundle. loadAd(AdRequest) logs a
 * warning, posts an AdFailedLoadRunnable to MainHandler.handler and returns false, so the failure
 * reaches the listener later. The two-argument loadAd does nothing.
 */
package ads.client;

import android.os.Bundle;

import com.google.android.gms.internal.ads.Af;
import com.google.android.gms.internal.ads.An;
import com.google.android.gms.internal.ads.Io;
import com.google.android.gms.internal.ads.nc;
import com.google.android.gms.internal.ads.wn;

import dynamic.IObjectWrapper;
import util.AdLogger;
import util.MainHandler;

public final class StubAdListener extends AdManagerStub {
    /**
     * Written only by setAdLifecycleListener and read by AdFailedLoadRunnable through getCallback;
     * it is null until set.
     */
    public AdLifecycleListener callback;

    /**
     * Static accessor for AdFailedLoadRunnable, which reads the listener when it runs rather than
     * when it is posted.
     */
    public static AdLifecycleListener getCallback(StubAdListener listener) {
        return listener.callback;
    }

    @Override
    public final Bundle getAdMetadata() {
        // Returns a new empty Bundle on each call, never null.
        return new Bundle();
    }

    @Override
    public final void setAdLifecycleListener(AdLifecycleListener callback) {
        this.callback = callback;
    }

    @Override
    public final void setAdRequestInfo(AdRequestInfo2 adRequestInfo) {
    }

    @Override
    public final String getMediationAdapterClassName() {
        return null;
    }

    @Override
    public final void destroy() {
    }

    @Override
    public final AdRequestInfo2 getAdRequestInfo() {
        return null;
    }

    @Override
    public final AdLifecycleListener getAdLifecycleListener() {
        // Returns null even after setAdLifecycleListener, so the stored listener cannot be read
        // back this way; only the static getCallback exposes it.
        return null;
    }

    @Override
    public final AdShowCallback getAdShowCallback() {
        return null;
    }

    @Override
    public final ResponseInfo getResponseInfo() {
        return null;
    }

    @Override
    public final VideoController getVideoController() {
        return null;
    }

    @Override
    public final boolean isLoading() {
        // Reports not loading even right after loadAd, because that call has already decided the
        // failure.
        return false;
    }

    @Override
    public final boolean isReady() {
        return false;
    }

    @Override
    public final void pause() {
    }

    @Override
    public final void resume() {
    }

    @Override
    public final void show() {
    }

    @Override
    public final void setManualImpressionsEnabled(boolean enabled) {
    }

    @Override
    public final void setImmersiveMode(boolean enabled) {
    }

    @Override
    public final void setUserId(String userId) {
    }

    @Override
    public final IObjectWrapper getObjectWrapper() {
        return null;
    }

    @Override
    public final boolean isPaused() {
        return false;
    }

    @Override
    public final void setActivity(IObjectWrapper iObjectWrapper) {
    }

    @Override
    public final void setAdRequestParams(AdRequestParams adRequestParams) {
    }

    @Override
    public final String getAdapterName() {
        return null;
    }

    @Override
    public final String getAdapterVersion() {
        return null;
    }

    @Override
    public final void setResponse(An response, String data) {
    }

    @Override
    public final void setContext(AdManagerParams adManagerParams) {
    }

    @Override
    public final void setOnPaidEventListener(PaidEventListener paidEventListener) {
    }

    @Override
    public final void setNativeAdOptions(nc options) {
    }

    @Override
    public final void setAdShowCallback(AdShowCallback showCallback) {
    }

    @Override
    public final void setLoadListener(LoadListener loadListener) {
    }

    @Override
    public final void dismiss() {
    }

    @Override
    public final void setUserEarnedRewardListener(Io listener) {
    }

    @Override
    public final void setAdStateListener(AdStateListener adStateListener) {
    }

    @Override
    public final void setInitializationCallback(InitCallback initCallback) {
    }

    @Override
    public final void setAdUnitId(String adUnitId) {
    }

    @Override
    public final void setAdManagerCallback(Af callback) {
    }

    @Override
    public final void loadAd(AdRequest adRequest, AdLoadCallback adLoadCallback) {
    }

    @Override
    public final void setAdEventListener(AdEventListener adEventListener) {
    }

    @Override
    public final void setAdFormatHandler(wn handler) {
    }

    @Override
    public final void setCorrelationIdProvider(CorrelationIdProviderProxy correlationIdProviderProxy) {
    }

    @Override
    public final boolean loadAd(AdRequest request) {
        // The warning is logged on every call, and the request itself is never inspected.
        AdLogger.logWarning("This app is using a lightweight version of the Google Mobile Ads SDK that requires the latest Google Play services to be installed, but Google Play services is either missing or out of date.");
        // The runnable is posted rather than called inline, so loadAd returns false before the
        // listener hears of the failure. A listener set before the runnable runs still receives
        // error code 1.
        MainHandler.handler.post(new AdFailedLoadRunnable(this));
        return false;
    }
}
