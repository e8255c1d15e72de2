/*
 * AdListenerBase implementation that ignores every setter except setLifecycleCallback, whose
 * argument it stores. Both createCallbacks and createLoader build an AdLoaderImpl around this
 * adapter. FailedLoadNotifier reads an AdLoaderImpl's adapter and, through getCallback, this
 * stored callback, then reports error code 1 to it.
 */
package ads.client;

import com.google.android.gms.internal.ads.Dh;
import com.google.android.gms.internal.ads.Hh;
import com.google.android.gms.internal.ads.Ig;
import com.google.android.gms.internal.ads.Nj;
import com.google.android.gms.internal.ads.Wj;
import com.google.android.gms.internal.ads.qh;
import com.google.android.gms.internal.ads.th;
import com.google.android.gms.internal.ads.wh;
import com.google.android.gms.internal.ads.zh;

import helper.ErrorCallback;
import helper.RequestCallback;

public final class AdListenerAdapter extends AdListenerBase {

    /**
     * The only state kept. It is null until setLifecycleCallback is called, and while it is null
     * the notifier skips the error report.
     */
    public AdLifecycleListener callback;

    /**
     * Static accessor used by FailedLoadNotifier that returns the field as it is, possibly null.
     */
    public static AdLifecycleListener getCallback(AdListenerAdapter adapter) {
        return adapter.callback;
    }

    @Override
    public final void setCapabilities(qh capabilities) {
    }

    @Override
    public final void setCorrelationIdProvider(CorrelationIdProviderProxy correlationIdProviderProxy) {
    }

    @Override
    public final void loadAd(Dh request, AdRequestInfo2 adRequestInfo2) {
    }

    @Override
    public final void setNativeAdCallback(th callback) {
    }

    @Override
    public final void setAdMetadataCallback(Nj callback) {
    }

    @Override
    public final void createNativeAd(String id, zh primary, wh secondary) {
    }

    @Override
    public final void setRewardedCallback(Ig callback) {
    }

    @Override
    public final void setAdRequestCallback(RequestCallback requestCallback) {
    }

    @Override
    public final void setLifecycleCallback(AdLifecycleListener callback) {
        this.callback = callback;
    }

    @Override
    public final void setAdCompleteCallback(Wj callback) {
    }

    @Override
    public final void setAdDisplayCallback(ErrorCallback errorCallback) {
    }

    @Override
    public final void setAdRewardCallback(Hh callback) {
    }

    public final AdLoader createCallbacks() {
        // Both factory methods pass null as the second argument, so they build identical loaders.
        return new AdLoaderImpl(this, null);
    }

    @Override
    public final AdLoader createLoader() {
        return new AdLoaderImpl(this, null);
    }
}
