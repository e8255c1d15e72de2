/*
 * Runs a video detail page: from the routed target it loads a series and its episode list, picks
 * the current episode, requests its play URL and hands that URL to the player, casts it or moves
 * it into picture-in-picture or a mini player. The companion functions are the event handlers;
 * each one takes the activity and reads or writes its private flags and the shared DetailViewModel
 * (mState). Observers set up in onCreate forward LiveData changes to them, and writing
 * mState.episodeId is the central trigger, because its observer resets playback, comments, session
 * and ads for that episode. The URL is published only once both the episode list (isDataLoaded)
 * and the URL (playUrlReady) have arrived. Page video ads load only once the list and the pre-roll
 * (pageReady) are both ready. Login and VIP changes fetch the list again and, through the pending
 * flags, reload playback.
 */
package com.drabevel.module_detail.page

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.view.KeyEvent
import android.view.Menu
import android.view.View
import androidx.mediarouter.app.MediaRouteActionProvider
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.drabevel.common.bean.BaseTarget
import com.drabevel.common.bean.InnerTarget
import com.drabevel.common.bean.SeriesDetailBean
import com.drabevel.common.network.ErrorResponse
import com.drabevel.common.network.HXDataCallback
import com.drabevel.common.widget.HXErrorView
import com.drabevel.common.widget.dialog.MessageDialog
import com.drabevel.lib_ad.widget.ads.BannerAdManager
import com.drabevel.lib_cast.HXCast
import com.drabevel.lib_statistic.bean.GoogleAdEvent
import com.drabevel.module_detail.bean.EpisodeBean
import com.drabevel.module_detail.bean.EpisodeListBean
import app.databinding.DetailActivityBinding
import app.detail.api.ApiClient
import com.drabevel.module_detail.detail.PlayCommentView
import com.drabevel.module_detail.model.SessionModel
import app.zalrirex.ZalriRex
import video.ads.VideoAdManager
import app.state.BaseActivity
import com.google.android.gms.cast.framework.CastButtonFactory
import config.AdSwitch
import episode.EpisodeTracker
import app.episode.ui.EpisodeListDramaFragment
import app.episode.ui.EpisodeListTemplate
import app.episode.ui.EpisodeListVarietyTemplate
import app.guide.GuideBuilder
import app.guide.HighlightShape
import app.intent.NavigationRouter
import app.intent.RootTemplateMapper
import highlight.HighlightOptions
import androidx.core.view.MenuItemCompat
import app.state.BindingConfig
import app.network.call.CallTracker
import app.pip.PipController
import playhistory.CompleteTimeCountManager
import playhistory.PlayHistoryManager
import com.alibaba.android.arouter.launcher.ARouter
import app.statistics.AdEventSender
import app.statistics.PlayCountManager
import app.track.PageTracker
import tracker.PlayErrorTracker
import user.PreRollAdManager
import app.auth.UserSession
import app.util2.LogUtils
import app.util2.PrefStore
import app.util2.ScreenUtils
import app.util2.StatusBarUtils
import app.util2.ToastHelper
import app.detail.viewmodel.DetailViewModel
import app.detail.BR
import com.drabevel.phone.R
import com.drabevel.phone.R as CastR
import com.drabevel.phone.R as CommonR

/**
 * ARouter route for this page; the "target" extra is injected into the target field in onCreate
 * and again in onNewIntent.
 */
@Route(path = "/detail/DetailActivity")
class DetailActivity : BaseActivity() {

    /**
     * Assigned in initViews. The binding config, every handler and the broadcast receiver read it,
     * so it must be set before any of them runs, as lateinit throws otherwise.
     */
    private lateinit var mState: DetailViewModel
    /**
     * Taken from the base class binding in onCreate. Every view call goes through ?., so calls
     * made before it is set do nothing.
     */
    private var mBinding: DetailActivityBinding? = null
    /**
     * The series payType; updateShareAndSeries shows the unavailable dialog for any value other
     * than "standard" or "sponsorship", null included.
     */
    private var seriesType: String? = null
    /**
     * Set to true once the episode list has been applied and reset by applyIntentTarget. It gates
     * setPlayUrl and loadGoogleAd, and lets onLoginStateChanged capture the playback position.
     */
    private var isDataLoaded = false
    /**
     * Set to true when the play model delivers a non-null URL; the second gate of setPlayUrl.
     */
    private var playUrlReady = false
    /**
     * Set to true by the pre-roll completion callback in notifyDataChanged; the second gate of
     * loadGoogleAd.
     */
    private var pageReady = false
    /**
     * Last URL from the play model, used by setPlayUrl and by startCast when building the cast
     * media.
     */
    private var playUrl: String? = null
    /**
     * Copied from the target; in savePlaybackProgress it chooses recordWatchEnd over onUserExit.
     */
    private var isFree = false
    /**
     * Raised by onErrorCodeReceived for the three login-related codes and consumed by
     * onLoginStateChanged on the next sign-in, which then reloads playback.
     */
    private var pendingLoginRefresh = false
    /**
     * Raised by onErrorCodeReceived for code 101403 and consumed by onWatchTimeChanged when the
     * VIP status observer reports true.
     */
    private var pendingVideoRefresh = false
    /**
     * True while the applied episode has videoType "ad". It chooses the video ad unit and is
     * restored as the player's ad mode on resume and on leaving picture-in-picture.
     */
    private var isAdVideo = false
    /**
     * Set when playNextEpisode is called while in picture-in-picture; onResume clears it and
     * performs the switch then.
     */
    private var resumeAfterPip = false
    /**
     * True after applyIntentTarget, so only the first episode change of a target reports a first
     * play to PreRollAdManager.
     */
    private var firstLoad = true
    /**
     * Set when notifyDataChanged hides the recommend overlay. The resulting isRecommendShown=false
     * callback must not navigate to a recommended series, so onPlaybackIdle consumes the flag and
     * returns once.
     */
    private var skipNextGuide = false

    // 标题栏菜单，用于设置投屏按钮样式
    private var menu: Menu? = null

