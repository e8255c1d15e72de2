/*
 * Keeps the state of a series detail and playback screen in one lifecycle view model: mostly
 * observable values for text, ids, counters and flags, plus sub-models created along with it. It
 * runs no logic of its own; screens, player views and layout bindings read and write the fields
 * directly or through getters that return the live objects. Many fields declared near the end are
 * not new values but second names for earlier ones, so a write under one name reaches the
 * observers of every name for that object. A few positions and counts are plain ints that notify
 * no one when set.
 */
package app.detail.viewmodel;

import androidx.lifecycle.ViewModel;

import com.drabevel.common.bean.SeriesDetailBean;
import com.drabevel.common.bean.SubTitleBean;
import com.drabevel.common.network.ErrorResponse;
import com.drabevel.lib_ucenter.model.MissionModel;
import com.drabevel.module_detail.bean.EpisodeListBean;
import com.drabevel.module_detail.model.CastModel;
import com.drabevel.module_detail.model.CategoryListModel;
import com.drabevel.module_detail.model.CommentModel;
import com.drabevel.module_detail.model.DetailDataModel;
import com.drabevel.module_detail.model.DetailPlayModel;
import com.drabevel.module_detail.model.FollowModel;
import com.drabevel.module_detail.model.ForYouModel;
import com.drabevel.module_detail.model.LikeModel;
import com.drabevel.module_detail.model.SessionModel;
import com.drabevel.module_detail.model.ShareModel;

import java.util.List;

import app.state.ObservableValue;

/**
 * As a ViewModel subclass, one instance is kept across configuration changes of the screen that
 * owns it, so every field here, plain ints included, keeps its value through a rotation without
 * being saved.
 */
public final class DetailViewModel extends ViewModel {

    // --- State Variables ---
    public final ObservableValue<Boolean> loginSuccess = new ObservableValue();
    /**
     * favoriteUpdated and subscribeSuccess are objects of their own, not linked to followed,
     * collectSuccess or isSubscribed; setting one leaves the others unchanged.
     */
    public final ObservableValue<Boolean> favoriteUpdated = new ObservableValue();
    public final ObservableValue<Boolean> subscribeSuccess = new ObservableValue();

    /**
     * The sub-model fields are final except castModel, so the instances created here last as long
     * as the view model and references taken from their getters stay current.
     */
    public final DetailPlayModel playModel = new DetailPlayModel();

    public final DetailDataModel detailDataModel = new DetailDataModel();

    /**
     * The play state the page and the player share: 2 playing, 3 paused.
     */
    public final ObservableValue<Integer> playbackState = new ObservableValue();


    public final ObservableValue<String> seriesTitle = new ObservableValue();

    /**
     * Also returned by getUrl; playUrl and playUrlLive further down are separate objects and do
     * not follow it.
     */
    public final ObservableValue<String> videoUrl = new ObservableValue();

    /**
     * Also returned by getDescription, so bindings that use that name observe this same object.
     */
    public final ObservableValue<String> summary = new ObservableValue();

    /**
     * Shared with categoryName and also returned by getCoverUrl, so a write under any of the three
     * names reaches all their observers; cover and getCover are a different object.
     */
    public final ObservableValue<String> coverImageUrl = new ObservableValue();

    /**
     * The same object as contentId below; writing either name changes both.
     */
    public final ObservableValue<String> languageCode = new ObservableValue();

    /**
     * Also returned by getFavorite, so both names observe one value.
     */
    public final ObservableValue<Boolean> followed = new ObservableValue();

    /**
     * The same object as episodeId below; writing either name changes both.
     */
    public final ObservableValue<String> episodeCode = new ObservableValue();

    /**
     * episodeName below is this same object, so a write under either name is seen under both.
     */
    public final ObservableValue<String> subtitleUrl = new ObservableValue();

    public final ObservableValue<List<SubTitleBean>> subTitles = new ObservableValue();

    /**
     * A plain int rather than an observable: it starts at 0, setScrollPosition notifies no one,
     * and readers must poll getScrollPosition.
     */
    public int scrollPosition;

    public final ObservableValue<Integer> totalEpisodes = new ObservableValue();

    public final ObservableValue<String> seriesId = new ObservableValue();

    public final ObservableValue<String> sessionId = new ObservableValue();

    public final ObservableValue<Integer> playCount = new ObservableValue();

    /**
     * Also returned by getDetail.
     */
    public final ObservableValue<SeriesDetailBean> seriesDetail = new ObservableValue();

    public final ObservableValue<EpisodeListBean> episodeList = new ObservableValue();

