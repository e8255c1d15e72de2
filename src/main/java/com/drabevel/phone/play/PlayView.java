/*
 * Declares what the player screen's view offers its presenter. It binds a program's detail and
 * episode list, picks the playing episode and definition, and loads a path, either kept until the
 * surface is ready or played from a millisecond position. It drives and reports playback:
 * position, duration, readiness, pause, resume, stop and reset. It also shows errors and the
 * loading bar, handles ad breaks through volume, pausing and the post-ad flag, and follows Cast
 * connections and the device name.
 */
package com.drabevel.phone.play;

import com.drabevel.phone.main.bean.PosterInfo;
import com.drabevel.phone.play.bean.ContentDetail;
import com.drabevel.phone.play.bean.DFPlayVideoBean;

import java.util.List;

/** The video view as the player's presenter drives it. */
public interface PlayView {
    void setPresenter(PlayPresenter presenter);

    void setContentDetail(int newIndex, ContentDetail detail);

    void setSeriesData(int currentIndex, List<PosterInfo> episodeList);

    void setPlayIndex(int newIndex);

    /** The definitions the episode plays in, and the chosen one. */
    void setRateList(int currentRate, List<DFPlayVideoBean> rates);

    /** Keeps the path to play once the surface is ready. */
    void setVideoPath(String file);

    /** Plays the path from the position (milliseconds). */
    void setVideoPath(String file, int position, boolean autoPlay);

    void setPlayMode(boolean audioOnly, boolean offline);

    void onContinuePrepare();

    void onPreAdFinished(boolean restoreAd, boolean playPosterRoll);

    void setControlsVisible(boolean visible);

    void toggleControls();

    /**
     * Positions and durations come back as int milliseconds, the same unit the three-argument
     * setVideoPath takes.
     */
    int getCurrentPosition();

    int getDuration();

    int getLivePosition();

    int getResalutionHeight();

    void updateProgress(int progress, int max);

    void pausePlayer();

    void resumePlayer();

    void stopPlayer();

    void resetPlayer();

    boolean isPrepared();

    boolean isPlayerReady();

    boolean isAudioOnly();

    void onViewPause();

    void onViewResume();

    void destroy();

    void setTextureViewVisible(boolean visible);

    /** Shows the error overlay of this type (its message, or tips when given). */
    void showError(int errorType, String tips);

    void hideErrorView();

    void dealLoadingBar(boolean visible, int tips);

    void resetLoadingTips();

    void lowerVolume();

    void restoreVolume();

    int getAdView();

    void setAdVisible(boolean visible);

    void increaseAdCount();

    void pauseForAd();

    void resumeFromAd();

    void setPlayingPostAd(boolean playingPostAd);

    boolean isPlayingPostAd();

    void onCastConnected();

    void onCastDisconnected();

    void setCastDeviceName(String deviceName);
}
