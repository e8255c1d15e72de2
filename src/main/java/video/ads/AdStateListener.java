/*
 * The first seven methods are events the page reacts to; the last two are queries the page answers
 * about the running ad.
 */
package video.ads;

/**
 * What a player page hears from VideoAdManager about its video ad, and what it tells the ad about
 * the ad's own progress.
 */
public interface AdStateListener {
    void onAdParsed(boolean adLoaded, boolean adParsed);

    void onAdParseError();

    void onAdLoaded(int index);

    void onAdClicked();

    void onContentPauseRequest();

    void onContentResumeRequest(int adIndex);

    void onAdBreakEnd();

    long getAdDuration();

    long getAdPosition();
}
