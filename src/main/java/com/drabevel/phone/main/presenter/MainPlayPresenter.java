/*
 * Fetches the channel list and picks the asked channel. For that channel it then requests the
 * program list and the video URL in parallel, and feeds both to the play view and the detail view.
 * Every call shares the channel list, the current channel's index and id, and programId, which
 * switches the played id from the channel to a past program while it is non-null. All requests
 * carry one per-instance tag, so releaseResources and destroy cancel them together. Late replies
 * are checked against the current id and dropped when the user has moved on.
 */
package com.drabevel.phone.main.presenter;

import com.drabevel.phone.data.bean.DFResponse;
import com.drabevel.phone.data.bean.FailBean;
import com.drabevel.phone.main.bean.PosterInfo;
import com.drabevel.phone.network.ApiClient;
import com.drabevel.phone.network.RequestManager;
import com.drabevel.phone.play.BasePlayPresenter;
import com.drabevel.phone.play.PlayView;
import com.drabevel.phone.play.bean.ContentDetail;
import com.drabevel.phone.play.bean.DFPlayBean;
import com.drabevel.phone.play.bean.DFPlayVideoBean;
import com.drabevel.phone.play.bean.MetaData;
import com.drabevel.phone.play.bean.SubData;
import com.drabevel.phone.play.cast.CastManager;
import com.drabevel.phone.play.detail.BaseDetailView;
import com.drabevel.phone.account.login.LoginManager;
import com.drabevel.phone.play.DefinitionHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The Live tab's presenter: loads the live channels, plays the chosen one (or one of its past
 * programs) in the play view and hands the channels and the channel's programs to the live detail
 * view.
 */
public class MainPlayPresenter extends BasePlayPresenter implements MainPlayController {
    /**
     * The identity hash makes the tag unique per instance, so cancelling it never touches another
     * presenter's requests.
     */
    private final String requestTag = "MainPlayPresenter@" + Integer.toHexString(hashCode());
    private final PlayView playView;
    private final BaseDetailView detailView;
    /**
     * Replaced as a whole by each successful channel load; channelIndex points into it.
     */
    private final List<PosterInfo> channels = new ArrayList<>();
    /**
     * The current channel's past programs, replaced on each program load and indexed by
     * selectEpisode.
     */
    private final List<SubData> programs = new ArrayList<>();
    /**
     * Starts as the asked channel's id, then follows selectChannel; getDetailId returns it.
     */
    private String channelId;
    private int channelIndex;
    /** The past program playing, or null while the channel plays live. */
    private String programId;
    /**
     * True in landscape; only setOrientation sets it.
     */
    private boolean fullScreen;

    /**
     * The constructor only stores its arguments; loading starts at loadPlaybackData.
     */
    public MainPlayPresenter(PlayView playView, BaseDetailView detailView, String channelId) {
        this.playView = playView;
        this.detailView = detailView;
        this.channelId = channelId;
    }

    @Override
    public void bindPlayView() {
        playView.setPresenter(this);
        detailView.setPresenter(this);
    }

    /** Loads the channels and plays the asked one (the first if none is asked). */
    @Override
    public void loadPlaybackData() {
        // On success the channel list is replaced and the asked id searched for. On failure the
        // detail view gets the unchanged list with an error at index 0.
        ApiClient.getInstance().get("live/channels", PosterInfo.class, true, new ApiClient.ApiCallback() {
            @Override
            public void onSuccess(Object data) {
                channels.clear();
                for (Object item : (List<?>) ((DFResponse<?>) data).getResult()) {
                    channels.add((PosterInfo) item);
                }
                // Falls back to the first channel, also when channelId is null. If several
                // channels share the id the last one wins: "7" matching indices 2 and 5 gives 5.
                channelIndex = 0;
                for (int i = 0; i < channels.size(); i++) {
                    if (channels.get(i).getProgramId().equals(channelId)) {
                        channelIndex = i;
                    }
                }
                // The detail view gets the list before selectChannel tells it which index changed.
                detailView.setChannelData(channelIndex, channels);
                selectChannel(channelIndex);
            }

            @Override
            public void onFail(FailBean fail) {
                detailView.setChannelData(0, channels);
                detailView.showError(0, fail.getErrorMessage());
            }
        }).setTag(requestTag);
    }