    /**
     * Event handlers that take the activity as a parameter. Being in the companion of the same
     * class, they can reach its private fields and methods, which is how every observer below
     * changes page state.
     */
    companion object {

        /**
         * Mirrors the cast model position into positionMs, which the PiP seek broadcast, startCast
         * and the progress saves read.
         */
        @JvmStatic
        fun setPlayerPosition(activity: DetailActivity, position: Int) {
            activity.mState.positionMs.value = position
        }

        /**
         * Stores the cast duration in bufferedCount; the fast-forward broadcast uses that value as
         * its upper bound.
         */
        @JvmStatic
        fun setPlayerDuration(activity: DetailActivity, duration: Int) {
            activity.mState.bufferedCount.value = duration
        }

        /**
         * Runs for each emission of the cast model's connected LiveData. The local watch position
         * is flushed and the watch record closed before the media moves to the cast device.
         */
        @JvmStatic
        fun onCastStateChanged(activity: DetailActivity, playing: Boolean) {
            PlayCountManager.setPosition(activity.mState.positionMs.value ?: 0)
            PlayCountManager.recordWatchEnd()
            activity.startCast()
        }

        /**
         * On the cast model's disconnected emission with true, the page takes back the episode
         * that was casting and leaves cast mode.
         */
        @JvmStatic
        fun onVodPlayStateChanged(activity: DetailActivity, playing: Boolean) {
            if (playing) {
                // Falls back to the current id when the cast model has none; the assignment
                // notifies even for the same id, so notifyDataChanged requests a fresh URL either
                // way.
                activity.mState.episodeId.value =
                    activity.mState.castModel.episodeId
                        ?: activity.mState.episodeId.value
                activity.mBinding?.vodView?.setCastMode(false)
            }
        }

        /**
         * Observer of the login state. In picture-in-picture it only stops PiP. Otherwise it
         * refreshes watch levels, keeps the current position as the restart point and re-emits
         * episodeId, so the episode is played again under the new account.
         */
        @JvmStatic
        fun onLoginStateChanged(activity: DetailActivity, isLogin: Boolean) {
            if (PipController.pipActive) {
                PipController.stopDetailPip()
                return
            }
            reloadEpisodeList(activity)

            // Seconds from milliseconds with integer division: positionMs 75300 gives
            // startPosition "75". Before the list is loaded the link or restored start is kept.
            if (activity.isDataLoaded) activity.mState.startPosition.value =
                ((activity.mState.positionMs.value ?: 0) / 1000).toString()
            LogUtils.logDebug("DetailActivity", "login state change isLogin : $isLogin  curPosition : ${activity.mState.startPosition.value}")
            activity.mState.hasPlayStarted.value = true

            // A sign-in that resolves an earlier login-required error reloads the player. A
            // preview restarts at the free-preview length instead of the current position, and the
            // flag is cleared so later sign-ins take the else branch.
            if (isLogin && activity.pendingLoginRefresh) {
                if (activity.mBinding?.vodView?.isInPreviewRange() == true)
                    activity.mState.startPosition.value = activity.mState.playModel.freeSeconds.toString()
                // Self-assignment still notifies observers, which runs notifyDataChanged and asks
                // for a new URL with the new token.
                activity.mState.episodeId.value = activity.mState.episodeId.value
                activity.mBinding?.likeShareView?.getFollowState()
                activity.mBinding?.vodView?.reloadPlay()
                activity.pendingLoginRefresh = false
            } else {
                // Without a pending error, playback still restarts for the same episode, and the
                // like and follow buttons are reset and fetched again for the new account.
                activity.mState.episodeId.value = activity.mState.episodeId.value
                activity.mBinding?.likeShareView?.resetButtons()
                activity.mBinding?.likeShareView?.getLikeState()
                activity.mBinding?.likeShareView?.getFollowState()
            }
        }

        /**
         * What the viewer may watch goes with the account and its VIP: a shown list is asked for
         * again with the new token, and its episodes take the answer's watch levels.
         */
        private fun reloadEpisodeList(activity: DetailActivity) {
            val shown = activity.mState.episodeList.value
            // Only a list already on screen is refreshed. The request carries the detail model's
            // tag, and the content id falls back to an empty string when null.
            if (shown != null) ApiClient.getEpisodeList(activity.mState.contentId.value.orEmpty(), object : HXDataCallback<EpisodeListBean> {
                override fun onSuccess(data: EpisodeListBean?) {
                    // Fresh episodes, not the shown ones changed in place: each list diffs its own old rows against
                    // them, where a shared isUpdate could be cleared by one list's bind before another's diff read it.
                    shown.episodes = shown.episodes?.map { old -> data?.episodes?.find { it?.id == old?.id }?.let { new -> old?.copy(playAuth = old?.playAuth?.copy(watchLevel = new.playAuth?.watchLevel), isUpdate = true) } ?: old }
                    // Reassigning the same list object notifies observers so the rows redraw. For
                    // example, if the answer holds episode "e2" with a new watch level, that row
                    // becomes a copy with the new level and isUpdate true, and episodes missing
                    // from the answer keep their old objects.
                    activity.mState.episodeList.value = shown
                }

                // A failed refresh leaves the shown list and its watch levels as they were.
                override fun onFailed(errorResponse: ErrorResponse) {}
            }, activity.mState.detailDataModel.tag)
        }

        /**
         * Series detail from the detail model. Writing seriesDetail runs onSeriesDetailUpdated
         * through its observer; the comment panel state starts at 0.
         */
        @JvmStatic
        fun onSeriesDetailLoaded(activity: DetailActivity, it: SeriesDetailBean) {
            activity.mState.seriesDetail.value = it
            activity.mState.commentPanelState.value = 0
        }

        /**
         * Applies a newly loaded episode list: it picks the current episode, fixes the start
         * position and then releases the URL and ad gates.
         */
        @JvmStatic
        fun onEpisodeListLoaded(activity: DetailActivity, it: EpisodeListBean) {
            activity.mState.episodeList.value = it
            activity.mState.castModel.episodeList = it

            val model = activity.mState.sessionModel
            // The session model gets the LiveData itself, not a snapshot, so it sees later
            // replacements of the list.
            model.setEpisodeListData(activity.mState.episodeList)

            // The cast media type is derived from the series template: 0 for "audio", 1 otherwise.
            // It is the same for every episode.
            it.episodes?.forEach { ep ->
                if (activity.mState.seriesTitle.value == "audio") {
                    activity.mState.castMediaType.value = 0
                } else {
                    activity.mState.castMediaType.value = 1
                }

                // With no episode in the target, the server's isCurrent episode becomes current;
                // setting its id triggers notifyDataChanged.
                if (activity.target?.mEpisodeId.isNullOrEmpty()) {
                    if (ep?.isCurrent == true) {
                        activity.mState.episodeName.value = ep.name
                        activity.mState.episodeNumber.value = ep.index
                        activity.mState.episodeCover.value = ep.images?.mLandscape?.firstOrNull()
                        activity.mState.episodeId.value = ep.id
                        activity.mState.episodeDuration.value = ep.duration
                    }
                } else {
                    // With a target episode, its data is applied. For continue-play the id was
                    // already set in applyIntentTarget, so return@forEach skips only this
                    // reassignment and the loop goes on.
                    if (ep != null && ep.id == activity.target?.mEpisodeId) {
                        activity.applyEpisode(ep)
                        if (activity.target?.mIsContinuePlay == true) {
                            return@forEach
                        }
                        activity.mState.episodeId.value = ep.id
                    }
                }
            }

            // The current episode starts at its restored position, unless a link or a sign-in set
            // a start of its own.
            if ((activity.mState.startPosition.value?.toIntOrNull() ?: 0) <= 0)
                // For example, with no start or "0", and a current episode saved at 123456 ms, the
                // start becomes "123". A link start of "30" is kept. If no episode is current, the
                // start becomes null.
                activity.mState.startPosition.value = it.episodes?.firstOrNull { ep -> ep?.isCurrent == true }?.let { ep -> (ep.position / 1000).toString() }

            // Marking the list loaded and then calling both gated methods lets whichever of the
            // URL or the pre-roll arrived earlier proceed now.
            activity.isDataLoaded = true
            activity.trackPageView()
            activity.setPlayUrl()
            activity.loadGoogleAd()
        }

        /**
         * errorCode drives showErrorState and errorResponse drives onErrorCodeReceived through
         * their observers; the player shows its load error at once.
         */
        @JvmStatic
        fun onSeriesDetailError(activity: DetailActivity, it: ErrorResponse) {
            activity.mState.errorCode.value = it.code
            activity.mState.errorResponse.value = it
            activity.mBinding?.vodView?.showLoadError()
        }

        /**
         * Observer of the play model's URL; null values are ignored. A URL for a preview first
         * raises the pending flags, then it goes to the cast device or the local player.
         */
        @JvmStatic
        fun onCastUrlReady(activity: DetailActivity, it: String?) {
            if (it != null) {
                // A free preview of an episode that needs sign-in or VIP defers a reload to the
                // next login or VIP change, as the same error codes do.
                if (activity.mBinding?.vodView?.isInPreviewRange() == true)
                    // The play model's error code is wrapped so the same code table as real errors
                    // decides which pending flag to raise.
                    onErrorCodeReceived(activity, ErrorResponse().apply { code = activity.mState.playModel.errorCode })
                activity.styleCastButton()
                activity.playUrlReady = true
                activity.playUrl = it
                // With a cast session active, a preview is not cast: the session ends and the
                // preview plays locally with a toast. A full episode is cast, and the local player
                // is paused.
                if (HXCast.cast.hasActiveSession()) {
                    if (activity.mBinding?.vodView?.isInPreviewRange() == true) {
                        val model = activity.mState.castModel
                        model.episodeId = activity.mState.episodeId.value
                        HXCast.cast.endSession()
                        activity.setPlayUrl()
                        ToastHelper.showShortToast(activity.resources.getString(R.string.cast_playing))
                    } else {
                        activity.startCast()
                        activity.mBinding?.vodView?.pausePlayback()
                    }
                } else {
                    // Without casting, the URL is published only if the episode list is also
                    // loaded; otherwise onEpisodeListLoaded publishes it later.
                    activity.setPlayUrl()
                }
            }
        }

        /**
         * Observer of the play model's errors; null errors are dropped by the observer. Clearing
         * the mini-player flag makes the next setPlayUrl publish instead of only clearing the
         * flag.
         */
        @JvmStatic
        fun onEpisodeListError(activity: DetailActivity, it: ErrorResponse) {
            if (activity.mSharedViewModel.isFromMiniPlayer.value == true)
                activity.mSharedViewModel.isFromMiniPlayer.value = false
            activity.mState.errorResponse.value = it
        }

        /**
         * Copies the play model's free-seconds value into playProgress; the observer turns null
         * into 0.
         */
        @JvmStatic
        fun onProgressChanged(activity: DetailActivity, progress: Int) {
            activity.mState.playProgress.value = progress
        }

        /**
         * Each likeAdded emission opens the "like_video" mission with the current series, content
         * and episode.
         */
        @JvmStatic
        fun reportLikeEvent(activity: DetailActivity, liked: Boolean) {
            activity.mState.missionModel.openMission(
                activity, "like_video",
                activity.mState.seriesTitle.value,
                activity.mState.contentId.value,
                activity.mState.episodeId.value
            )
        }

        /**
         * Copies the comment model's count into commentCount.
         */
        @JvmStatic
        fun onPlayStateChanged(activity: DetailActivity, state: Int) {
            activity.mState.commentCount.value = state
        }

        /**
         * A share result of 5 opens no mission; every other value opens "share_video".
         */
        @JvmStatic
        fun reportShareEvent(activity: DetailActivity, platform: Int) {
            if (platform == 5) return
            activity.mState.missionModel.openMission(
                activity, "share_video",
                activity.mState.seriesTitle.value,
                activity.mState.contentId.value,
                activity.mState.episodeId.value
            )
        }

        /**
         * Observer of isRecommendShown. It shows or hides the recommendation view in the player.
         * When the view goes away (not skipped), the page navigates to the first recommended
         * series.
         */
        @JvmStatic
        fun onPlaybackIdle(activity: DetailActivity, isIdle: Boolean) {
            if (activity.skipNextGuide) {
                activity.skipNextGuide = false
                return
            }
            activity.mBinding?.vodView?.setRecommendVisible(isIdle)
            if (!isIdle) {
                activity.openSeriesDetail()
            }
        }

        /**
         * 当前剧集切换后，重置播放、评论、会话等状态。
         */
        @JvmStatic
        fun notifyDataChanged(activity: DetailActivity, episodeId: String?) {
            // Null or empty ids are ignored, so clearing episodeId resets nothing.
            if (episodeId.isNullOrEmpty()) return

            PlayErrorTracker.reset()
            // Only the first episode change after a new target counts as a first play for the
            // pre-roll.
            if (activity.firstLoad) {
                PreRollAdManager.setFirstPlay(true)
                activity.firstLoad = false
            } else {
                PreRollAdManager.setFirstPlay(false)
            }

            // Switching episodes while recommendations show closes them, disables the controller
            // and removes the completion tick. skipNextGuide keeps the false emission from
            // navigating away.
            if (activity.mState.isRecommendShown.value == true) {
                activity.skipNextGuide = true
                activity.mState.isRecommendShown.value = false
                activity.mBinding?.vodView?.setControllerEnabled(false)
                CompleteTimeCountManager.instance.setOnCompleteTick(null)
            }

            // The first-episode flag compares with the first entry of the loaded list; it is false
            // if no list is loaded yet.
            PreRollAdManager.setFirstEpisode(
                activity.mState.episodeList.value?.episodes?.firstOrNull()?.id == episodeId
            )
            activity.mState.hasPlayStarted.value = true
            // Must run before requestPlayUrl, because applyEpisode sets episodeDuration, which the
            // request reads.
            activity.selectEpisode(episodeId)
            // Restarts the completion countdown at 5 for the new episode.
            CompleteTimeCountManager.instance.m_nTotalTime = 5L
            CompleteTimeCountManager.instance.remainingTime = 5L
            activity.mState.playbackState.value = 4
            EpisodeTracker.onEpisodeChanged()
            activity.mState.commentModel.loadCommentCount(episodeId)
            activity.mBinding?.playCommentView?.refreshComments()

            // The answer comes back through playUrlLiveData to onCastUrlReady, which sets
            // playUrlReady.
            activity.mState.playModel.requestPlayUrl(
                activity.mState.seriesTitle.value.orEmpty(),
                activity.mState.episodeId.value,
                activity.mState.episodeDuration.value ?: 0
            )
            // 前贴片广告准备完成后再加载页面广告
            PreRollAdManager.loadPreRoll(
                activity.mState.seriesId.value,
                activity.mSharedViewModel.isFromMiniPlayer.value
            ) {
                // Set from the pre-roll callback; loadGoogleAd still waits for isDataLoaded, so
                // the first load may happen in onEpisodeListLoaded instead.
                activity.pageReady = true
                activity.loadGoogleAd()
            }
            // Before the list loads, onEpisodeListLoaded records the page view itself.
            if (activity.isDataLoaded) {
                activity.trackPageView()
            }

            activity.mState.sessionModel.startAudioSession(
                activity.mState.seriesId.value,
                activity.mState.summary.value,
                activity.mState.contentId.value,
                activity.mState.episodeId.value,
                activity.mState.categoryName.value,
                activity.mState.episodeName.value,
                activity.mState.episodeNumber.value
            )
            // Points the comment view at the new episode; the count was requested above.
            activity.mBinding?.playCommentView?.configure(
                activity.mState.seriesId.value,
                activity.mState.contentId.value,
                activity.mState.episodeId.value
            )
            // Hidden while the episode changes; onResume and leaving picture-in-picture show it
            // again.
            activity.mBinding?.vodView?.setTitleBarVisible(false)
        }

        /**
         * Applies loaded series detail to the page state, the cast and session models, the
         * category name and the content template.
         */
        @JvmStatic
        fun onSeriesDetailUpdated(activity: DetailActivity, it: SeriesDetailBean) {
            // A series id from the target wins; only a missing one is taken from the response.
            if (activity.mState.seriesId.value == null) {
                activity.mState.seriesId.value = it.mSeries?.mId
            }

            activity.seriesType = it.mSeries?.payType
            activity.updateShareAndSeries()
            activity.mState.videoUrl.value = it.mSeries?.mRootId
            // seriesTitle holds the template key mapped from the root id. Later checks compare it
            // with "audio", "movie", "variety", "original" and "cartoon".
            activity.mState.seriesTitle.value = RootTemplateMapper.getValue(it.mSeries?.mRootId)
            activity.mBinding?.vodView?.resetPlayer()

            if (activity.mSharedViewModel.isFromMiniPlayer.value == true) {
                // When returning from the mini player, autoplay follows the series setting and
                // defaults to true when absent.
                activity.mBinding?.vodView?.setAutoPlay(it.mSeries?.autoPlay ?: true)
            }

            val model = activity.mState.castModel
            model.setPlayInfo(activity.mState.seriesTitle.value, it)
            activity.mState.sessionModel.setMediaInfo(activity.mState.seriesTitle.value, it)

            // 未指定分类时取剧集的第一个分类
            if (activity.mState.summary.value.isNullOrEmpty()) {
                val categoryIds = it.mSeries?.mCategoryId
                if (!categoryIds.isNullOrEmpty()) {
                    activity.mState.summary.value = categoryIds[0]
                }
            }
            // The category name comes from the shared map keyed by series id; if several entries
            // match, the last one wins.
            if (!activity.mState.summary.value.isNullOrEmpty()) {
                val categoryMap = activity.mSharedViewModel.categoryMap.value
                categoryMap?.get(activity.mState.seriesId.value)?.forEach { category ->
                    if (category?.mId == activity.mState.summary.value) {
                        activity.mState.categoryName.value = category?.mName
                    }
                }
            }

            // Builds the content under the player and then starts the playback session, in that
            // order.
            activity.showEpisodeTemplate()
            activity.finishSeriesUpdate()
        }

        /**
         * Shows the error view for any emitted code and wires retry to loadDetailData.
         */
        @JvmStatic
        fun showErrorState(activity: DetailActivity, errorCode: Int?) {
            activity.mBinding?.errorView?.visibility = View.VISIBLE
            activity.mBinding?.errorView?.setErrorCode(errorCode)
            activity.mBinding?.errorView?.setOnErrorClickListener(
                ErrorRetryListener(activity)
            )
        }

        /**
         * Observer of isFullScreen: true sets the panel state to 2 and shows the comments; false
         * sets it to 1.
         */
        @JvmStatic
        fun onCommentPanelChanged(activity: DetailActivity, open: Boolean) {
            if (open) {
                activity.mState.commentPanelState.value = 2
                activity.mBinding?.playCommentView?.show()
            } else {
                activity.mState.commentPanelState.value = 1
            }
        }

        /**
         * Every commentRefreshEvent reloads the comment view, whatever its value.
         */
        @JvmStatic
        fun hideComments(activity: DetailActivity, open: Boolean) {
            activity.mBinding?.playCommentView?.reload()
        }

        @JvmStatic
        fun onErrorCodeReceived(activity: DetailActivity, it: ErrorResponse) {
            // The flags stay raised until the matching login or VIP callback consumes them; any
            // other code changes nothing.
            when (it.code) {
                101402, 104404, 104403 -> activity.pendingLoginRefresh = true
                101403 -> activity.pendingVideoRefresh = true
            }
        }

        /**
         * Observer of the VIP status. Watch levels are always refreshed. The position is kept and
         * the episode re-emitted so playback restarts under the new status.
         */
        @JvmStatic
        fun onWatchTimeChanged(activity: DetailActivity, ok: Boolean) {
            activity.mState.hasPlayStarted.value = true
            reloadEpisodeList(activity)
            if (ok) {
                if (activity.pendingVideoRefresh) {
                    // For example, positionMs 42000 gives "42"; a preview instead restarts at the
                    // free-preview length.
                    activity.mState.startPosition.value = ((activity.mState.positionMs.value ?: 0) / 1000).toString()
                    if (activity.mBinding?.vodView?.isInPreviewRange() == true)
                        activity.mState.startPosition.value = activity.mState.playModel.freeSeconds.toString()
                    activity.mState.episodeId.value = activity.mState.episodeId.value
                    activity.mBinding?.vodView?.reloadPlay()
                    activity.pendingVideoRefresh = false
                }
            } else {
                // When the status is false, the current position is kept and the episode
                // re-emitted without reloadPlay, so the URL is requested again for the reduced
                // access.
                activity.mState.startPosition.value = ((activity.mState.positionMs.value ?: 0) / 1000).toString()
                activity.mState.episodeId.value = activity.mState.episodeId.value
            }
        }

        /**
         * Passes the current series, category, episode and detail to the share model.
         */
        @JvmStatic
        fun onShareClick(activity: DetailActivity, view: View) {
            val model = activity.mState.shareModel
            model.shareProgram(
                activity,
                activity.mState.seriesTitle.value,
                activity.mState.seriesId.value,
                activity.mState.summary.value,
                activity.mState.episodeId.value,
                activity.mState.seriesDetail.value,
                activity.mState.episodeName.value
            )
        }

        /**
         * Enters picture-in-picture when the device supports it, permission is granted and
         * recommendations are not showing. Controls are hidden first, and the page is stripped to
         * the player afterwards.
         */
        @JvmStatic
        fun onFavoriteClick(activity: DetailActivity, view: View) {
            if (PipController.hasPipFeature(activity) && PipController.checkPipPermission(activity)) {
                if (activity.mState.isRecommendShown.value != true) {
                    activity.mState.playbackToken.value = false
                    activity.mState.fullControlsVisible.value = false
                    PipController.enterPip(
                        activity,
                        activity.mBinding?.vodView,
                        activity.mState.playbackState.value != 3,
                        activity.mState.hasPlayStarted.value == true
                    )
                    activity.restoreNormalUi()
                }
            }
        }

        /**
         * Opens the player's more menu.
         */
        @JvmStatic
        fun onMoreClick(activity: DetailActivity, view: View) {
            activity.mBinding?.vodView?.showMoreMenu()
        }
    }

