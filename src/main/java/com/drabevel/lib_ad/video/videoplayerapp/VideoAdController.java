/*
 * Wraps the IMA SDK to request, schedule and play VAST video ads on a VideoPlayerWithAdPlayback
 * and to report ad state to an AdEventListener. The constructor builds the loader with automatic
 * break playback turned off and hooks the player's prepare, pause and completion callbacks. A call
 * to loadAds or requestAds sends the request, and AdsLoadedHandler then sets up the returned
 * AdsManager: cue points, listeners, rendering settings and break time. Ad events then start
 * breaks, swap between ad and content, and tear the manager down when all ads finish. The flag
 * adsSkipped is shared between the error paths, the content-resume event and the player's prepare
 * callback.
 */
package com.drabevel.lib_ad.video.videoplayerapp;

import android.content.Context;
import android.view.View;

import com.google.ads.interactivemedia.v3.api.Ad;
import com.google.ads.interactivemedia.v3.api.AdDisplayContainer;
import com.google.ads.interactivemedia.v3.api.AdErrorEvent;
import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.google.ads.interactivemedia.v3.api.AdPodInfo;
import com.google.ads.interactivemedia.v3.api.AdsLoader;
import com.google.ads.interactivemedia.v3.api.AdsManager;
import com.google.ads.interactivemedia.v3.api.AdsManagerLoadedEvent;
import com.google.ads.interactivemedia.v3.api.AdsRenderingSettings;
import com.google.ads.interactivemedia.v3.api.AdsRequest;
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory;
import com.google.ads.interactivemedia.v3.api.ImaSdkSettings;
import com.google.ads.interactivemedia.v3.api.player.ContentProgressProvider;

import ads.video.AdEventListener;
import ads3.LogUtil2;

import adbreak.AdBreakHelper;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;

public class VideoAdController {

    public AdDisplayContainer adDisplayContainer;
    public AdsLoader adsLoader;
    public AdsManager adsManager;
    public VideoPlayerWithAdPlayback videoPlayer;
    public View adUiContainer;
    public ContentProgressProvider contentProgressProvider;
    public AdEventListener adPlaybackListener;
    public String adTagUrl;
    public String clickThruUrl;

    /**
     * Holds -1 until requestAds stores the caller's value; it feeds both the rendering settings
     * and the break scheduled on the player.
     */
    public double playAdsAfterTime = -1d;
    /**
     * Holds the pod index of the last loaded ad, with -2 before any ad has loaded; toAdPosition
     * maps that starting value to 2.
     */
    public int adIndex = -2;
    public boolean adBreakStarted;
    public boolean adPlaying;
    /**
     * Set by loader errors, an empty ad tag and CONTENT_RESUME_REQUESTED; pauseContent and the
     * player's prepare callback clear it, and resume checks it before reporting onAdResumed.
     */
    public boolean adsSkipped;
    public AdLogger logger;
    public ImaSdkFactory imaSdkFactory;
    public int loadVideoTimeout;

    /**
     * Maps an IMA pod index to a position code: 0 (pre-roll) gives 0, -1 (post-roll) gives -1, the
     * starting -2 gives 2, and any other index (for example 3) gives 1.
     */
    public final int toAdPosition(int ima){
        if (ima == 0)
            return 0; // pre roll
        else if (ima == -1)
            return -1; // post roll
        else if (ima == -2)
            return 2;
        else
            return 1; // mid roll
    }

    public interface AdLogger {
        void log(String message);
    }

    /**
     * Appends a newline to each message and does nothing when no logger was supplied.
     */
    public final void log(String msg)
    {
        if (logger != null)
            logger.log(msg + "\n");
    }

