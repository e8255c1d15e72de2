/*
 * Drives one player screen through a chain of DF requests. loadPlaybackData fetches the series
 * detail and loadEpisode its episodes; loadPosition, only for a signed-in user when
 * continuePlaying is off, fetches the watch history. showDetail then binds both views and starts
 * loadLikeState and requestPlayUrl, which picks a URL by the user's rate and hands it to the play
 * view. index and startPosition say which episode plays and from where; episode moves, pause, stop
 * and destroy save the position first. Tagged requests share requestTag, so releaseResources and
 * destroy cancel them all, and every callback runs on the main thread.
 */
package com.drabevel.phone.play;

import android.content.Intent;
import android.content.res.Configuration;

import com.drabevel.phone.R;
import com.drabevel.phone.account.login.LoginManager;
import com.drabevel.phone.base.activity.BaseActivity;
import com.drabevel.phone.data.bean.DFResponse;
import com.drabevel.phone.data.bean.FailBean;
import com.drabevel.phone.network.ApiClient;
import com.drabevel.phone.network.RequestManager;
import com.drabevel.phone.play.bean.ContentDetail;
import com.drabevel.phone.play.bean.DFEpisodesBean;
import com.drabevel.phone.play.bean.DFLikedBean;
import com.drabevel.phone.play.bean.DFPlayBean;
import com.drabevel.phone.play.bean.DFPlayPositionBean;
import com.drabevel.phone.play.bean.DFPlayVideoBean;
import com.drabevel.phone.play.bean.DFSeriesDetailBean;
import com.drabevel.phone.play.bean.MetaData;
import com.drabevel.phone.play.bean.SubData;
import com.drabevel.phone.play.cast.CastManager;
import com.drabevel.phone.play.detail.BaseDetailView;
import com.drabevel.phone.util.Logger;
import com.drabevel.phone.util.PrefUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The player screen's presenter: loads a series' detail and episodes from the DF server, asks for
 * the playing episode's play URLs and hands the chosen definition to the play view; keeps the
 * watch position (the server's history for a signed-in user), moves between episodes, and sends
 * likes and favourites.
 */
public class PlayPresenterImpl extends BasePlayPresenter implements PlayPresenter {
    private static final String TAG = "PlayPresenterImpl";

    /**
     * When true, loadEpisode skips the server's watch position and plays from the index and
     * startPosition already held.
     */
    private final boolean continuePlaying;
    /**
     * When true, hasNext is always false, so playNext and refresh only save the history.
     */
    private final boolean naLatest;
    private final PlayView playView;
    private final BaseDetailView detailView;
    private final BaseActivity<?> activity;
    /**
     * The hex hashCode makes the tag differ between presenter instances, so one screen's cancel
     * never stops another screen's requests.
     */
    private final String requestTag = TAG + "@" + Integer.toHexString(hashCode());
    private int rootId;
    private int mainId;
    /**
     * The series' program id: it asks for the detail, the episodes, the watch position and the
     * favourites, while each episode has its own id.
     */
    private String programId;
    private String linkPosition;

    private DFSeriesDetailBean series;
    private ContentDetail contentDetail;
    /**
     * Filled by loadEpisode and cleared by loadContent; index points into it, and playingEpisode
     * is null while index is past its end.
     */
    private final List<SubData> episodes = new ArrayList<>();
    /**
     * Program ids of episodes whose play URL arrived; entries are only ever added.
     */
    private final Set<String> played = new HashSet<>();
    private int index;
    /** Where to start the playing episode (milliseconds): the watch history's position, or 0. */
    private int startPosition;
    /**
     * The last play answer's videos; switchResolution's index and the rate list both refer to this
     * order.
     */
    private List<DFPlayVideoBean> videos = new ArrayList<>();
    private String audioUrl;
    /**
     * The URL last handed to the player. It is null before that and after releaseResources, which
     * makes saveHistory and onSurfaceDestroyed do nothing.
     */
    private String playingUrl;
    /**
     * True when the answer had no video but a non-empty audio URL; urlOf then always gives the
     * audio.
     */
    private boolean audioOnly;
    /**
     * True only after playNext moved on; playSeries and selectEpisode clear it.
     */
    private boolean nextPlaying;
    private boolean fullScreen;
    /**
     * The last known like state and count, shown again when a like request fails.
     */
    private boolean liked;
    private int likeCount;

    public PlayPresenterImpl(boolean continuePlaying, boolean naLatest, PlayView playView, BaseDetailView detailView,
                             int rootId, int mainId, String programId, BaseActivity<?> activity) {
        this.continuePlaying = continuePlaying;
        this.naLatest = naLatest;
        this.playView = playView;
        this.detailView = detailView;
        this.rootId = rootId;
        this.mainId = mainId;
        this.programId = programId;
        this.activity = activity;
    }

    public void setLinkPosition(String linkPosition) {
        this.linkPosition = linkPosition;
    }

    @Override
    public void bindPlayView() {
        // Both views get this one presenter, so their calls act on the same state.
        playView.setPresenter(this);
        detailView.setPresenter(this);
    }

    @Override
    public void loadPlaybackData() {
        Logger.i(TAG, "load " + programId + " (root " + rootId + ", main " + mainId + ", link " + linkPosition + ")");
        ApiClient.getInstance().getSeriesDetail(programId, DFSeriesDetailBean.class, new ApiClient.ApiCallback() {
            @Override
            public void onSuccess(Object data) {
                // series must be set before loadEpisode, which otherwise asks for the detail
                // again.
                series = (DFSeriesDetailBean) ((DFResponse<?>) data).getResult();
                loadEpisode();
            }

            @Override
            public void onFail(FailBean fail) {
                onLoadFailed(fail);
            }
        }).setTag(requestTag);
    }

    /**
     * Only resets state for the new program and loads nothing; reload or loadPlaybackData must
     * follow, and with series cleared, reload fetches the detail first.
     */
    @Override
    public void loadContent(int rootId, int mainId, String programId) {
        this.rootId = rootId;
        this.mainId = mainId;
        this.programId = programId;
        series = null;
        contentDetail = null;
        episodes.clear();
        index = 0;
        startPosition = 0;
    }

    @Override
    public void reload() {
        // With the detail kept, only the episodes and the steps after them are fetched again.
        if (series == null) {
            loadPlaybackData();
        } else {
            loadEpisode();
        }
    }

    /** Loads the series' episodes, then where the user stopped watching, then plays. */
    @Override
    public void loadEpisode() {
        // Episodes can't be mapped without the detail, so the chain restarts from it.
        if (series == null) {
            loadPlaybackData();
            return;
        }
        playView.dealLoadingBar(true, -1);
        ApiClient.getInstance().getEpisodes(programId, DFEpisodesBean.class, new ApiClient.ApiCallback() {
            @Override
            public void onSuccess(Object data) {
                // getEpisodes reads a list, so the result is a List of DFEpisodesBean; an empty
                // one leads showDetail to the error view.
                List<?> list = (List<?>) ((DFResponse<?>) data).getResult();
                // Cleared here rather than before the request, so the old list stays usable until
                // the new one arrives.
                episodes.clear();
                for (Object item : list) {
                    episodes.add(toSubData((DFEpisodesBean) item));
                }
                contentDetail = toContentDetail(series, episodes);
                // A signed-in user resumes where the server says they stopped; otherwise the
                // current index and startPosition stand.
                if (LoginManager.isLoggedIn() && !continuePlaying) {
                    loadPosition();
                } else {
                    showDetail();
                }
            }

            @Override
            public void onFail(FailBean fail) {
                onLoadFailed(fail);
            }
        }).setTag(requestTag);
    }

    private void loadPosition() {
        ApiClient.getInstance().getPlayPosition(programId, DFPlayPositionBean.class, new ApiClient.ApiCallback() {
            @Override
            public void onSuccess(Object data) {
                DFPlayPositionBean position = (DFPlayPositionBean) ((DFResponse<?>) data).getResult();
                if (position != null) {
                    // An episode id that is not in the list gives -1 and leaves index and
                    // startPosition as they were.
                    int at = indexOf(position.getProgramId());
                    if (at >= 0) {
                        index = at;
                        startPosition = position.getPosition();
                    }
                }
                showDetail();
            }

            @Override
            public void onFail(FailBean fail) {
                // A failed history lookup does not block playback; it plays from the current
                // index.
                showDetail();
            }
        }).setTag(requestTag);
    }

    private void showDetail() {
        // The answer may arrive after the screen closed, and the views are then left alone.
        if (isDestroyed()) {
            return;
        }
        // A reload may bring fewer episodes, so an index past the end falls back to the first
        // episode.
        if (index >= episodes.size()) {
            index = 0;
        }
        detailView.bindContent(index, contentDetail);
        playView.setContentDetail(index, contentDetail);
        // The views get the detail even without episodes; then error view type 1 replaces
        // playback.
        if (episodes.isEmpty()) {
            playView.dealLoadingBar(false, -1);
            playView.showError(1, null);
            return;
        }
        // The like state and the play URL are requested side by side; neither waits for the other.
        loadLikeState();
        requestPlayUrl();
    }

    private void onLoadFailed(FailBean fail) {
        if (isDestroyed()) {
            return;
        }
        Logger.e(TAG, "load failed: " + fail.getErrorCode() + " " + fail.getErrorMessage());
        playView.dealLoadingBar(false, -1);
        detailView.onFailed(fail.getErrorCode(), fail.getErrorMessage());
        // The error view's types: 0 no network (the request never reached the server), 1 a failed request.
        playView.showError(fail.getErrorCode() == -1 ? 0 : 1, fail.getErrorMessage());
    }

    @Override
    public void requestPlayUrl() {
        final SubData episode = playingEpisode();
        if (episode == null) {
            // No episode at index yet: fetch the episodes, which ends in another requestPlayUrl.
            loadEpisode();
            return;
        }
        playView.dealLoadingBar(true, -1);
        ApiClient.getInstance().getPlayUrl(episode.getProgramId(), DFPlayBean.class, new ApiClient.ApiCallback() {
            @Override
            public void onSuccess(Object data) {
                // The captured episode is compared by identity. If the user switched episodes
                // while this was in flight, or a reload built new SubData objects, the stale
                // answer is dropped.
                if (isDestroyed() || episode != playingEpisode()) {
                    return;
                }
                DFPlayBean play = (DFPlayBean) ((DFResponse<?>) data).getResult();
                // A missing video list counts as empty, so audioOnly and urlOf need no null
                // checks.
                videos = play.getVideo() == null ? new ArrayList<DFPlayVideoBean>() : play.getVideo();
                audioUrl = play.getAudio();
                audioOnly = videos.isEmpty() && audioUrl != null && !audioUrl.isEmpty();
                playView.setPlayMode(audioOnly, false);
                played.add(episode.getProgramId());
                // The stored rate picks the definition, and startPosition is the history's
                // position or 0.
                int rate = DefinitionHelper.INSTANCE.getCurrentRate();
                playView.setRateList(rate, videos);
                play(urlOf(rate), startPosition);
            }

            @Override
            public void onFail(FailBean fail) {
                if (isDestroyed()) {
                    return;
                }
                playView.dealLoadingBar(false, -1);
                // 101402: sign in to watch; the screen asks for it, and the error view (type 8) offers it.
                if (fail.getErrorCode() == 101402) {
                    activity.showAuthDialog(null);
                    playView.showError(8, fail.getErrorMessage());
                } else {
                    playView.showError(fail.getErrorCode() == -1 ? 0 : 1, fail.getErrorMessage());
                }
            }
        }).setTag(requestTag);
    }

    /** The URL of the definition of this rate; the first video (the automatic one) if none has it. */
    private String urlOf(int rate) {
        if (audioOnly) {
            return audioUrl;
        }
        // Example: rate 3 (720) with video heights 0, 480 and 720 matches the third video; rate 4
        // (1080) matches none and falls back to the first.
        for (DFPlayVideoBean video : videos) {
            if (DefinitionHelper.INSTANCE.toRate(video.getHeight()) == rate) {
                return video.getUrl();
            }
        }
        return videos.isEmpty() ? null : videos.get(0).getUrl();
    }

    private void play(String url, int position) {
        // With no URL (no videos and no audio), error view type 1 shows instead.
        if (url == null) {
            playView.showError(1, null);
            return;
        }
        // Recorded first, so setRate can tell whether a new definition changes anything.
        playingUrl = url;
        // No pre-roll ad comes before it (the ads are a stand-in): the view may start once prepared.
        playView.onPreAdFinished(false, false);
        playView.setVideoPath(url, position, true);
    }

    /** The user picked the definition of this rate (the landscape controls). */
    public void setRate(int rate) {
        String url = urlOf(rate);
        // The same URL means that definition is already playing; a different one restarts at the
        // player's current position, not at startPosition.
        if (url != null && !url.equals(playingUrl)) {
            play(url, playView.getCurrentPosition());
        }
    }

    @Override
    public void switchResolution(int index) {
        // An index outside videos is ignored. The rate is stored, so later episodes use it too:
        // index 2 with height 720 stores rate 3.
        if (index >= 0 && index < videos.size()) {
            int rate = DefinitionHelper.INSTANCE.toRate(videos.get(index).getHeight());
            PrefUtil.putInt(activity, "play_rate_of_user", rate);
            setRate(rate);
        }
    }

    /** The height the automatic definition plays at, once the player knows it; else 0. */
    public int getAutoResolution() {
        // A height is asked for only under the automatic rate, once the player is prepared and
        // only when there is video.
        if (DefinitionHelper.INSTANCE.getCurrentRate() != 0 || !playView.isPrepared() || audioOnly) {
            return 0;
        }
        try {
            return playView.getResalutionHeight();
        } catch (RuntimeException e) {
            return 0;
        }
    }

    public boolean isAudioOnly() {
        return audioOnly;
    }

    /** Plays the episode at position from its start, after saving where the last one stopped. */
    private void playEpisode(int position) {
        if (position < 0 || position >= episodes.size() || isDestroyed()) {
            return;
        }
        // History is saved while index still points at the old episode; saveHistory also sets
        // startPosition to that position, so the reset to 0 must come after it.
        saveHistory();
        index = position;
        startPosition = 0;
        playView.setPlayIndex(position);
        playView.setContentDetail(position, contentDetail);
        detailView.onSeriesIndexChanged(position);
        requestPlayUrl();
    }

    @Override
    public void playSeries(int index) {
        nextPlaying = false;
        playEpisode(index);
    }

    @Override
    public void selectEpisode(int index) {
        nextPlaying = false;
        playEpisode(index);
    }

    @Override
    public boolean hasNext() {
        // Example: index 2 of three episodes gives 3 < 3, which is false, so the last episode has
        // no next.
        return !naLatest && index + 1 < episodes.size();
    }

    @Override
    public void playNext() {
        if (hasNext()) {
            nextPlaying = true;
            playEpisode(index + 1);
        } else {
            // On the last episode only the position is saved; playback stays where it is.
            saveHistory();
        }
    }

    @Override
    public boolean isNextPlaying() {
        return nextPlaying;
    }

    /** Plays the episode again from where the user stopped. */
    public void continuePlay() {
        // Replays the current URL from startPosition, which saveHistory and onSurfaceDestroyed
        // keep up to date; with no URL the error view shows.
        play(playingUrl, startPosition);
    }

    public boolean isPlayed(String programId) {
        return played.contains(programId);
    }

    public boolean hasPlayed(String programId) {
        // Same check as isPlayed.
        return isPlayed(programId);
    }

    /** Sends where the playing episode stopped to the signed-in user's watch history. */
    private void saveHistory() {
        SubData episode = playingEpisode();
        // Skipped when no episode is playing, the user is signed out, or nothing was handed to the
        // player.
        if (episode == null || !LoginManager.isLoggedIn() || playingUrl == null) {
            return;
        }
        int position = playView.getCurrentPosition();
        // startPosition follows, so a later continuePlay or new play URL resumes here.
        startPosition = position;
        Map<String, String> form = new HashMap<>();
        // The series id, the episode id and the position in milliseconds.
        form.put("programId", programId);
        form.put("videoId", episode.getProgramId());
        form.put("position", String.valueOf(position));
        // Sent with IGNORE and no tag, so cancelling requestTag right after this in destroy does
        // not stop it.
        ApiClient.getInstance().send("POST", "history", form, Object.class, IGNORE);
    }

    private void loadLikeState() {
        SubData episode = playingEpisode();
        if (episode == null) {
            return;
        }
        // The like state is per episode and asked for every user; favourites are per series and
        // asked for only when signed in.
        ApiClient.getInstance().get("likes?videoId=" + android.net.Uri.encode(episode.getProgramId()), DFLikedBean.class, false, likeCallback).setTag(requestTag);
        if (LoginManager.isLoggedIn()) {
            ApiClient.getInstance().get("favorites?programId=" + android.net.Uri.encode(programId), Boolean.class, false, new ApiClient.ApiCallback() {
                @Override
                public void onSuccess(Object data) {
                    // A null or false result shows the series as not a favourite.
                    detailView.setFavoriteState(Boolean.TRUE.equals(((DFResponse<?>) data).getResult()));
                }

                @Override
                public void onFail(FailBean fail) {
                }
            }).setTag(requestTag);
        }
    }

    /**
     * Shared by the like query and by like and unlike, since the server answers all three with a
     * DFLikedBean; isLiked 1 means liked.
     */
    private final ApiClient.ApiCallback likeCallback = new ApiClient.ApiCallback() {
        @Override
        public void onSuccess(Object data) {
            DFLikedBean bean = (DFLikedBean) ((DFResponse<?>) data).getResult();
            liked = bean.getIsLiked() == 1;
            likeCount = bean.getCount();
            detailView.setLikeState(liked, likeCount);
        }

        @Override
        public void onFail(FailBean fail) {
            // The last known values are shown again, so the view returns to the state before the
            // failed request.
            detailView.setLikeState(liked, likeCount);
        }
    };

    public void like() {
        sendLike("POST");
    }

    public void unlike() {
        sendLike("DELETE");
    }

    private void sendLike(String method) {
        SubData episode = playingEpisode();
        if (episode == null) {
            return;
        }
        // A signed-out user gets the sign-in dialog, and nothing is sent.
        if (!LoginManager.isLoggedIn()) {
            activity.showAuthDialog(null);
            return;
        }
        Map<String, String> form = new HashMap<>();
        form.put("videoId", episode.getProgramId());
        // POST likes the playing episode and DELETE takes the like back; the answer refreshes the
        // like state through likeCallback.
        ApiClient.getInstance().send(method, "likes", form, DFLikedBean.class, likeCallback).setTag(requestTag);
    }

    public void addFavorite() {
        updateFavorite(true);
    }

    /** Adds the series to (true) or removes it from (false) the user's favourites. */
    public void updateFavorite(final boolean favorite) {
        if (!LoginManager.isLoggedIn()) {
            activity.showAuthDialog(null);
            return;
        }
        Map<String, String> form = new HashMap<>();
        form.put("programId", programId);
        ApiClient.getInstance().send(favorite ? "POST" : "DELETE", "favorites", form, Object.class, new ApiClient.ApiCallback() {
            @Override
            public void onSuccess(Object data) {
                // On success, the view shows the new state.
                detailView.setFavoriteState(favorite);
            }

            @Override
            public void onFail(FailBean fail) {
                // On failure, the view shows the opposite state, the one the series had before the
                // change.
                detailView.setFavoriteState(!favorite);
            }
        }).setTag(requestTag);
    }

    @Override
    public void share() {
        if (series == null) {
            return;
        }
        // The subject is the series name; the text adds the summary on a new line when there is
        // one.
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, series.getName())
                .putExtra(Intent.EXTRA_TEXT, series.getName() + (series.getSummaries() == null ? "" : "\n" + series.getSummaries()));
        activity.startActivity(Intent.createChooser(send, activity.getString(R.string.share)));
    }

    @Override
    public String getPlayId() {
        SubData episode = playingEpisode();
        return episode == null ? "" : episode.getProgramId();
    }

    @Override
    public String getDetailId() {
        return programId;
    }

    @Override
    public String getDramaId() {
        // 0: the series has no comments (none on the server).
        return series == null || series.getSeriesId() == 0 ? "" : String.valueOf(series.getSeriesId());
    }

    @Override
    public boolean needLogin() {
        // False until the detail has arrived.
        return series != null && series.isRegistrationRequired();
    }

    @Override
    public boolean isLoginRequired() {
        return needLogin();
    }

    @Override
    public void setOrientation(boolean portrait) {
        // fullScreen is simply landscape: portrait false gives fullScreen true.
        fullScreen = !portrait;
        detailView.setOrientation(fullScreen);
    }

    @Override
    public void onOrientationChanged() {
        // Reads the real configuration instead of a value passed in.
        fullScreen = activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        detailView.setOrientation(fullScreen);
    }

    @Override
    public boolean isFullScreen() {
        return fullScreen;
    }

    @Override
    public boolean isCastingNow() {
        return CastManager.getInstance().isCasting();
    }

    @Override
    public boolean isCastAvailable() {
        return CastManager.getInstance().isConnected();
    }

    /** The Cast receiver went idle: load the playing episode again. */
    @Override
    public void onPresenterUpdate() {
        requestPlayUrl();
    }

    @Override
    public void onSurfaceDestroyed() {
        // Keeps the player's position when the surface goes, so the next play starts there;
        // nothing is kept if nothing has played.
        if (playingUrl != null) {
            startPosition = playView.getCurrentPosition();
        }
    }

    @Override
    public boolean isBuffering() {
        // This presenter never reports buffering.
        return false;
    }

    /** A series has no channels; the live panels' presenter plays those. */
    @Override
    public void changeChannel(int index) {
    }

    @Override
    public void selectChannel(int index) {
    }

    @Override
    public void refresh() {
        // The landscape Next button does the same as playNext.
        playNext();
    }

    @Override
    public void resumePlayback() {
        playView.onViewResume();
        detailView.onResumeRefresh();
    }

    @Override
    public void pausePlayback() {
        // History is saved first, while the play view still reports the position.
        saveHistory();
        playView.onViewPause();
        detailView.onPaused();
    }

    @Override
    public void pauseOnUnplug() {
        playView.pausePlayer();
    }

    @Override
    public void stopPlayback() {
        // The position is saved before the player is stopped.
        saveHistory();
        playView.stopPlayer();
    }

    @Override
    public void releaseResources() {
        // Cancelled requests never reach their callbacks, since ApiClient drops them; a null
        // playingUrl stops any later position saving.
        RequestManager.getInstance().cancel(requestTag);
        playingUrl = null;
    }

    @Override
    public void destroy() {
        // destroy runs once; later calls return here.
        if (isDestroyed()) {
            return;
        }
        // The position is saved before anything is torn down, while playView can still give it.
        saveHistory();
        super.destroy();
        // Requests are cancelled before the views are destroyed.
        RequestManager.getInstance().cancel(requestTag);
        playView.destroy();
        detailView.destroy();
    }

    private SubData playingEpisode() {
        // Null while index is past the list, for example before the episodes load or when there
        // are none.
        return index < episodes.size() ? episodes.get(index) : null;
    }

    private int indexOf(String episodeId) {
        // The first episode with this program id wins; none gives -1.
        for (int i = 0; i < episodes.size(); i++) {
            if (episodes.get(i).getProgramId().equals(episodeId)) {
                return i;
            }
        }
        return -1;
    }

    private static SubData toSubData(DFEpisodesBean episode) {
        SubData data = new SubData();
        data.setProgramId(episode.getProgramId());
        data.setName(episode.getName());
        // The episode's duration fills SubData's showtime.
        data.setShowtime(episode.getDuration());
        data.setPosterPortrait(episode.getPortraitPoster());
        data.setPosterLandscape(episode.getLandscapePoster());
        data.setCreatedAt(episode.getCreatedAt());
        return data;
    }

    private ContentDetail toContentDetail(DFSeriesDetailBean series, List<SubData> episodes) {
        MetaData meta = new MetaData();
        meta.setName(series.getName());
        meta.setProgramId(series.getProgramId());
        meta.setIntro(series.getSummaries());
        meta.setActor(series.getStars());
        meta.setDirector(series.getDirector());
        meta.setPresider(series.getHost());
        meta.setReleaseDate(series.getReleaseDate());
        meta.setCategoryId(series.getCategoryId());
        meta.setCategoryName(series.getCategoryName());
        meta.setPosterPortrait(series.getPortraitPoster());
        meta.setPosterLandscape(series.getLandscapePoster());
        meta.setSourceId(series.getSourceId());
        meta.setUpdateTo(series.getUpdateTo());
        meta.setSubCount(episodes.size());
        ContentDetail detail = new ContentDetail();
        // The root id passed in wins; only 0 falls back to the series' own root.
        detail.setRootId(rootId != 0 ? rootId : series.getRootId());
        detail.setMainId(mainId);
        detail.setInCategory(series.getCategoryNames());
        detail.setMetadata(meta);
        detail.setSubData(episodes);
        // The episode count is what was loaded, while the total count is the server's figure for
        // the whole series.
        detail.setEpisodeCount(episodes.size());
        detail.setEpisodeTotalCount(series.getEpisodeCount());
        detail.setVarietyTitleKeyString(series.getVarietyTitleKeyString());
        return detail;
    }

    /**
     * Drops both outcomes; used for history saves, whose result nothing waits for.
     */
    private static final ApiClient.ApiCallback IGNORE = new ApiClient.ApiCallback() {
        @Override
        public void onSuccess(Object data) {
        }

        @Override
        public void onFail(FailBean fail) {
        }
    };
}
