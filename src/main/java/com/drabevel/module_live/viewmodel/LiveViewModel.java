/*
 * Holds no logic: every field is a public final reference fixed at construction. Views read,
 * observe and set the values directly, so the player, its controls, the lists and the bindings
 * meet only through these shared objects. Only playing gets a starting value; every other value is
 * created without one. The four models are created once per view model. The getters at the end
 * return existing fields, never new objects, so binding names, getter names and field names reach
 * the same state.
 */
package com.drabevel.module_live.viewmodel;

import androidx.lifecycle.ViewModel;

import com.drabevel.common.network.ErrorResponse;
import com.drabevel.module_live.bean.DVRListBean;
import com.drabevel.module_live.bean.Live;
import com.drabevel.module_live.bean.LiveChannelBean;
import com.drabevel.module_live.model.CastModel;
import com.drabevel.module_live.model.DVRModel;
import com.drabevel.module_live.model.LiveModel;
import com.drabevel.module_live.model.LivePlayModel;

import app.state.ObservableValue;

/**
 * State of the live page, shared by LiveFragment (route "/live/LiveFragment"), its player view,
 * the channel and DVR lists and the controls. Each piece of state is one ObservableValue; the
 * page, the player and the lists name some of them differently, so the second names below are
 * the same objects, and a value set under one name is seen under the other.
 */
public final class LiveViewModel extends ViewModel {

    // --- Models ---
    public final LiveModel liveModel = new LiveModel();
    public final DVRModel dvrModel = new DVRModel();
    public final LivePlayModel livePlayModel = new LivePlayModel();
    /**
     * castStore is the same LivePlayModel as livePlayModel, not a second instance.
     */
    public final LivePlayModel castStore = livePlayModel;
    public final CastModel castModel = new CastModel();

    // --- What is chosen: root, channel, DVR episode ---
    public final ObservableValue<String> rootIdLiveData = new ObservableValue<>();
    /**
     * rootId is rootIdLiveData under another name, and getTitle() returns it too.
     */
    public final ObservableValue<String> rootId = rootIdLiveData;

    /**
     * Channel id and series id are one value: setting seriesId changes what channelIdLiveData,
     * seriesIdLiveData and getSubtitle() return.
     */
    public final ObservableValue<String> channelIdLiveData = new ObservableValue<>();
    public final ObservableValue<String> seriesIdLiveData = channelIdLiveData;
    public final ObservableValue<String> seriesId = channelIdLiveData;
    public final ObservableValue<String> selectedDate = channelIdLiveData;

    /**
     * The DVR pages' getSelectedId() returns this same object, so the DVR episode picked there and
     * episodeId or currentId are one value.
     */
    public final ObservableValue<String> episodeIdLiveData = new ObservableValue<>();
    public final ObservableValue<String> episodeId = episodeIdLiveData;
    public final ObservableValue<String> currentId = episodeIdLiveData;
    public final ObservableValue<String> refreshWithPlaceholder = episodeIdLiveData;
    public final ObservableValue<String> refresh = new ObservableValue<>();

    /**
     * getSelectedState() returns this too, so the DVR pages and dvrPlaying share one flag.
     */
    public final ObservableValue<Boolean> isDvrLiveData = new ObservableValue<>();
    public final ObservableValue<Boolean> dvrPlaying = isDvrLiveData;

    /**
     * getText() returns this object as well, so the channel name shown and the one the ad binding
     * reads cannot differ.
     */
    public final ObservableValue<String> liveNameLiveData = new ObservableValue<>();
    public final ObservableValue<String> seriesName = liveNameLiveData;
    public final ObservableValue<String> selectedName = liveNameLiveData;
    public final ObservableValue<String> channelName = liveNameLiveData;

    /**
     * getSelectedName() returns this same object.
     */
    public final ObservableValue<String> episodeName = new ObservableValue<>();
    public final ObservableValue<String> programName = episodeName;
    public final ObservableValue<String> subtitle = episodeName;

    /**
     * currentLive and selectedLive are this same object.
     */
    public final ObservableValue<Live> currentLiveData = new ObservableValue<>();
    public final ObservableValue<Live> currentLive = currentLiveData;
    public final ObservableValue<Live> selectedLive = currentLiveData;

    // --- Lists ---
    public final ObservableValue<LiveChannelBean> channelBean = new ObservableValue<>();
    public final ObservableValue<LiveChannelBean> channels = channelBean;
    public final ObservableValue<LiveChannelBean> liveChannel = channelBean;

    /**
     * getDvrData() returns this object; the DVR list error is held apart, in dvrErrorLiveData.
     */
    public final ObservableValue<DVRListBean> dvrListLiveData = new ObservableValue<>();
    public final ObservableValue<DVRListBean> dvrList = dvrListLiveData;

    /**
     * Kept apart from errorLiveData below: a DVR list error does not reach observers of the
     * player's error, nor the other way round.
     */
    public final ObservableValue<ErrorResponse> dvrErrorLiveData = new ObservableValue<>();
    public final ObservableValue<ErrorResponse> dvrError = dvrErrorLiveData;