    /**
     * Carries a whole error response; errorCode further down is a separate Integer observable and
     * is not derived from it.
     */
    public final ObservableValue<ErrorResponse> errorResponse = new ObservableValue();


    public final ObservableValue<Boolean> collectSuccess = new ObservableValue();


    /**
     * Unrelated to playProgress and seekProgress below; seekProgress is in fact the durationMs
     * object.
     */
    public final ObservableValue<Integer> progress = new ObservableValue();

    public final ObservableValue<String> region = new ObservableValue();

    public final ObservableValue<Float> ratingScore = new ObservableValue();

    public final ObservableValue<Boolean> downloadSuccess = new ObservableValue();


    public final ObservableValue<Integer> likeCount = new ObservableValue();


    public final ObservableValue<Boolean> autoPlay = new ObservableValue();


    public final ObservableValue<Integer> commentCount = new ObservableValue();


    public final ObservableValue<Boolean> isLocked = new ObservableValue();

    /**
     * Lower-case fullscreen is a different object from isFullScreen further down; the two are not
     * linked, so a write to one leaves the other as it was.
     */
    public final ObservableValue<Boolean> fullscreen = new ObservableValue();


    public final ObservableValue<Integer> viewCount = new ObservableValue();

    public final ObservableValue<Integer> volume = new ObservableValue();

    /**
     * Not tied to playbackState, playerState or paused; each is written on its own, so they agree
     * only when their writers keep them in step.
     */
    public final ObservableValue<Boolean> isPlaying = new ObservableValue();

    public final ObservableValue<Boolean> isBuffering = new ObservableValue();


    public final ObservableValue<Boolean> isExpanded = new ObservableValue();

    public final ObservableValue<Boolean> hasNext = new ObservableValue();

    public final ObservableValue<Boolean> hasPrevious = new ObservableValue();

    public final ObservableValue<Boolean> isTrial = new ObservableValue();


    public final ObservableValue<Boolean> isSubscribed = new ObservableValue();

    /**
     * This object is also published as fullControlsVisible, isLandscape and screenOn; setting any
     * of the four names sets all of them, so they can never hold different values.
     */
    public final ObservableValue<Boolean> isAdShown = new ObservableValue();

    public final ObservableValue<Boolean> isLoadingMore = new ObservableValue();


    public final ObservableValue<Integer> positionMs = new ObservableValue();

    /**
     * Shared with seekProgress, so a seek value written under that name replaces the duration read
     * here, and the reverse.
     */
    public final ObservableValue<Integer> durationMs = new ObservableValue();

    /**
     * The same object as playlistSize; both names always read the same count.
     */
    public final ObservableValue<Integer> bufferedCount = new ObservableValue();


    public final ObservableValue<Boolean> isSelected = new ObservableValue();

    public final ObservableValue<Boolean> isReported = new ObservableValue();


    public final LikeModel likeModel = new LikeModel();

    public final FollowModel followModel = new FollowModel();

    /**
     * The same object as cloudMode below.
     */
    public final ObservableValue<Boolean> refreshing = new ObservableValue();


    public final ObservableValue<Integer> maxCount = new ObservableValue();

    public final ObservableValue<Integer> rankPosition = new ObservableValue();


    public final ObservableValue<Integer> selectedTab = new ObservableValue();

    /**
     * A plain int like scrollPosition and tabPosition: 0 until set and not observable.
     */
    public int selectedIndex;

    public final ObservableValue<Boolean> isAutoRefresh = new ObservableValue();

    public final ObservableValue<Integer> retryCount = new ObservableValue();

    public final MissionModel missionModel = new MissionModel();

    public final CommentModel commentModel = new CommentModel();

    /**
     * The one sub-model field that is not final, so it can be replaced; getCastModel reads the
     * field on each call, while references taken earlier keep pointing at the old instance.
     */
    public CastModel castModel = new CastModel();

    public final ShareModel shareModel = new ShareModel();

    public final ObservableValue<Boolean> isConnected = new ObservableValue();

    public final ObservableValue<Boolean> isNetworkAvailable = new ObservableValue();

    public final SessionModel sessionModel = new SessionModel();

    public final CategoryListModel categoryListModel = new CategoryListModel();

    public final ForYouModel forYouModel = new ForYouModel();

    public int tabPosition;

    public final ObservableValue<Boolean> isDownloading = new ObservableValue();


    /**
     * Getters from here on hand out the field itself, so callers observe and write the view
     * model's live state rather than a snapshot.
     */
    public final SessionModel getSessionModel() {
        return this.sessionModel;
    }

    public final ShareModel getShareModel() {
        return this.shareModel;
    }