    public VideoAdController(Context context, VideoPlayerWithAdPlayback videoPlayer, View adUiContainer, String language, AdLogger logger) {
        this.videoPlayer = videoPlayer;
        this.adUiContainer = adUiContainer;
        adPlaying = false;
        this.logger = logger;
        imaSdkFactory = ImaSdkFactory.getInstance();

        ImaSdkSettings sdkSettings = imaSdkFactory.createImaSdkSettings();
        sdkSettings.setLanguage(language);
        // With auto play off, IMA does not start a break by itself; it fires AD_BREAK_READY and
        // waits for the listener below to call start.
        sdkSettings.setAutoPlayAdBreaks(false);

        adDisplayContainer = ImaSdkFactory.createAdDisplayContainer(videoPlayer.getAdUiContainer(), videoPlayer.getVideoAdPlayer());

        adsLoader = imaSdkFactory.createAdsLoader(context, sdkSettings, adDisplayContainer);
        // A failed load ends the ad attempt: the listener is told ads completed, the player's
        // views are removed and adsSkipped is set, which the prepare callback later reads.
        adsLoader.addAdErrorListener(new AdErrorEvent.AdErrorListener() {
            @Override
            public void onAdError(AdErrorEvent adErrorEvent) {
                String message = adErrorEvent.getError().getMessage();
                LogUtil2.logVideo("VideoPlayerController", "Ad Error: " + message);
                if (adPlaybackListener != null)
                    adPlaybackListener.onAdCompleted();
                if (videoPlayer != null)
                    videoPlayer.removeAllViews();
                adsSkipped = true;
            }
        });
        adsLoader.addAdsLoadedListener(new AdsLoadedHandler());
        // Tells the loader when content ends so IMA can play post-roll ads.
        videoPlayer.setOnContentCompleteListener(new VideoPlayerWithAdPlayback.OnContentCompleteListener() {
            @Override
            public void onContentComplete() {
                adsLoader.contentComplete();
            }
        });
        videoPlayer.setOnPreparedListener(new VideoPlayerWithAdPlayback.OnPreparedListener() {
            @Override
            public void onPrepared() {
                if (adPlaybackListener != null) {
                    if (videoPlayer != null)
                        videoPlayer.setAdUiVisible(false);
                    LogUtil2.logVideo("VideoPlayerController", "VideoAd onPrepare");
                    // When ads were skipped, only a mid-roll break reports onAdStarted; otherwise
                    // onAdSkipped is reported. In both cases the flag is cleared for the next
                    // prepare.
                    if (adsSkipped) {
                        if (AdBreakHelper.isMidRollBreak(adIndex)) {
                            LogUtil2.logVideo("VideoPlayerController", "onMidRollBreakReady pause");
                            adPlaybackListener.onAdStarted();
                        }
                    } else
                        adPlaybackListener.onAdSkipped();
                    adsSkipped = false;
                }
            }
        });

        videoPlayer.setOnPauseListener(new VideoPlayerWithAdPlayback.OnPauseListener() {
            @Override
            public void onPause() {
                if (adPlaybackListener != null) {
                    adPlaybackListener.onAdPaused();
                }
            }
        });
    }

    public void pause() {
        videoPlayer.beforePause();
        // Pauses the ad only when a manager exists and the player shows an ad; in every other case
        // the content video is paused.
        if (adsManager != null && videoPlayer.getIsAdDisplayed()) {
            adsManager.pause();
        } else {
            videoPlayer.pauseVideo();
        }
    }

    /**
     * Nulls each object after destroying it, so a second call does nothing.
     */
    public void destroy2() {
        if (adsManager != null) {
            adsManager.destroy();
            adsManager = null;
        }

        if (adDisplayContainer != null) {
            adDisplayContainer.destroy();
            adDisplayContainer = null;
        }
    }

    public boolean isAdDisplayed() {
        return videoPlayer != null && videoPlayer.getIsAdDisplayed();
    }

    public final void initAdsRendering() {
        // Rendering uses the time stored by requestAds, so initAdsRendering must run after a
        // request has been made.
        AdsRenderingSettings adsRenderingSettings = ImaSdkFactory.getInstance().createAdsRenderingSettings();
        adsRenderingSettings.setPlayAdsAfterTime(playAdsAfterTime);
        // Turns off IMA's own ad UI; the player shows its own through showAdUi and setAdUiVisible.
        adsRenderingSettings.setDisableUi(true);
        // A value of 0 keeps the SDK's default load timeout.
        if (loadVideoTimeout != 0) {
            adsRenderingSettings.setLoadVideoTimeout(loadVideoTimeout);
        }
        adsManager.init(adsRenderingSettings);
    }

    public void setContentProgressProvider(ContentProgressProvider contentProgressProvider)
    {
        this.contentProgressProvider = contentProgressProvider;
    }

    public void setAdPlaybackListener(AdEventListener listener) {
        adPlaybackListener = listener;
    }

    public void resume() {
        LogUtil2.logVideo("VideoPlayerController", "ad resume");
        videoPlayer.beforeResume();
        // Resumes the ad when one is on screen; otherwise onAdResumed is reported only if ads were
        // not skipped.
        if (adsManager != null && videoPlayer.getIsAdDisplayed()) {
            LogUtil2.logVideo("VideoPlayerController", "adsManager resume");
            adsManager.resume();
            videoPlayer.resumeAdDisplay();
        } else if (!adsSkipped) {
            if (adPlaybackListener != null) {
                LogUtil2.logVideo("VideoPlayerController", "onContentResumeRequest in resume");
                adPlaybackListener.onAdResumed();
            }
        }
    }

