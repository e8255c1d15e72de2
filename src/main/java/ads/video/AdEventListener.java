/*
 * Callback contract for video ad playback, covering state and volume changes and lifecycle events,
 * plus queries for the ad's duration and current position.
 */
package ads.video;

public interface AdEventListener {
    public void onVolumeChanged(int percentage);

    public void onAdStateChanged(boolean isPaused, boolean isMuted);

    public void onAdSkipped();

    public void onAdCompleted();

    public void onAdClosed();

    public void onAdStarted();

    public void onAdResumed();

    public void onAdPaused();

    public long getAdDuration();

    public long getAdPosition();
}