    public final ObservableValue<Boolean> getHasNext() {
        return this.hasNext;
    }

    public final ObservableValue<Boolean> getIsAdShown() {
        return this.isAdShown;
    }

    public final ObservableValue<Boolean> getIsLoadingMore() {
        return this.isLoadingMore;
    }

    public final ObservableValue<Boolean> getHasPrevious() {
        return this.hasPrevious;
    }

    public final ObservableValue<Boolean> getIsConnected() {
        return this.isConnected;
    }

    public final ObservableValue<Boolean> getIsTrial() {
        return this.isTrial;
    }

    public final ObservableValue<List<SubTitleBean>> getSubTitles() {
        return this.subTitles;
    }

    public final ObservableValue<Integer> getTotalEpisodes() {
        return this.totalEpisodes;
    }

    public final ObservableValue<String> getSeriesTitle() {
        return this.seriesTitle;
    }

    public final ObservableValue<Boolean> getIsNetworkAvailable() {
        return this.isNetworkAvailable;
    }

    public final ObservableValue<Boolean> getIsLocked() {
        return this.isLocked;
    }

    public final ObservableValue<Boolean> getRefreshing() {
        return this.refreshing;
    }

    public final ObservableValue<Integer> getVolume() {
        return this.volume;
    }

    public final ObservableValue<Integer> getViewCount() {
        return this.viewCount;
    }

    /**
     * Stores the value with no range check; negative or out-of-range positions are kept as given.
     */
    public final void setScrollPosition(int i) {
        this.scrollPosition = i;
    }

    public final int getSelectedIndex() {
        return this.selectedIndex;
    }

    public final void setSelectedIndex(int i) {
        this.selectedIndex = i;
    }

    /**
     * Autoboxes i into playbackState only; playerState and its alias status keep their own values.
     */
    public final void setPlaybackState(int i) {
        this.playbackState.setValue(i);
    }

    public final void setTabPosition(int i) {
        this.tabPosition = i;
    }

    public final ObservableValue<Boolean> getLoginSuccess() {
        return this.loginSuccess;
    }

    public final ObservableValue<Integer> getProgress() {
        return this.progress;
    }

    public final ObservableValue<Integer> getPlaybackState() {
        return this.playbackState;
    }

    public final ObservableValue<Boolean> getFullscreen() {
        return this.fullscreen;
    }

    public final ObservableValue<Integer> getMaxCount() {
        return this.maxCount;
    }

    public final ObservableValue<Integer> getBufferedCount() {
        return this.bufferedCount;
    }

    public final ObservableValue<Boolean> getIsPlaying() {
        return this.isPlaying;
    }

    public final ObservableValue<Integer> getPlayCount() {
        return this.playCount;
    }

    public final ObservableValue<Boolean> getIsExpanded() {
        return this.isExpanded;
    }

    public final ObservableValue<Integer> getLikeCount() {
        return this.likeCount;
    }

    public final ObservableValue<Boolean> getIsBuffering() {
        return this.isBuffering;
    }

    public final ObservableValue<Integer> getRankPosition() {
        return this.rankPosition;
    }

    public final ObservableValue<Float> getRatingScore() {
        return this.ratingScore;
    }

    public final ObservableValue<Boolean> getIsSelected() {
        return this.isSelected;
    }

    public final ObservableValue<Boolean> getIsReported() {
        return this.isReported;
    }

    public final ObservableValue<Boolean> getAutoPlay() {
        return this.autoPlay;
    }

    public final ObservableValue<String> getSeriesId() {
        return this.seriesId;
    }

    public final CategoryListModel getCategoryListModel() {
        return this.categoryListModel;
    }

    public final FollowModel getFollowModel() {
        return this.followModel;
    }

    public final ObservableValue<String> getEpisodeCode() {
        return this.episodeCode;
    }

    public final ObservableValue<Boolean> getDownloadSuccess() {
        return this.downloadSuccess;
    }

    public final LikeModel getLikeModel() {
        return this.likeModel;
    }

    public final ObservableValue<String> getSessionId() {
        return this.sessionId;
    }

    public final MissionModel getMissionModel() {
        return this.missionModel;
    }

    public final int getTabPosition() {
        return this.tabPosition;
    }

    public final ObservableValue<String> getCoverImageUrl() {
        return this.coverImageUrl;
    }

    public final ObservableValue<Boolean> getCollectSuccess() {
        return this.collectSuccess;
    }

    public final ObservableValue<String> getRegion() {
        return this.region;
    }

    public final DetailDataModel getDetailDataModel() {
        return this.detailDataModel;
    }

