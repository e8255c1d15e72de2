/*
 * Binder-backed callback interface for an ad's lifecycle events; load results arrive as an error
 * parcel and failures arrive as integer codes.
 */
package ads.client;

import android.os.IInterface;

public interface AdLifecycleListener extends IInterface {
    void onAdClosed();

    void onAdCompleted();

    void onAdDismissed();

    void onAdImpression();

    void onAdLeftApplication();

    void onAdLoaded(AdErrorParcel adErrorParcel);

    void onAdOpened();

    void onAdStarted();

    void onErrorCode(int errorCode);
}