    /**
     * One value under three names: curTabPosition, daySelected and getSelectedTab().
     */
    public final ObservableValue<Integer> curTabPosition = new ObservableValue<>();
    public final ObservableValue<Integer> daySelected = curTabPosition;

    public final ObservableValue<Boolean> refreshing = new ObservableValue<>();
    public final ObservableValue<Boolean> refreshingState = refreshing;
    /**
     * loading has more names further down: playEvent, playRequested, playerActive and getLoading()
     * all return this object, so a write under any of them reaches the observers of all.
     */
    public final ObservableValue<Boolean> loading = new ObservableValue<>();

    // --- Playback ---
    public final ObservableValue<String> playUrlLiveData = new ObservableValue<>();
    public final ObservableValue<String> playUrl = playUrlLiveData;

    /**
     * The player's request error; message, subMessage and shouldRetry below are separate values,
     * so setting an error does not fill them.
     */
    public final ObservableValue<ErrorResponse> errorLiveData = new ObservableValue<>();
    public final ObservableValue<ErrorResponse> errorData = errorLiveData;
    /** The player's error text and its second line, and whether a retry replays the request. */
    public final ObservableValue<String> message = new ObservableValue<>();
    public final ObservableValue<String> subMessage = new ObservableValue<>();
    public final ObservableValue<Boolean> shouldRetry = new ObservableValue<>();

    /** 0 a new play URL, 1 inline, 2 fullscreen. */
    public final ObservableValue<Integer> playStateLiveData = new ObservableValue<>();
    public final ObservableValue<Integer> playerState = playStateLiveData;

    /** The player's (HXLiveView): 0 prepared, 1 content started, 2 playing, 3 stopped, 4 a new source, 5 ended, 6 an error. */
    public final ObservableValue<Integer> playbackState = new ObservableValue<>();
    /** The controls' (LiveViewPort, LiveViewLand, LiveCenterControlView): the player's with 3 playing and 2 stopped; they write 2 to pause, 3 to play. */
    public final ObservableValue<Integer> playState = new ObservableValue<>();

    /**
     * One position under four names. seekPosition below is separate, so writing a seek target
     * leaves this value as it was.
     */
    public final ObservableValue<Integer> positionLiveData = new ObservableValue<>();
    public final ObservableValue<Integer> positionMs = positionLiveData;
    public final ObservableValue<Integer> progress = positionLiveData;
    public final ObservableValue<Integer> position = positionLiveData;

    public final ObservableValue<Integer> seekPosition = new ObservableValue<>();
    public final ObservableValue<Integer> seekTarget = seekPosition;

    public final ObservableValue<Integer> durationLiveData = new ObservableValue<>();
    public final ObservableValue<Integer> duration = durationLiveData;

    /**
     * playbackReady, volatileFlag and isReady are one flag: setting any of them sets all three.
     */
    public final ObservableValue<Boolean> playbackReady = new ObservableValue<>();
    public final ObservableValue<Boolean> volatileFlag = playbackReady;
    public final ObservableValue<Boolean> isReady = playbackReady;

    public final ObservableValue<Boolean> seeking = new ObservableValue<>();
    public final ObservableValue<Boolean> isSeeking = seeking;

    /**
     * The instance initializer runs right after this field is created, in declaration order, so
     * playing already holds false when the constructor finishes.
     */
    public final ObservableValue<Boolean> playing = new ObservableValue<>();
    { playing.setValue(false); }
    // What the controls fire once they have written their seek target (seekTarget): the portrait
    // bar's loading, the full-screen bar's and the centre Play's playEvent; the player seeks on it (playerActive).
    public final ObservableValue<Boolean> playEvent = loading;
    public final ObservableValue<Boolean> playRequested = playEvent;
    /**
     * pauseEvent, unlike playEvent, is its own object and is not shared with loading.
     */
    public final ObservableValue<Boolean> pauseEvent = new ObservableValue<>();
    public final ObservableValue<Boolean> autoPlay = new ObservableValue<>();
    public final ObservableValue<Boolean> buffering = new ObservableValue<>();
    public final ObservableValue<Boolean> audioMode = new ObservableValue<>();
    public final ObservableValue<Boolean> playerActive = loading;
    public final ObservableValue<String> contentType = new ObservableValue<>();
    /**
     * The DVR pages read width and height as getPrimaryValue() and getSecondaryValue().
     */
    public final ObservableValue<Integer> videoWidth = new ObservableValue<>();
    public final ObservableValue<Integer> videoHeight = new ObservableValue<>();

    // --- Screen and controls ---
    public final ObservableValue<Boolean> isFullscreenLiveData = new ObservableValue<>();
    public final ObservableValue<Boolean> fullscreen = isFullscreenLiveData;

    public final ObservableValue<Boolean> landscapeLockLiveData = new ObservableValue<>();
    public final ObservableValue<Boolean> landscapeLock = landscapeLockLiveData;
    public final ObservableValue<Boolean> portraitLockLiveData = new ObservableValue<>();
    public final ObservableValue<Boolean> portraitLock = portraitLockLiveData;