    /**
     * Cue points come from the AdsManager in seconds: 0 marks a pre-roll, -1 a post-roll and any
     * positive time a mid-roll. For example, [0.0, 30.0, -1.0] sets all three flags, and a null
     * list leaves all false. Only the pre-roll and post-roll flags reach the listener.
     */
    public final void parseAdBreaks(List<Float> breakTimes)
    {
        LogUtil2.logVideo("VideoPlayerController", "parseAdBreak breaks : " + breakTimes);
        boolean preRoll = false;
        boolean midRoll = false;
        boolean postRoll = false;
        if (breakTimes != null) {
            for (Float f : breakTimes) {
                double time = f;
                if (time == 0)
                    preRoll = true;
                if (time == -1)
                    postRoll = true;
                if (time > 0)
                    midRoll = true;
            }
        }
        LogUtil2.logVideo("VideoPlayerController",
                "parseAdBreak" + " preRoll :" + preRoll + ", midRoll :" + midRoll + ", postRoll :" + postRoll);

        if (adPlaybackListener != null) {
            adPlaybackListener.onAdStateChanged(preRoll, postRoll);
        }
    }

    /**
     * Converts seconds to whole milliseconds by truncation: 2.5 gives 2500, 2.9999 gives 2999, and
     * the default -1 gives -1000.
     */
    public void setAdBreakTime(double time)
    {
        videoPlayer.scheduleAdBreak((int)(time * 1000.0));
    }

    /**
     * Errors raised while playing are logged through the logger and reported as onAdResumed, while
     * load errors in the constructor report onAdCompleted.
     */
    public final void registerAdErrorListener() {
        adsManager.addAdErrorListener(new AdErrorEvent.AdErrorListener() {
            @Override
            public void onAdError(AdErrorEvent adErrorEvent) {
                String message = adErrorEvent.getError().getMessage();
                log("Ad Error: " + message);
                if (adPlaybackListener != null)
                    adPlaybackListener.onAdResumed();
            }
        });
    }

    public class AdsLoadedHandler implements AdsLoader.AdsLoadedListener {
        @Override
        public void onAdsManagerLoaded(AdsManagerLoadedEvent adsManagerLoadedEvent) {
            // The steps run in this order: cue points are read, then both listeners are registered
            // before init, so events that follow init reach them, and then the break is scheduled.
            adsManager = adsManagerLoadedEvent.getAdsManager();
            parseAdBreaks(adsManager.getAdCuePoints());

            registerAdErrorListener();
            registerAdEventListener();
            initAdsRendering();
            setAdBreakTime(playAdsAfterTime);
            adBreakStarted = true;
        }
    }

