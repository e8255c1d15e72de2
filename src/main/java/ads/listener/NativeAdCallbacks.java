package ads.listener;

/**
 * Callbacks for native ad loading, errors, mute changes and closing.
 */
public interface NativeAdCallbacks {

    void onError(final String code);
    void onMuteChanged(final boolean visible);
    void onAdLoaded();
    void onNativeAdLoaded(com.google.android.gms.ads.nativead.NativeCustomFormatAd ad);
    void onAdClosed();

}