    @Override
    public void selectChannel(int index) {
        // An out-of-range index, which is any index before channels load, or a destroyed presenter
        // is ignored.
        if (index < 0 || index >= channels.size() || isDestroyed()) {
            return;
        }
        channelIndex = index;
        channelId = channels.get(index).getProgramId();
        // Switching channel always returns to live play.
        programId = null;
        detailView.onChannelChanged(index);
        // Programs and the video are requested together; neither waits for the other.
        loadPrograms();
        requestPlayUrl();
    }

    /**
     * Same as selectChannel.
     */
    @Override
    public void changeChannel(int index) {
        selectChannel(index);
    }

    private void loadPrograms() {
        // The channel is captured so the reply can be matched against whatever channel is current
        // when it arrives.
        final PosterInfo channel = channels.get(channelIndex);
        ApiClient.getInstance().get("live/programs?programId=" + channel.getProgramId(), SubData.class, true, new ApiClient.ApiCallback() {
            @Override
            public void onSuccess(Object data) {
                // A reply for a channel the user has left is dropped, so a slow answer for channel
                // A cannot overwrite B's programs.
                if (!channel.getProgramId().equals(channelId)) {
                    return;
                }
                programs.clear();
                for (Object item : (List<?>) ((DFResponse<?>) data).getResult()) {
                    programs.add((SubData) item);
                }
                // The channel list carries no detail object, so one is built from the channel's
                // name and id plus its programs.
                MetaData meta = new MetaData();
                meta.setName(channel.getName());
                meta.setProgramId(channel.getProgramId());
                ContentDetail detail = new ContentDetail();
                detail.setMetadata(meta);
                detail.setSubData(programs);
                playView.setContentDetail(0, detail);
                detailView.onContentDetail(channelIndex, detail);
            }

            @Override
            public void onFail(FailBean fail) {
            }
        }).setTag(requestTag);
    }

    /**
     * Only the played id changes; the channel stays selected, so getDetailId still gives the
     * channel.
     */
    @Override
    public void playProgram(String programId) {
        this.programId = programId;
        requestPlayUrl();
    }

    /** Asks for the playing channel's (or past program's) video and plays it. */
    @Override
    public void requestPlayUrl() {
        // Before channels load there is no id to play.
        if (channels.isEmpty()) {
            return;
        }
        // A past program, when set, is played instead of the live channel.
        final String id = programId == null ? channelId : programId;
        playView.dealLoadingBar(true, -1);
        ApiClient.getInstance().get("live/play?programId=" + id, DFPlayBean.class, false, new ApiClient.ApiCallback() {
            @Override
            public void onSuccess(Object data) {
                // The id is recomputed at reply time. If the user switched channel or program
                // meanwhile, or the presenter was destroyed, this reply is discarded and the newer
                // request's reply plays instead.
                if (isDestroyed() || !id.equals(programId == null ? channelId : programId)) {
                    return;
                }
                List<DFPlayVideoBean> videos = ((DFPlayBean) ((DFResponse<?>) data).getResult()).getVideo();
                // The whole video list goes to the rate chooser with the saved rate; the first
                // entry is the one played.
                playView.setRateList(DefinitionHelper.INSTANCE.getCurrentRate(), videos);
                playView.onPreAdFinished(false, false);
                playView.setVideoPath(videos.get(0).getUrl(), 0, true);
            }

            @Override
            public void onFail(FailBean fail) {
                // The loading bar is hidden first. The error type is then 8 for code 101402, 0
                // when the code is -1 and 1 for every other code.
                playView.dealLoadingBar(false, -1);
                // 101402: sign in to watch (error view type 8 offers it).
                playView.showError(fail.getErrorCode() == 101402 ? 8 : fail.getErrorCode() == -1 ? 0 : 1, fail.getErrorMessage());
            }
        }).setTag(requestTag);
    }

