/*
 * Declares the operations one ad object exposes over binder: setting its ad unit, size, user id,
 * video and playback options, registering the many listener and callback types, and loading,
 * showing, pausing, resuming, stopping and destroying it. It also reads back the ad's state, size,
 * listeners, response info and video controller. As an IInterface, an implementation can be a
 * local object or a proxy for one in another process.
 */
package ads.client;

import android.os.Bundle;
import android.os.IInterface;

import com.google.android.gms.internal.ads.Af;
import com.google.android.gms.internal.ads.An;
import com.google.android.gms.internal.ads.Io;
import com.google.android.gms.internal.ads.nc;
import com.google.android.gms.internal.ads.wn;

import wrapper.ObjectHandle;

public interface AdManager extends IInterface {

    ObjectHandle getWrappedAdView();

    boolean loadAd(AdRequestParcel adRequestParcel);

    void setAdClickListener(AdClickEvent adClickEvent);

    void setAdMetadataCallback(IAdMetadataCallback iAdMetadataCallback);

    void setAdSize(AdSizeParcel adSizeParcel);

    void setImmersiveMode(boolean z);

    void setManualImpressionsEnabled(boolean z);

    void setRewardedListener(Io io);

    void setAdInfo(nc info);

    void setPaidEventListener(IntValueParcelable intValueParcelable);

    void setUserId(String str);

    void setAdUnitId(String str);

    void setPlaybackSettings(AdRequestParams adRequestParams);

    void setFullScreenContentCallback(Af af);

    /**
     * Unlike loadAd, gives no boolean result; its outcome can reach the caller only through the
     * given AdLoadCallback.
     */
    void loadAdWithOptions(AdRequestParcel adRequestParcel, AdLoadCallback adLoadCallback);

    void setAdUnitConfig(An an, String str);

    Bundle getAdInfoBundle();

    void setAdRequestListener(CompletionCallback completionCallback);

    void destroy();

    String getAdPlacementId();

    void setAdMetadataListener(AdMetadataListener adMetadataListener);

    void destroyAd();

    void setInAppPurchaseListener(AdEventListener adEventListener);

    void setAdStateListener(CorrelationIdProviderProxy correlationIdProviderProxy);

    void setAdListener(AdLifecycleListener adLifecycleListener);

    boolean isReady();

    void show();

    boolean isInitialized();

    void setVideoOptions(wn wnVar);

    void setAppEventListener(AdListener adListener);

    /**
     * The only one of the pause, resume and stop calls that takes an argument.
     */
    void pause(ObjectHandle objectHandle);

    void resume();

    void stopLoading();

    boolean isPaused();

    String getAdUnitId();

    String getMediationAdapterClassName();

    AdSizeParcel getAdSize();

    AdLifecycleListener getAdListener();

    AdListener getAppEventListener();

    ResponseInfo getResponseInfo();

    VideoController getVideoController();
}