    /**
     * A value of its own: none of the controlsVisible names below return it, so nothing keeps it
     * opposite to them.
     */
    public final ObservableValue<Boolean> controlsHiddenLiveData = new ObservableValue<>();
    public final ObservableValue<Boolean> controlsHidden = controlsHiddenLiveData;
    // The controls shown over the player, with its toolbar: landscapeLock the portrait bar
    // (LiveViewPort's controlsVisible, the page's tap outside full screen), portraitLock the
    // full-screen controls (LiveViewLand's controlsVisible(), the page's tap in full screen).
    public final ObservableValue<Boolean> controlsVisibleLiveData = portraitLockLiveData;
    public final ObservableValue<Boolean> controlsVisible = landscapeLockLiveData;
    /**
     * Java keeps fields and methods apart, so the field controlsVisible and the method
     * controlsVisible() both exist and return different objects.
     */
    public ObservableValue<Boolean> controlsVisible() { return portraitLockLiveData; }

    /**
     * From here to overlayState, each value is its own object, with no second name and no starting
     * value.
     */
    public final ObservableValue<Boolean> controlsLocked = new ObservableValue<>();
    public final ObservableValue<Boolean> panelOpen = new ObservableValue<>();
    public final ObservableValue<Boolean> liveMode = new ObservableValue<>();
    public final ObservableValue<Boolean> isLiveOnly = new ObservableValue<>();
    public final ObservableValue<Boolean> seekVisible = new ObservableValue<>();
    // LiveViewPort shows the DVR seek row, under the portrait controls, only while this is false:
    // outside full screen, as the detail page's portrait controls (DetailViewModel.eventCallback).
    public final ObservableValue<Boolean> seekable = isFullscreenLiveData;
    public final ObservableValue<Boolean> seekLayoutHidden = new ObservableValue<>();
    public final ObservableValue<Boolean> systemBarsVisible = new ObservableValue<>();
    public final ObservableValue<Boolean> castVisible = new ObservableValue<>();
    public final ObservableValue<Boolean> castConnected = new ObservableValue<>();
    public final ObservableValue<Boolean> marginState = new ObservableValue<>();
    public final ObservableValue<Boolean> surfaceVisible = new ObservableValue<>();
    public final ObservableValue<Boolean> errorViewVisible = new ObservableValue<>();
    public final ObservableValue<Boolean> packageFlag = new ObservableValue<>();
    public final ObservableValue<Boolean> importFlag = new ObservableValue<>();
    public final ObservableValue<Boolean> overlayState = new ObservableValue<>();

    // --- Ads and page lifecycle ---
    public final ObservableValue<Boolean> adLoadingLiveData = landscapeLockLiveData;
    public final ObservableValue<Boolean> adPlayingLiveData = new ObservableValue<>();
    /**
     * A plain int, not observable: it starts at 0, and changing it notifies nobody.
     */
    public int adSlot;
    public final ObservableValue<Integer> lifecycleLiveData = new ObservableValue<>();
    /**
     * getCount() returns this same object.
     */
    public final ObservableValue<Integer> pageStateLiveData = new ObservableValue<>();
    public final ObservableValue<Boolean> resumedLiveData = new ObservableValue<>();

    /** Steps of the DVR guide already shown; 0 until it has been shown once. */
    public int guideStep;
    /**
     * A plain int starting at 0, separate from the observable seekPosition and seekTarget; writing
     * one leaves the other unchanged.
     */
    public int dvrSeekPosition;

    // Getter names under which the DVR pages and the bindings read the same values.
    public ObservableValue<DVRListBean> getDvrData() { return dvrListLiveData; }
    /**
     * Each getter returns the field object itself, the same one on every call.
     */
    public ObservableValue<String> getSelectedId() { return episodeIdLiveData; }
    public ObservableValue<String> getSelectedName() { return episodeName; }
    public ObservableValue<Boolean> getSelectedState() { return isDvrLiveData; }
    public ObservableValue<Integer> getSelectedTab() { return curTabPosition; }
    public ObservableValue<Boolean> getRefreshing() { return refreshing; }
    public ObservableValue<Boolean> getLoading() { return loading; }
    /**
     * Width comes first, height second.
     */
    public ObservableValue<Integer> getPrimaryValue() { return videoWidth; }
    public ObservableValue<Integer> getSecondaryValue() { return videoHeight; }
    // Read by the live page's binding for its ad views (AdViewHelper): targeting, the pause ad's
    // mode (0 show, 1 refresh, 2 hide), the live ad's mode and the orientation.
    public ObservableValue<String> getTitle() { return rootIdLiveData; }
    public ObservableValue<String> getSubtitle() { return channelIdLiveData; }
    public ObservableValue<String> getText() { return liveNameLiveData; }
    public ObservableValue<Integer> getIndex() { return playStateLiveData; }
    public ObservableValue<Integer> getCount() { return pageStateLiveData; }
    public ObservableValue<Boolean> getFlag() { return isFullscreenLiveData; }
}