    public final DetailPlayModel getPlayModel() {
        return this.playModel;
    }

    public final ObservableValue<EpisodeListBean> getEpisodeList() {
        return this.episodeList;
    }

    public final ObservableValue<Boolean> getFavoriteUpdated() {
        return this.favoriteUpdated;
    }

    public final ObservableValue<ErrorResponse> getErrorResponse() {
        return this.errorResponse;
    }

    public final ObservableValue<Integer> getCommentCount() {
        return this.commentCount;
    }

    public final ObservableValue<Boolean> getSubscribeSuccess() {
        return this.subscribeSuccess;
    }

    public final ObservableValue<Integer> getPositionMs() {
        return this.positionMs;
    }

    public final ObservableValue<Integer> getRetryCount() {
        return this.retryCount;
    }

    public final int getScrollPosition() {
        return this.scrollPosition;
    }

    public final ObservableValue<Integer> getSelectedTab() {
        return this.selectedTab;
    }

    public final CommentModel getCommentModel() {
        return this.commentModel;
    }

    public final ForYouModel getForYouModel() {
        return this.forYouModel;
    }

    public final ObservableValue<Boolean> getFollowed() {
        return this.followed;
    }

    public final CastModel getCastModel() {
        return this.castModel;
    }

    public final ObservableValue<Boolean> getIsAutoRefresh() {
        return this.isAutoRefresh;
    }

    public final ObservableValue<String> getSubtitleUrl() {
        return this.subtitleUrl;
    }

    public final ObservableValue<Boolean> getIsSubscribed() {
        return this.isSubscribed;
    }

    public final ObservableValue<String> getVideoUrl() {
        return this.videoUrl;
    }

    public final ObservableValue<Integer> getDurationMs() {
        return this.durationMs;
    }

    public final ObservableValue<String> getSummary() {
        return this.summary;
    }

    public final ObservableValue<Boolean> getIsDownloading() {
        return this.isDownloading;
    }

    public final ObservableValue<SeriesDetailBean> getSeriesDetail() {
        return this.seriesDetail;
    }

    public final ObservableValue<String> getLanguageCode() {
        return this.languageCode;
    }

