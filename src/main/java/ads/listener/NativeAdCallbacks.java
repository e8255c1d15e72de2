package ads.listener;

/**
 * Callbacks for native ad loading, errors, showing and closing.
 */
public interface NativeAdCallbacks {

    void onError(final String code);
    void onAdShow(final boolean refresh);
    void onAdLoaded();
    void onNativeAdLoaded(com.google.android.gms.ads.nativead.NativeCustomFormatAd ad);
    void onAdClosed();

}