    @Override
    public boolean isPlayingPlayback() {
        // selectChannel clears it, so it is true only between playProgram and the next channel
        // change.
        return programId != null;
    }

    @Override
    public boolean isPlayingBack() {
        return isPlayingPlayback();
    }

    @Override
    public void reloadChannels() {
        loadPlaybackData();
    }

    /**
     * Stops the player without clearing programId or cancelling requests.
     */
    @Override
    public void stopPlayback() {
        playView.stopPlayer();
    }

    /**
     * Only records the channel id; nothing loads until loadPlaybackData, and rootId and mainId are
     * not used.
     */
    @Override
    public void loadContent(int rootId, int mainId, String programId) {
        channelId = programId;
    }

    /**
     * Reloads the channel list, which selects and replays the channel matching channelId.
     */
    @Override
    public void reload() {
        loadPlaybackData();
    }

    @Override
    public void refresh() {
        playNext();
    }

    @Override
    public void resumePlayback() {
        playView.onViewResume();
    }

    @Override
    public void pausePlayback() {
        playView.onViewPause();
    }

    @Override
    public void pauseOnUnplug() {
        playView.pausePlayer();
    }

    @Override
    public void releaseResources() {
        // Cancels pending requests only; the views stay, so loading can start again.
        RequestManager.getInstance().cancel(requestTag);
    }

    @Override
    public void destroy() {
        // Requests are cancelled before the views are destroyed; selectChannel and the play
        // callback also check isDestroyed.
        super.destroy();
        RequestManager.getInstance().cancel(requestTag);
        playView.destroy();
        detailView.destroy();
    }

    @Override
    public boolean isFullScreen() {
        return fullScreen;
    }

    @Override
    public void setOrientation(boolean portrait) {
        // The detail view receives the full-screen flag, the inverse of portrait.
        fullScreen = !portrait;
        detailView.setOrientation(fullScreen);
    }

    @Override
    public void onOrientationChanged() {
    }

    @Override
    public boolean isCastingNow() {
        return CastManager.getInstance().isCasting();
    }

    @Override
    public boolean isCastAvailable() {
        return CastManager.getInstance().isConnected();
    }

    @Override
    public void onPresenterUpdate() {
        // Re-requests the video for whichever id plays now.
        requestPlayUrl();
    }

    /** A channel has one automatic video: nothing to switch to. */
    @Override
    public void switchResolution(int index) {
    }

    @Override
    public boolean isNextPlaying() {
        return false;
    }

    @Override
    public void onSurfaceDestroyed() {
    }

    @Override
    public boolean isBuffering() {
        return false;
    }

    @Override
    public boolean hasNext() {
        return false;
    }

    @Override
    public void playNext() {
    }

    /**
     * There are no episodes, so the current id is requested again.
     */
    @Override
    public void loadEpisode() {
        requestPlayUrl();
    }

    @Override
    public void selectEpisode(int index) {
        // The index points into the last loaded program list, so it must come from the view that
        // showed that list.
        playProgram(programs.get(index).getProgramId());
    }

    @Override
    public void playSeries(int index) {
        selectEpisode(index);
    }

    @Override
    public boolean needLogin() {
        // Only the selected channel's flag counts; a past program follows its channel's rule.
        return !channels.isEmpty() && channels.get(channelIndex).isRegistrationRequired() && !LoginManager.isLoggedIn();
    }

    @Override
    public boolean isLoginRequired() {
        return !channels.isEmpty() && channels.get(channelIndex).isRegistrationRequired();
    }

    @Override
    public void share() {
    }

    @Override
    public String getPlayId() {
        // Same choice as requestPlayUrl: the program when set, else the channel.
        return programId == null ? channelId : programId;
    }

    @Override
    public String getDetailId() {
        return channelId;
    }

    @Override
    public String getDramaId() {
        return "";
    }
}