    // --- State of the detail page and its player views (DetailActivity, HXVODView, VOD* views);
    // DetailActivity's names for the ids the detail views read under their first names ---
    public final ObservableValue<String> episodeId = episodeCode;
    /**
     * Fields here initialised with an earlier field's name are not new observables but that same
     * object; instance initialisers run in declaration order, so each original exists when its
     * alias reads it, and moving an alias above its original would not compile.
     */
    public final ObservableValue<String> episodeName = subtitleUrl;
    public final ObservableValue<String> episodeNumber = new ObservableValue();
    public final ObservableValue<String> episodeCover = new ObservableValue();
    public final ObservableValue<Integer> episodeDuration = new ObservableValue();
    /**
     * contentId is languageCode, so writing one changes the other.
     */
    public final ObservableValue<String> contentId = languageCode;
    public final ObservableValue<String> categoryId = new ObservableValue();
    /**
     * categoryName is coverImageUrl, so it is also what getCoverUrl returns.
     */
    public final ObservableValue<String> categoryName = coverImageUrl;
    public final ObservableValue<String> title = new ObservableValue();
    public final ObservableValue<String> startPosition = new ObservableValue();
    public final ObservableValue<String> playUrl = new ObservableValue();
    public final ObservableValue<String> playUrlLive = new ObservableValue();
    public final ObservableValue<Integer> errorCode = new ObservableValue();
    public final ObservableValue<Integer> playProgress = new ObservableValue();
    public final ObservableValue<Boolean> hasPlayStarted = new ObservableValue();
    /**
     * A new object, distinct from fullscreen above; fullScreen and eventCallback below are second
     * names for this one.
     */
    public final ObservableValue<Boolean> isFullScreen = new ObservableValue();
    public final ObservableValue<Boolean> isRecommendShown = new ObservableValue();
    public final ObservableValue<Integer> commentPanelState = new ObservableValue();
    public final ObservableValue<Boolean> commentRefreshEvent = new ObservableValue();
    public final ObservableValue<Integer> castMediaType = new ObservableValue();
    public final ObservableValue<Boolean> controlsVisible = new ObservableValue();
    /**
     * fullControlsVisible is isAdShown, so it also moves with isLandscape and screenOn.
     */
    public final ObservableValue<Boolean> fullControlsVisible = isAdShown;
    /** The port controls' (VODViewPort): the player's playbackState with 3 playing and 2 paused; they write 2 to pause, 3 to play. */
    public final ObservableValue<Integer> playerState = new ObservableValue();
    /** The centre control's (VODCenterControlView) state, the port controls' one; its seeks (ms) are the land view's, up to the duration. */
    public final ObservableValue<Integer> status = playerState;
    /**
     * playerLifecycleState, paused and the flags that follow are separate objects with no link to
     * playbackState or playerState; nothing in this class derives one from another.
     */
    public final ObservableValue<Integer> playerLifecycleState = new ObservableValue();
    public final ObservableValue<Boolean> paused = new ObservableValue();
    /**
     * seekProgress is durationMs: writing a seek position here overwrites the duration value too.
     */
    public final ObservableValue<Integer> seekProgress = durationMs;
    public final ObservableValue<Boolean> scrubInProgress = new ObservableValue();
    public final ObservableValue<Boolean> playbackToken = new ObservableValue();
    /**
     * Typed Object, so readers must cast whatever value they get.
     */
    public final ObservableValue<Object> playbackPayload = new ObservableValue();
    public final ObservableValue<Boolean> playbackAdapter = new ObservableValue();
    public final ObservableValue<Integer> playbackListener = new ObservableValue();
    public final ObservableValue<Integer> castingEnabled = new ObservableValue();
    public final ObservableValue<Integer> downloadState = new ObservableValue();
    public final ObservableValue<Boolean> keepPlaying = new ObservableValue();
    public final ObservableValue<Boolean> isScreenLocked = new ObservableValue();
    /**
     * isLandscape is isAdShown as well.
     */
    public final ObservableValue<Boolean> isLandscape = isAdShown;
    public final ObservableValue<Boolean> exitFullScreenEvent = new ObservableValue();
    /**
     * screenOn is isAdShown too, the fourth name for that object.
     */
    public final ObservableValue<Boolean> screenOn = isAdShown;
    /**
     * playlistSize is bufferedCount, so both names always read the same number.
     */
    public final ObservableValue<Integer> playlistSize = bufferedCount;
    public final ObservableValue<Boolean> playReady = new ObservableValue();
    public final ObservableValue<Boolean> pendingReload = new ObservableValue();
    /**
     * fullScreen and eventCallback are both isFullScreen, so all three change together.
     */
    public final ObservableValue<Boolean> fullScreen = isFullScreen;
    public final ObservableValue<Boolean> eventCallback = isFullScreen;
    /**
     * cloudMode is refreshing, so setting it also changes what getRefreshing returns.
     */
    public final ObservableValue<Boolean> cloudMode = refreshing;
    public final ObservableValue<Boolean> autoNextTriggered = new ObservableValue();

    /**
     * A plain int with no accessor: it starts at 0 and is read and written through the field
     * directly, with no notification.
     */
    public int guideFavoriteCount;

    // --- Read by the data-binding classes of the detail layouts under these names ---
    public final ObservableValue<String> subtitle = new ObservableValue();
    public final ObservableValue<String> author = new ObservableValue();
    public final ObservableValue<Boolean> loading = new ObservableValue();
    public final ObservableValue<Integer> index = new ObservableValue();
    public final ObservableValue<String> cover = new ObservableValue();
    /**
     * Typed Object, so readers of series or getSeries must cast.
     */
    public final ObservableValue<Object> series = new ObservableValue();

    /**
     * Bindings read these getters; several return fields declared under other names, so
     * getDescription and getSummary hand out one object.
     */
    public final ObservableValue<String> getTitle() { return title; }
    public final ObservableValue<String> getSubtitle() { return subtitle; }
    public final ObservableValue<String> getDescription() { return summary; }
    public final ObservableValue<String> getUrl() { return videoUrl; }
    /**
     * Returns whatever likeModel.getLikeStatus() returns instead of a field of this class, so the
     * like state lives in the like model.
     */
    public final ObservableValue<Boolean> getLiked() { return likeModel.getLikeStatus(); }
    public final ObservableValue<Boolean> getFavorite() { return followed; }
    public final ObservableValue<SeriesDetailBean> getDetail() { return seriesDetail; }
    /**
     * Returns coverImageUrl, the same object as categoryName, while getCover returns the separate
     * cover field.
     */
    public final ObservableValue<String> getCoverUrl() { return coverImageUrl; }
    public final ObservableValue<String> getCover() { return cover; }
    public final ObservableValue<Object> getSeries() { return series; }
    public final ObservableValue<String> getAuthor() { return author; }
    public final ObservableValue<Boolean> getLoading() { return loading; }
    public final ObservableValue<Integer> getIndex() { return index; }
}
