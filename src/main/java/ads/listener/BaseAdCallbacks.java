/*
 * Reports ad load errors by code and loaded plain or native ads.
 */
package ads.listener;

public interface BaseAdCallbacks {
    void onError(String code);
    void onAdLoaded();
    void onNativeAdLoaded(com.google.android.gms.ads.nativead.NativeCustomFormatAd ad);
}