    public final void registerAdEventListener() {
        adsManager.addAdEventListener(new AdEvent.AdEventListener() {
            @Override
            public void onAdEvent(AdEvent adEvent) {
                // Events that arrive after the manager has been nulled by ALL_ADS_COMPLETED or
                // destroy2 are ignored.
                if (adsManager != null) {
                    if (adEvent.getType() != AdEvent.AdEventType.AD_PROGRESS)
                        LogUtil2.logVideo("VideoPlayerController", "adEvent " + adEvent.getType());

                    if (adEvent.getType() == AdEvent.AdEventType.LOG) {
                        Map<String, String> adData = adEvent.getAdData();
                        String errorMessage = adData.get("errorMessage");
                        LogUtil2.logVideo("VideoPlayerController", "adEvent LOG : " + errorMessage);
                    }

                    AdPodInfo podInfo = null;
                    switch (adEvent.getType()) {
                        // This is the manual start that auto play being off requires: content is
                        // paused first, then the break starts and the ad UI is shown.
                        case AD_BREAK_READY:
                            if (AdBreakHelper.isBreakStarted(adIndex)) {
                                LogUtil2.logVideo("VideoPlayerController", "adManagerStart when AD_BREAK_READY");
                                pauseContent();
                                adsManager.start();
                                if (videoPlayer != null)
                                    videoPlayer.showAdUi();
                            }
                            break;
                        case LOADED:
                        {
                            Ad ad = adEvent.getAd();
                            try {
                                // read the click-through URL reflectively from the ad implementation
                                Method clickThruMethod = ad.getClass().getDeclaredMethod("getClickThruUrl", null);

                                // If the reflective call fails, the stack trace is printed and the
                                // previous clickThruUrl is kept.
                                clickThruUrl = (String)clickThruMethod.invoke(ad, null);
                            }
                            catch (Exception e) {
                                e.printStackTrace();
                            }

                            podInfo = ad.getAdPodInfo();
                            if (podInfo != null) {
                                adIndex = podInfo.getPodIndex();
                                int adPosition = podInfo.getAdPosition();
                                LogUtil2.logVideo("VideoPlayerController", "adIndex = " + adIndex + ",adPosition = " + adPosition + ",maxDuration = " + podInfo.getMaxDuration());
                                // Position 1 is the first ad of a pod; the ad UI is made visible
                                // only for later ads in the pod.
                                if (adPosition != 1) {
                                    if (videoPlayer != null)
                                        videoPlayer.setAdUiVisible(true);
                                }
                            }
                            // Starts the manager straight away when AdBreakHelper reports no break
                            // started for this pod index, instead of waiting for AD_BREAK_READY.
                            if (!AdBreakHelper.isBreakStarted(adIndex)) {
                                LogUtil2.logVideo("VideoPlayerController", "adManagerStart when LOADED");
                                adsManager.start();
                                if (videoPlayer != null)
                                    videoPlayer.showAdUi();
                            }

                            if (adPlaybackListener != null) {
                                // Passes the position code from toAdPosition; for example, pod
                                // index 0 gives 0.
                                adPlaybackListener.onVolumeChanged(toAdPosition(adIndex));
                            }
                        }
                        break;
                        case CONTENT_RESUME_REQUESTED:
                            if (videoPlayer != null)
                                videoPlayer.resumeContent();

                            if (adPlaybackListener != null) {
                                adPlaybackListener.onAdResumed();
                            }
                            // Setting this flag makes the next prepare callback report onAdStarted
                            // for a mid-roll break instead of onAdSkipped.
                            adsSkipped = true;
                            break;
                        case RESUMED:
                            adPlaying = true;
                            break;
                        case PAUSED:
                            adPlaying = false;
                            break;
                        case ALL_ADS_COMPLETED:
                            if (adPlaybackListener != null) {
                                adPlaybackListener.onAdClosed();
                            }

                            // Nulling the manager makes this listener ignore any later events.
                            if (adsManager != null) {
                                adsManager.destroy();
                                adsManager = null;
                            }

                            if (videoPlayer != null) {
                                videoPlayer.removeAllViews();
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        });
    }

    public void release() {
        // Tears down the manager and display container first, then returns the player to content.
        destroy2();
        if (videoPlayer != null)
            videoPlayer.resumeContent();
    }

    public void notifyContentComplete() {
        if (adsLoader != null) {
            adsLoader.contentComplete();
        }
    }

    public void pauseContent() {
        adPlaybackListener.onAdSkipped();
        adsSkipped = false;
    }

    public void loadAds(String url, int timeout, int loadTimeout)
    {
        adTagUrl = url;
        // Passes -1 as the play-after time, which setAdBreakTime later turns into -1000 ms.
        requestAds(-1d, timeout, loadTimeout);
    }

    public void requestAds(double playAdsAfterTime, int timeout, int loadTimeout) {
        boolean adsEnabled = true;
        // With a null or empty tag URL no request is made; the else branch runs the same cleanup
        // as a loader error.
        if (adTagUrl == null || adTagUrl.isEmpty()) {
            log("No VAST ad tag URL specified");
            adsEnabled = false;
        }
        if (adsEnabled && adsManager != null) {
            // Destroys the previous manager before the new request; the new manager replaces it in
            // AdsLoadedHandler.
            adsManager.destroy();
        }
        if (adsEnabled) {
            AdsRequest request = imaSdkFactory.createAdsRequest();
            request.setAdTagUrl(adTagUrl);
            request.setContentProgressProvider(contentProgressProvider);

            this.playAdsAfterTime = playAdsAfterTime;
            // A timeout of 0 leaves the SDK's VAST load timeout unchanged.
            if (timeout != 0) {
                request.setVastLoadTimeout(timeout);
            }
            this.loadVideoTimeout = loadTimeout;
            adsLoader.requestAds(request);
        }
        else {
            if (adPlaybackListener != null)
                adPlaybackListener.onAdCompleted();
            if (videoPlayer != null)
                videoPlayer.removeAllViews();
            adsSkipped = true;
        }
    }

}