    // ==== PIP 控制广播 ====
    private val pipControlReceiver = object : BroadcastReceiver() {
        // Handles "stopwatch_control" broadcasts; a missing control_type reads as 0 and does
        // nothing.
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.action != "stopwatch_control") return
            when (intent.getIntExtra("control_type", 0)) {
                1 -> {
                    // 快进 15 秒
                    mState.positionMs.value?.let {
                        val next = it + 15000
                        if (next < (mState.bufferedCount.value ?: 0)) {
                            mState.durationMs.value = next
                        } else {
                            mState.playbackState.value = 5
                        }
                        mState.isSubscribed.value = true
                    }
                }

                2 -> {
                    // 快退 15 秒
                    mState.positionMs.value?.let {
                        val pre = it - 15000
                        if (pre > 0) {
                            mState.durationMs.value = pre
                        } else {
                            mState.durationMs.value = 0
                        }
                        mState.isSubscribed.value = true
                    }
                }

                3 -> {
                    // 播放/暂停
                    if (mState.playbackState.value != 3) {
                        mState.isLoadingMore.value = true
                        mState.playbackState.value = 3
                    } else {
                        mState.isLoadingMore.value = false
                        mState.playbackState.value = 2
                    }
                }
            }
        }
    }

    /**
     * Binds the layout to mState as viewModel and a PlayerControls instance as handler, so layout
     * taps reach this activity's state.
     */
    override fun getBindingConfig(): BindingConfig {
        return BindingConfig(R.layout.detail_activity_detail, BR.viewModel, mState)
            .addExtraBinding(BR.handler, PlayerControls())
    }

    override fun initViews() {
        this.mState = createViewModel(DetailViewModel::class.java)
    }

    /**
     * Filled by ARouter's inject from the "target" extra; applyIntentTarget copies its fields into
     * the state.
     */
    @JvmField
    @Autowired(name = "target")
    var target: InnerTarget? = null

    /**
     * The order matters: inject fills target before applyIntentTarget reads it, and the observers
     * exist before the state is written, so LiveData delivers those values once the activity
     * starts.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LogUtils.logDebug("DetailActivity", "onCreate")

        StatusBarUtils.setupTransparentStatusBar(this, window.decorView)
        StatusBarUtils.setLightStatusBar(this, false)

        ARouter.getInstance().inject(this)

        // Base class binding cast to this page's binding; a null binding leaves every view call
        // below inactive.
        mBinding = binding as DetailActivityBinding?
        PlayCountManager.onPageCreate(this)
        // Watch statistics from this page are reported under the source "play".
        PlayCountManager.source = "play"

        // Each model is tied to the activity lifecycle.
        lifecycle.addObserver(mState.detailDataModel)
        lifecycle.addObserver(mState.playModel)
        lifecycle.addObserver(mState.likeModel)
        lifecycle.addObserver(mState.followModel)
        lifecycle.addObserver(mState.missionModel)
        lifecycle.addObserver(mState.commentModel)
        lifecycle.addObserver(mState.castModel)
        lifecycle.addObserver(mState.shareModel)
        lifecycle.addObserver(mState.sessionModel)
        lifecycle.addObserver(mState.forYouModel)

        bindLoginCallbacks()
        bindWatchTimeCallbacks()
        bindViewModelCallbacks()
        bindSeriesDetailCallbacks()

        applyIntentTarget()
        mState.isFullScreen.value = false
        setupCommentView()
        loadDetailData()
        mState.castModel.setupCastListener()
        mState.castModel.updateCastInfo()

        // 注册广播接收器（Android 13 起需声明导出标志）
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            // Registered here and unregistered in onDestroy, so the receiver lives exactly as long
            // as the activity.
            registerReceiver(
                pipControlReceiver,
                IntentFilter("stopwatch_control"),
                RECEIVER_EXPORTED
            )
        } else {
            registerReceiver(
                pipControlReceiver,
                IntentFilter("stopwatch_control")
            )
        }
    }

    /*** 注册 LiveData 和 Model 的观察者，以根据事件更新 UI */
    private fun bindViewModelCallbacks() {
        // episodeId is the main switch: every assignment, even of the same id, runs
        // notifyDataChanged.
        mState.episodeId.observe(this) { notifyDataChanged(this, it) }
        mState.seriesDetail.observe(this) { onSeriesDetailUpdated(this, it) }
        mState.errorCode.observe(this) { showErrorState(this, it) }
        // Full-screen changes drive the comment panel state.
        mState.isFullScreen.observe(this) { onCommentPanelChanged(this, it) }
        mState.commentRefreshEvent.observe(this) { hideComments(this, it) }
        mState.errorResponse.observe(this) { onErrorCodeReceived(this, it) }
        mState.isRecommendShown.observe(this) { onPlaybackIdle(this, it) }
    }

    /**
     * If the login LiveData already holds a value when the activity starts, onLoginStateChanged
     * also runs once for it.
     */
    private fun bindLoginCallbacks() {
        UserSession.getLoginStateLive().observe(this) {
            onLoginStateChanged(
                this,
                it
            )
        }
    }

    /**
     * VIP status changes go to onWatchTimeChanged, which refreshes watch levels and may reload
     * playback.
     */
    private fun bindWatchTimeCallbacks() {
        UserSession.getVipStatusLive().observe(this) {
            onWatchTimeChanged(
                this,
                it
            )
        }
    }

    /**
     * 注册 LiveData 和 Model 的观察者，以根据事件更新 UI
     */
    private fun bindSeriesDetailCallbacks() {
        // Detail model results feed the series, list and error handlers, and the play model feeds
        // the URL and error handlers.
        mState.detailDataModel.seriesLiveData.observe(this) {
            onSeriesDetailLoaded(
                this,
                it
            )
        }
        mState.detailDataModel.episodeListLiveData.observe(this) {
            onEpisodeListLoaded(
                this,
                it
            )
        }
        mState.detailDataModel.errorLiveData.observe(this) {
            onSeriesDetailError(
                this,
                it
            )
        }
        mState.playModel.playUrlLiveData.observe(this) { onCastUrlReady(this, it) }
        mState.playModel.errorLiveData.observe(this) {
            onEpisodeListError(
                this,
                it ?: return@observe
            )
        }
        mState.playModel.freeSecondsLiveData.observe(this) { onProgressChanged(this, it ?: 0) }
        mState.likeModel.likeAdded
            .observe(this) { reportLikeEvent(this, it) }
        mState.commentModel.commentCountLiveData
            .observe(this) { onPlayStateChanged(this, it) }
        mState.shareModel.shareResult.observe(this) { reportShareEvent(this, it) }
        bindPlayerCallbacks()
    }

    /**
     * Cast model events: position and duration are mirrored, and connect or disconnect switch
     * playback between the device and the local player.
     */
    fun bindPlayerCallbacks() {
        mState.castModel.position.observe(this) { setPlayerPosition(this, it) }
        mState.castModel.duration.observe(this) { setPlayerDuration(this, it) }
        mState.castModel.connected.observe(this) { onCastStateChanged(this, it) }
        mState.castModel.disconnected.observe(this) { onVodPlayStateChanged(this, it) }
    }

    /**
     * Loads the page for the content id; also used by error retry. Without an id it reports
     * "params" and shows the error view with code 1. The errorResponse set there also passes
     * through onErrorCodeReceived.
     */
    private fun loadDetailData() {
        // A missing preference counts as 0, which lets showFavoriteGuide show the guide.
        mState.guideFavoriteCount = PrefStore.getInt("guide_favorite") ?: 0
        PlayErrorTracker.reset()
        if (mState.contentId.value.isNullOrEmpty()) {
            PlayErrorTracker.report("params")
            mState.errorCode.value = 1
            mState.errorResponse.value = ErrorResponse()
            mBinding?.vodView?.showLoadError()
            return
        }
        // The target episode, if any, goes with the request; recommendations are fetched too for
        // openSeriesDetail.
        mState.detailDataModel.loadDetailData(mState.contentId.value!!, target?.mEpisodeId)
        mState.forYouModel.fetchRecommend(mState.contentId.value!!)
    }

    /**
     * Gives PlayCountManager the current ids and display names, then calls its onPageDestroy.
     */
    private fun trackPageView() {
        PlayCountManager.countVideoIds(
            mState.seriesId.value,
            mState.summary.value,
            mState.contentId.value,
            mState.episodeId.value
        )
        PlayCountManager.countVideoNames(
            RootTemplateMapper.getType(mState.seriesDetail.value?.mSeries?.mRootId),
            mState.categoryName.value,
            mState.seriesDetail.value?.mSeries?.mName,
            mState.episodeName.value
        )
        PlayCountManager.onPageDestroy()
    }

    /**
     * Resets the three gates so a new target waits for its own list, URL and pre-roll. Both
     * seriesId and contentId come from the target's series id.
     */
    private fun applyIntentTarget() {
        isDataLoaded = false
        playUrlReady = false
        pageReady = false
        mState.seriesId.value = target?.mSeriesId
        mState.summary.value = target?.mCategoryId
        mState.contentId.value = target?.mSeriesId
        mState.startPosition.value = target?.mLinkPosition
        isFree = target?.isFree == true
        mSharedViewModel.isFromMiniPlayer.value = target?.mIsContinuePlay == true
        // For continue-play the episode id is set at once, so notifyDataChanged runs before the
        // list arrives.
        if (target?.mIsContinuePlay == true) {
            mState.episodeId.value = target?.mEpisodeId
        }
        firstLoad = true
    }

    /**
     * Marks the chosen episode current and applies its data, then re-emits the list. Rows that
     * change state get isUpdate so the lists redraw them. An id not in the list leaves no episode
     * current and applies nothing.
     */
    fun selectEpisode(episodeId: String?) {
        BannerAdManager.resetAds()
        val episodes = mState.episodeList.value
        episodes?.let {
            it.episodes?.forEach { episode ->
                if (episode?.id == episodeId) {
                    episode?.isCurrent = true
                    episode?.isUpdate = true
                } else if (episode?.isCurrent == true) {
                    episode.isCurrent = false
                    episode.isUpdate = true
                }
                // After this line, isCurrent is true exactly for the entries whose id matches.
                episode?.isCurrent = episode?.id == episodeId
                if (episode?.isCurrent == true) {
                    applyEpisode(episode)
                }
            }
            // Reassigning the same list notifies its observers.
            mState.episodeList.value = it
        }
    }

    /**
     * Copies an episode's cover, name, number and duration into the state. A null episode changes
     * nothing.
     */
    fun applyEpisode(episode: EpisodeBean?) {
        episode?.let {
            mState.episodeCover.value = it.images?.mLandscape?.firstOrNull()
            mState.episodeName.value = it.name
            mState.episodeNumber.value = it.index

            if (mState.seriesTitle.value == "audio") {
                mState.castMediaType.value = 0
            } else {
                mState.castMediaType.value = 1
            }

            mState.episodeDuration.value = it.duration
            LogUtils.logDebug("DetailActivity", "videoType = ${it.videoType}")
            // Episodes of type "ad" play through the ad path and set isAdVideo; any other type
            // turns the player's ad mode off.
            if (it.videoType == "ad") {
                mBinding?.vodView?.playAdEpisode(true, episode)
                isAdVideo = true
            } else {
                mBinding?.vodView?.setAdMode(false)
                isAdVideo = false
            }
        }
    }

    /**
     * Publishes the URL only when both gates are open. The first such call after arriving from the
     * mini player only clears that flag; a later call publishes playUrlLive.
     */
    private fun setPlayUrl() {
        if (isDataLoaded && playUrlReady) {
            LogUtils.logDebug("DetailActivity", "setPlayUrl. playUrl : $playUrl")
            if (mSharedViewModel.isFromMiniPlayer.value == true) {
                mSharedViewModel.isFromMiniPlayer.value = false
            } else {
                mState.playUrlLive.value = playUrl
            }
        }
    }

    /**
     * Strips the player to bare video for the picture-in-picture window: controller, gestures,
     * bars and overlays go, and banner and video ads are paused or hidden.
     */
    private fun restoreNormalUi() {
        mBinding?.vodView?.setControllerEnabled(false)
        mBinding?.vodView?.setGestureEnabled(false)
        mBinding?.vodView?.setAdMode(false)
        BannerAdManager.hideAds()
        VideoAdManager.pauseAd()
        mBinding?.vodView?.setTopBarVisible(false)
        mBinding?.vodView?.setBottomBarVisible(false)
        mBinding?.vodView?.setTitleBarVisible(false)
        mBinding?.vodView?.hideOverlays()
    }

    /**
     * Restyles the cast button at 45 dp with its own background once a URL arrives. Without a menu
     * or item nothing happens, and any exception, such as a provider of another type, is only
     * printed.
     */
    private fun styleCastButton() {
        try {
            val mediaRouteMenuItem = menu?.findItem(CastR.id.media_route_menu_item)
            if (mediaRouteMenuItem != null) {
                val mediaRouteActionProvider =
                    MenuItemCompat.getActionProvider(mediaRouteMenuItem) as MediaRouteActionProvider
                mediaRouteActionProvider.mediaRouteButton?.background =
                    resources.getDrawable(R.drawable.cast_button_bg)
                mediaRouteActionProvider.mediaRouteButton?.layoutParams?.width =
                    ScreenUtils.dp2px(this, 45f)
                mediaRouteActionProvider.mediaRouteButton?.layoutParams?.height =
                    ScreenUtils.dp2px(this, 45f)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Opens the first recommended series as a "series" target. Its first category id is used, or
     * an empty string if it has none; nothing happens without recommendations.
     */
    private fun openSeriesDetail() {
        val seriesList = mState.forYouModel.recommendList.value
        if (!seriesList.isNullOrEmpty()) {
            val item = seriesList[0]
            val ids = item?.mCategoryId
            val innerTarget = InnerTarget(
                mRootId = item?.mRootId,
                mCategoryId = (if (!ids.isNullOrEmpty()) ids[0] else null).orEmpty(),
                mSeriesId = item?.mId
            )
            val target = BaseTarget(mTargetType = "series", mTarget = innerTarget)
            NavigationRouter.navigate(this, target)
        }
    }

    //切换播放内容
    fun playNextEpisode() {
        // 画中画模式下延后到 onResume 再切换
        if (PipController.isInPipMode(this)) {
            resumeAfterPip = true
            return
        }
        if (mState.seriesTitle.value == "movie") {
            mState.playbackState.value = 4
            if (mState.autoPlay.value == true) {
                mState.isRecommendShown.value = true
            }
            return
        }
        val list = mState.episodeList.value?.episodes
        if (list != null) {
            val size = list.size
            // For example, with three episodes and index 2 current, next is 3, which is not below
            // 3. With autoPlay on, recommendations show; otherwise index 0 becomes current. The
            // list cannot be empty here, since a current entry was found.
            for (index in 0 until size) {
                if (list[index]?.isCurrent == true) {
                    list[index]?.isUpdate = true
                    list[index]?.isCurrent = false
                    mState.autoNextTriggered.value = true
                    PlayHistoryManager.delay = true
                    val next = index + 1
                    if (next < list.size) {
                        list[next]?.isUpdate = true
                        list[next]?.isCurrent = true
                        // Setting the id runs notifyDataChanged, which calls selectEpisode for the
                        // new episode.
                        mState.episodeId.value = list[next]?.id
                        break
                    }
                    if (mState.autoPlay.value == true) {
                        mState.isRecommendShown.value = true
                        break
                    }
                    // 最后一集播完后回到第一集
                    val firstList = mState.episodeList.value?.episodes
                    if (firstList != null) {
                        firstList[0]?.isUpdate = true
                        firstList[0]?.isCurrent = true
                        mState.episodeId.value = firstList[0]?.id
                    }
                    break
                }
            }
        }
        // Re-emits the list so rows with changed flags redraw; this runs even when no episode was
        // current.
        mState.episodeList.value = mState.episodeList.value
    }

    /**
     * 初始化评论输入和计数监听器。
     */
    private fun setupCommentView() {
        // Links the comment view to the input field; it runs again on each new intent.
        mBinding?.playCommentView?.setCommentInputView(mBinding?.commentInputView)
        // The page's opener of the comment panel, under the scroll view.
        findViewById<View>(R.id.comment_opener)?.setOnClickListener { mBinding?.playCommentView?.show() }
        // Count updates from the comment view write commentCount, as the comment model's count
        // does.
        mBinding?.playCommentView?.setOnCommentCountUpdateListener(object :
            PlayCommentView.CommentCountListener {
            override fun onCommentCountUpdate(count: Int) {
                mState.commentCount.value = count
            }
        })
    }

    /**
     * 播放广告
     * google ad
     */
    private fun loadGoogleAd() {
        // Both the episode list and the pre-roll must be ready; otherwise the next of
        // onEpisodeListLoaded or the pre-roll callback calls again.
        if (isDataLoaded && pageReady) {
            VideoAdManager.setParams(
                mState.seriesId.value,
                mState.summary.value,
                mState.contentId.value,
                mState.episodeId.value,
                mState.seriesDetail.value?.mSeries?.mName,
                mState.episodeName.value
            )
            val fragment = supportFragmentManager
            // The player's ad container is required here; its id is where the ad fragment is
            // placed.
            val container = mBinding?.vodView?.adView!!

            // The ad unit depends on the series template and on whether the episode is an ad
            // video.
            val callback = VideoAdManager.getVideoAdUnit(mState.seriesTitle.value, isAdVideo, false)

            VideoAdManager.loadAd(
                fragment,
                container.id,
                callback,
                VideoAdManager.adIndex,
                object : VideoAdManager.ActionListener {
                    // Each ad action is sent as a googleAdEvent with the current page name, the ad
                    // path, the ad unit and the action.
                    override fun onAction(actionType: String) {
                        val event = GoogleAdEvent()
                        event.eventName = "googleAdEvent"
                        event.pageName = PageTracker.currentPageName()
                        val content = GoogleAdEvent.Content()
                        content.adUnit = ZalriRex.videoVodPath
                        content.type = VideoAdManager.getVideoAdUnit(mState.seriesTitle.value, isAdVideo, false)
                        content.action = actionType
                        event.content = content
                        AdEventSender.sendEvent(event.toJson())
                    }
                }
            )
        }
    }

    /**
     * Retry from the error view runs the whole detail load again.
     */
    class ErrorRetryListener(private val activity: DetailActivity) :
        HXErrorView.ErrorClickListener {
        override fun onRetry() {
            activity.loadDetailData()
        }
    }

    /**
     * Moves playback to the cast device from the local position. If the cast model builds no media
     * info, nothing happens, not even leaving full screen.
     */
    private fun startCast() {
        VideoAdManager.releaseAd()
        val model = mState.castModel
        val info = model.buildMediaInfo(
            mState.seriesId.value,
            mState.summary.value,
            mState.contentId.value,
            mState.episodeId.value,
            mState.categoryName.value,
            mState.episodeName.value,
            mState.episodeNumber.value,
            mState.seriesDetail.value,
            playUrl
        )
        info?.let { mediaInfo ->
            HXCast.cast.loadMedia(mediaInfo, true, mState.positionMs.value?.toLong() ?: 0, true)
            // Casting leaves full screen: portrait orientation, an exit event and both flags
            // cleared.
            if (mState.isFullScreen.value == true) {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                mState.exitFullScreenEvent.value = true
                mState.isLandscape.value = false
                mState.isFullScreen.value = false
            }
            mState.playbackState.value = 4
            mBinding?.vodView?.setCastMode(true)
        }
    }

    /**
     * Handler bound in the layout; refreshControls toggles the controls on tap.
     */
    inner class PlayerControls {
        fun refreshControls() {
            if (mState.isScreenLocked.value != true) {
                if (mState.hasPlayStarted.value != true) {
                    if (mState.isFullScreen.value == true) {
                        // Taps toggle the controls only while unlocked and not waiting for an
                        // episode to play; full screen toggles the full-screen set.
                        mState.fullControlsVisible.value = mState.fullControlsVisible.value != true
                        return
                    }
                    // Outside full screen, a tap toggles playbackToken, the same value PiP entry
                    // forces to false.
                    mState.playbackToken.value = mState.playbackToken.value != true
                }
            }
        }
    }

    /**
     * A series whose payType is neither "standard" nor "sponsorship", null included, gets an
     * unavailable dialog. Both of its listeners receive the dialog and this activity.
     */
    private fun updateShareAndSeries() {
        if (seriesType != "standard" && seriesType != "sponsorship") {
            val dialog = MessageDialog.Builder(this)
                .setContent(resources.getString(R.string.series_unavailable))
                .setPositiveText(resources.getString(CommonR.string.ok))
                .build()
            dialog.setButtonListener(FinishDialogButtonListener(dialog, this))
            dialog.setCancelListener(FinishDialogCancelListener(dialog, this))
            dialog.show()
        }
    }

    /**
     * The page's content under the player: the episode list template of the series' content type
     * (with its title and "for you" rows).
     */
    private fun showEpisodeTemplate() {
        // "variety" and "original" use the variety template, "cartoon" the plain one, and any
        // other template, null included, the drama one.
        val template = when (mState.seriesTitle.value) {
            "variety", "original" -> EpisodeListVarietyTemplate(this)
            "cartoon" -> EpisodeListTemplate(this)
            else -> EpisodeListDramaFragment(this)
        }
        // Removing old views first keeps a single template after a series reload or a new intent.
        mBinding?.scrollView?.removeAllViews()
        mBinding?.scrollView?.addView(template)
    }

    /**
     * Starts the playback session and maps its remote states onto the player: 2 resumes, 3 pauses
     * and 6 is stored; other states are ignored.
     */
    private fun finishSeriesUpdate() {
        mState.sessionModel.startSession(this)
        mState.sessionModel.setSessionStateListener(object : SessionModel.SessionStateListener {
            override fun onStateChanged(state: Int) {
                when (state) {
                    2 -> {
                        mBinding?.vodView?.onRemoteResume()
                        mState.playbackState.value = 2
                    }

                    3 -> {
                        mBinding?.vodView?.onRemotePause()
                        mState.playbackState.value = 3
                    }

                    6 -> mState.playbackState.value = 6
                }
            }
        })
    }

    /**
     * Saves the watch position, taken from the cast device while casting and from the local player
     * otherwise. It then either hands playback to the mini player or stops. Called from finish and
     * from onStop in picture-in-picture.
     */
    fun savePlaybackProgress() {
        if (HXCast.cast.hasActiveSession()) {
            PlayCountManager.setPosition(mState.castModel.position.value ?: 0)
        } else {
            PlayCountManager.setPosition(mState.positionMs.value ?: 0)
        }
        if (isFree) {
            PlayCountManager.recordWatchEnd()
        } else {
            PlayCountManager.onUserExit()
        }
        // 当前剧集与小窗剧集一致时，交给小窗继续播放
        if (mSharedViewModel.miniPlayerEpisodeId.value != null
            && mSharedViewModel.miniPlayerEpisodeId.value == mState.episodeId.value
            && mState.keepPlaying.value == true
            && !PipController.isInPipMode(this)
        ) {
            if (mBinding?.vodView?.isInPreviewRange() != true) {
                mBinding?.vodView?.detachToMiniPlayer()
                mSharedViewModel.isFromMiniPlayer.value = true
                return
            }
        }
        // Without a hand-off the from-mini-player flag is cleared and playbackState is set to 4.
        mSharedViewModel.isFromMiniPlayer.value = false
        mState.playbackState.value = 4
    }

    /**
     * When resuming with a cast session, the page adopts the cast model's list and episode for the
     * list and comments; episodeId itself is left unchanged.
     */
    fun syncCastEpisode() {
        mState.episodeList.value = mState.castModel.episodeList
        val model = mState.commentModel
        model.loadCommentCount(mState.castModel.episodeId)
        mBinding?.playCommentView?.configure(
            mState.seriesId.value,
            mState.contentId.value,
            mState.castModel.episodeId
        )
    }

    /**
     * Runs on every focus change but shows the follow guide only while the stored count is 0. It
     * raises the count to 1 and saves it, so the guide shows once per stored preference.
     */
    fun showFavoriteGuide() {
        if (mState.guideFavoriteCount != 0) {
            return
        }
        val binding = binding
        val followBtn = (binding as DetailActivityBinding).likeShareView.followBtn
        GuideBuilder(this).setTag("guide_favorite")
            .addTarget(followBtn, HighlightOptions(CommonR.dimen.guide_padding))
            .setShape(HighlightShape.Circle)
            .enableAutoNext()
            .showFirstStep()
        mState.guideFavoriteCount = mState.guideFavoriteCount + 1
        PrefStore.putInt("guide_favorite", mState.guideFavoriteCount)
    }

    /**
     * Keeps the menu for styleCastButton and lets the Cast framework bind the media route item.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        this.menu = menu
        menu?.let {
            menuInflater.inflate(CastR.menu.detail_menu, it)
            CastButtonFactory.setUpMediaRouteButton(this, it, CastR.id.media_route_menu_item)
        }
        return true
    }

    override fun finish() {
        super.finish()
        // Progress is saved on every finish, including the mini-player hand-off decision.
        savePlaybackProgress()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        when (keyCode) {
            // In full screen, back returns to portrait and skips super.onKeyDown for this key, so
            // the page stays open.
            KeyEvent.KEYCODE_BACK -> {
                if (mState.isFullScreen.value == true) {
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    mState.exitFullScreenEvent.value = true
                    mState.isFullScreen.value = false
                    mState.isLandscape.value = false
                    return false
                }
            }
            // Volume keys only raise a shared flag; super still handles the volume change.
            KeyEvent.KEYCODE_VOLUME_UP, KeyEvent.KEYCODE_VOLUME_DOWN -> {
                mSharedViewModel.volumeKeyPressed.value = true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * A new target reuses this activity: the observers from onCreate stay, and the state is reset
     * and loaded again. An intent with keepCurState true leaves the page as it is.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        LogUtils.logDebug("DetailActivity", "onNewIntent")
        if (intent?.getBooleanExtra("keepCurState", false) == true) return
        this.intent = intent
        ARouter.getInstance().inject(this)
        mState.guideFavoriteCount = PrefStore.getInt("guide_favorite") ?: 0
        mState.playbackState.value = 4
        mState.pendingReload.value = false
        applyIntentTarget()
        setupCommentView()
        loadDetailData()
    }

    override fun onPause() {
        super.onPause()
        LogUtils.logDebug("DetailActivity", "onPause")
        LogUtils.logDebug("DetailActivity", "onPause isInPIPMode = ${PipController.isInPipMode(this)}")
        // When the page can enter picture-in-picture automatically, the video ad is paused only
        // during a preview; otherwise it is always paused.
        if (PipController.hasPipFeature(this) && PipController.checkPipPermission(this)
            && PipController.isAutoEnterPipEnabled()) {
            if (mBinding?.vodView?.isInPreviewRange() == true) {
                VideoAdManager.pauseAd()
            }
        } else {
            VideoAdManager.pauseAd()
        }
        // Outside picture-in-picture and casting, video pauses (state 3) while audio keeps
        // playing, and watch statistics record the pause.
        if (!PipController.isInPipMode(this) && !HXCast.cast.hasActiveSession()) {
            if (mState.seriesTitle.value != "audio") {
                LogUtils.logDebug("DetailActivity", "onPause call player pause.")
                mState.playbackState.value = 3
            }
            PlayCountManager.onPauseData()
        }
        mState.commentPanelState.value = 2
        mState.playerLifecycleState.value = 2
    }

    override fun onResume() {
        super.onResume()
        LogUtils.logDebug("DetailActivity", "onResume")
        // 可自动进入画中画、非试看、无需处理广告会员状态且无广告展示时，不恢复广告
        val skipAdResume = PipController.hasPipFeature(this) && PipController.checkPipPermission(this)
            && PipController.isAutoEnterPipEnabled()
            && mBinding?.vodView?.isInPreviewRange() != true
            && (mBinding?.vodView?.mIsAdVip != true || UserSession.isVipUser())
            && !VideoAdManager.adParsed
        // The ad-VIP flag is cleared before the ad resumes.
        if (!skipAdResume) {
            if (mBinding?.vodView?.mIsAdVip == true) {
                mBinding?.vodView?.mIsAdVip = false
            }
            VideoAdManager.resumeAd()
        }
        // Banner ads come back in full screen, except while picture-in-picture is active.
        if (mState.isFullScreen.value == true && !PipController.pipActive) {
            BannerAdManager.showAds()
        }
        PageTracker.onPageResume()
        if (mState.isFullScreen.value == false) {
            mState.commentPanelState.value = 1
            if (mState.isLoadingMore.value == true) {
                mState.playerLifecycleState.value = 1
            }
        }
        // isLoadingMore, set by the PiP play/pause broadcast, decides between the player lifecycle
        // state 0 and resuming non-audio playback with state 2.
        if (mState.isLoadingMore.value == true) {
            mState.playerLifecycleState.value = 0
        } else if (mState.seriesTitle.value != "audio") {
            mState.playbackState.value = 2
        }
        // With the ad switch on and playback started, the video ad is released and the player
        // continues.
        if (AdSwitch.isEnabled() == true && mState.hasPlayStarted.value == true) {
            VideoAdManager.releaseAd()
            mBinding?.vodView?.resumeAfterAd()
        }
        // While casting, the page syncs to the cast episode instead of restarting local
        // statistics.
        if (HXCast.cast.hasActiveSession()) {
            syncCastEpisode()
        } else {
            PlayCountManager.onPageResume(this)
        }
        // Performs the episode switch that playNextEpisode deferred during picture-in-picture.
        if (resumeAfterPip) {
            resumeAfterPip = false
            playNextEpisode()
        }
        mBinding?.vodView?.onHostResume()
        // Takes playback back from the mini player when keepPlaying is set.
        if (mState.keepPlaying.value == true) {
            mBinding?.vodView?.restoreFromMiniPlayer()
        }
        mBinding?.vodView?.setAdMode(isAdVideo)
        mBinding?.vodView?.setTitleBarVisible(true)
    }

    override fun onStop() {
        super.onStop()
        LogUtils.logDebug("DetailActivity", "onStop")
        // A stop while in picture-in-picture ends video playback, saves progress and raises the
        // shared PiP state; audio is left playing.
        if (PipController.isInPipMode(this)) {
            if (mState.seriesTitle.value != "audio") {
                mBinding?.vodView?.stopPlayback()
                savePlaybackProgress()
                PipController.pipState.value = true
            }
        }
    }

    /**
     * Enters picture-in-picture when the user leaves the page. Audio, previews and pages showing
     * recommendations never enter it, and an ad-VIP ad for a non-VIP user only pauses.
     */
    override fun onUserLeaveHint() {
        LogUtils.logDebug("DetailActivity", "onUserLeaveHint.")
        if (mState.seriesTitle.value == "audio") return
        if (mBinding?.vodView?.isInPreviewRange() == true) return // 试看也不进入小窗口
        if (mState.isRecommendShown.value == true) return
        val isAdVip = mBinding?.vodView?.mIsAdVip == true
        if (isAdVip && !UserSession.isVipUser()) {
            VideoAdManager.pauseAd()
            return
        }
        if (PipController.hasPipFeature(this) && PipController.checkPipPermission(this)
            && PipController.isAutoEnterPipEnabled()) {
            // Before hasPlayStarted is true, a paused (3) player, state 6 or a locked screen also
            // keeps the page out of picture-in-picture.
            if (mState.hasPlayStarted.value != true) {
                if (mState.playbackState.value == 3)
                    return
                if (mState.playbackState.value == 6)
                    return
                if (mState.isScreenLocked.value == true)
                    return
            }
            LogUtils.logDebug("DetailActivity", "onUserLeaveHint enterPIPMode.")
            PipController.enterPip(this, mBinding?.vodView, true, mState.hasPlayStarted.value == true)
            // 如果能立即进入，restore normal ui
            if (PipController.pipActive) {
                LogUtils.logDebug("DetailActivity", "onUserLeaveHint isInPIPMode.")
                restoreNormalUi()
            }
        }

    }

    override fun onPictureInPictureModeChanged(
        isInPictureInPictureMode: Boolean,
        newConfig: Configuration?,
    ) {
        LogUtils.logDebug("DetailActivity", "onPictureInPictureModeChanged. isInPictureInPictureMode $isInPictureInPictureMode")
        // Entering picture-in-picture hides the controls and renames the watch record from "none"
        // to "PIP" at the current position. Leaving does the reverse and restores bars, gestures,
        // ad mode and title.
        if (isInPictureInPictureMode) {
            PipController.pipActive = true
            mState.playbackToken.value = false
            mState.fullControlsVisible.value = false
            restoreNormalUi()
            PlayCountManager.onPageDestroy()
            PlayCountManager.setPlayName("none")
            PlayCountManager.setPosition(mState.positionMs.value ?: 0)
            PlayCountManager.setPlayName("PIP")

            // A parsed ad with playback started resumes inside the window and ends the handler
            // early.
            if (mState.hasPlayStarted.value == true && VideoAdManager.adParsed) {
                VideoAdManager.resumeAd()
                return
            }
        } else {
            PipController.pipActive = false
            BannerAdManager.showAds()
            VideoAdManager.resumeAd()
            mBinding?.vodView?.setGestureEnabled(true)
            if (mState.hasPlayStarted.value == true) {
                mBinding?.vodView?.setTopBarVisible(true)
                mBinding?.vodView?.setBottomBarVisible(true)
            }
            PlayCountManager.onPageDestroy()
            PlayCountManager.setPlayName("PIP")
            PlayCountManager.setPosition(mState.positionMs.value ?: 0)
            PlayCountManager.setPlayName("none")
            mBinding?.vodView?.setAdMode(isAdVideo)
            mBinding?.vodView?.setControllerEnabled(true)
            mBinding?.vodView?.setTitleBarVisible(true)
        }
    }

    /**
     * Unbinds the session service, sets the player lifecycle state to 2, cancels the mission
     * status requests and unregisters the broadcast receiver from onCreate.
     */
    override fun onDestroy() {
        super.onDestroy()
        LogUtils.logDebug("DetailActivity", "onDestroy")
        mState.sessionModel.unbindKillService(this)
        mState.playerLifecycleState.value = 2
        CallTracker.cancelByTag("UserMissionStatusTag")

        // 取消注册广播接收器
        unregisterReceiver(pipControlReceiver)
    }

    /**
     * Shrinks the cast button to 80 % and keeps it always visible. It wires the share, favorite
     * and more items to the companion handlers each time the menu is prepared.
     */
    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        val mediaRouteMenuItem = menu.findItem(CastR.id.media_route_menu_item)
        mediaRouteMenuItem?.actionView?.scaleX = 0.8f
        mediaRouteMenuItem?.actionView?.scaleY = 0.8f
        (MenuItemCompat.getActionProvider(mediaRouteMenuItem) as MediaRouteActionProvider?)?.setAlwaysVisible(true)

        val shareItem = menu.findItem(CastR.id.menu_share)
        shareItem.actionView?.setOnClickListener { onShareClick(this@DetailActivity, it) }
        val followItem = menu.findItem(CastR.id.menu_favorite)
        followItem.actionView?.setOnClickListener { onFavoriteClick(this@DetailActivity, it) }
        val moreItem = menu.findItem(CastR.id.menu_more)
        moreItem.actionView?.setOnClickListener { onMoreClick(this@DetailActivity, it) }

        return super.onPrepareOptionsMenu(menu)
    }

    /**
     * Checks the follow guide on every focus change; showFavoriteGuide returns at once once the
     * guide has been shown.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        showFavoriteGuide()
    }
}
