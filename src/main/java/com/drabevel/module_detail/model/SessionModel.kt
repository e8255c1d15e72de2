/*
 * Ties the detail page's audio playback to a media session. startSession registers the session
 * command callbacks and binds KillNotificationsService. startAudioSession stores the episode
 * identity and pushes the title, actors and cover as session metadata. updateReadyState starts the
 * player once both audio and video report ready. Next and previous commands from the session move
 * the current flag in the shared episode list, report play counts, and fetch a new play URL for
 * the player. State changes go back to the page through SessionStateListener, and steps whose
 * player, list or listener has not been set do nothing.
 */
package com.drabevel.module_detail.model

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import app.detail.api.ApiClient
import app.intent.RootTemplateMapper
import app.media2.VideoPlayer
import app.network.call.CallTracker
import app.state.ObservableValue
import app.statistics.PlayCountManager
import app.util2.LogUtils
import android.text.TextUtils.join
import com.drabevel.common.base.BaseModel
import com.drabevel.common.bean.PlayUrlBean
import com.drabevel.common.bean.SeriesDetailBean
import com.drabevel.common.network.ErrorResponse
import com.drabevel.common.network.HXDataCallback
import com.drabevel.module_detail.bean.EpisodeListBean
import com.drabevel.module_detail.media.session.HXSession
import com.drabevel.module_detail.media.session.KillNotificationsService
import com.drabevel.module_detail.media.session.PlaybackCallback

/*
* MediaSession操作model
* @see com.drabevel.module_detail.media.session.HXSession
* */
class SessionModel : BaseModel() {

    companion object {
        /**
         * Used both as the log tag and as the request tag for play-URL calls, so onCleanup can
         * cancel them.
         */
        private const val TAG = "SessionModel"
    }

    /**
     * Receives the page's playback state codes from the session callbacks: 3 (paused) on pause and
     * on stop, 2 (playing) on play, 6 when fetching a play URL fails or returns no data.
     */
    interface SessionStateListener {
        fun onStateChanged(state: Int)
    }

    // 音频播放和视频播放相互独立，当两个都准备好后再播放音频
    private var audioReady: Boolean? = null
    /**
     * Null means not yet reported since the last startAudioSession; playback starts only when both
     * are true.
     */
    private var videoReady: Boolean? = null

    // player
    private var player: VideoPlayer? = null

    // play info
    private var sessionToken: String? = null
    /**
     * Episode identity kept from startAudioSession; next and previous overwrite episodeId,
     * episodeName and episodeCover, and reportSession reads these fields.
     */
    private var appId: String? = null
    private var deviceId: String? = null
    private var episodeId: String? = null
    private var seriesId: String? = null
    private var episodeName: String? = null
    private var episodeCover: String? = null
    private var mediaType: String? = null
    private var seriesDetail: SeriesDetailBean? = null
    /**
     * Shared with the page; the items' isCurrent and isUpdate flags are changed in place by the
     * episode navigation below.
     */
    private var episodeListData: ObservableValue<EpisodeListBean>? = null
    private var sessionStateListener: SessionStateListener? = null

    // service connection
    private var serviceConnection: ServiceConnection? = null
    /**
     * Set true once the kill service connects; unbindKillService only unbinds while it is true.
     */
    private var serviceBound = false
    /**
     * Reports the current episode by ids, then by names with the root type derived from the
     * session token, then records an impression; callers update the episode fields first.
     */
    private fun reportSession() {
        PlayCountManager.countVideoIds(
            sessionToken,
            appId,
            deviceId,
            episodeId
        )
        val rootName = RootTemplateMapper.getType(sessionToken)

        PlayCountManager.countVideoNames(
            rootName,
            seriesId,
            seriesDetail?.mSeries?.mName,
            episodeName
        )

        PlayCountManager.reportImpression()
    }

    /**
     * An argument left null keeps the stored flag, so audio and video can report separately.
     * Example: updateReadyState(readyAudio = true) then updateReadyState(readyVideo = true) leaves
     * both true, and with mediaType "audio" the player starts on the second call.
     */
    fun updateReadyState(readyAudio: Boolean? = null, readyVideo: Boolean? = null) {
        if (readyAudio != null) {
            this.audioReady = readyAudio
        }
        if (readyVideo != null) {
            this.videoReady = readyVideo
        }

        if (audioReady == true && videoReady == true) {
            if (mediaType == "audio") {
                player?.start()
            }
        }
    }

    /**
     * Binds only after startSession has created serviceConnection; called earlier, it does
     * nothing.
     */
    fun bindKillService(context: Context) {
        serviceConnection?.also {
            context.bindService(
                Intent(context, KillNotificationsService::class.java),
                it,
                Context.BIND_AUTO_CREATE
            )
        }
    }

    fun unbindKillService(context: Context) {
        if (serviceBound) {
            serviceConnection?.also {
                context.unbindService(it)
            }
        }
    }

    override fun onCleanup() {
        // Cancels any pending play-URL request tagged with TAG.
        CallTracker.cancelByTag(TAG)
    }

    /**
     * Moves the current flag to the next episode, wrapping to the first: with 5 episodes and the
     * current one at index 4, nextIndex 5 is not below 5, so index 0 becomes current. Only the
     * first item flagged current is handled; if none is flagged, nothing is reported or fetched.
     */
    fun playNextEpisode() {
        // update current playIndex
        val originalList = episodeListData?.value?.episodes
        if (originalList != null) {
            for (index in originalList.indices) {
                if (originalList[index]?.isCurrent == true) {
                    // update current
                    originalList[index]?.apply {
                        isUpdate = true
                        isCurrent = false
                    }
                    // update next
                    val nextIndex = index + 1
                    if (nextIndex < originalList.size) {
                        originalList[nextIndex]?.apply {
                            isUpdate = true
                            isCurrent = true
                        }
                        episodeId = originalList[nextIndex]?.id
                        episodeName = originalList[nextIndex]?.name
                        episodeCover = originalList[nextIndex]?.shortName
                    } else {
                        originalList[0]?.apply {
                            isUpdate = true
                            isCurrent = true
                        }
                        episodeId = originalList[0]?.id
                        episodeName = originalList[0]?.name
                        episodeCover = originalList[0]?.shortName
                    }
                    reportSession()
                    fetchPlayUrl(episodeId)
                    break
                }
            }
        }

        // Reassigning the same value re-publishes the list so observers see the flags changed in
        // place; this runs even when no episode moved.
        episodeListData?.apply {
            value = value
        }
    }

    /**
     * Works like playNextEpisode but does not wrap: at index 0, prevIndex -1 goes to the else
     * branch, which marks index 0 current again and refetches its URL.
     */
    fun playPreviousEpisode() {
        val originalList = episodeListData?.value?.episodes
        if (originalList != null) {
            for (index in originalList.indices) {
                if (originalList[index]?.isCurrent == true) {
                    // update current status
                    originalList[index]?.apply {
                        isUpdate = true
                        isCurrent = false
                    }
                    // update last status
                    val prevIndex = index - 1
                    if (prevIndex >= 0) {
                        originalList[prevIndex]?.apply {
                            isUpdate = true
                            isCurrent = true
                        }
                        episodeId = originalList[prevIndex]?.id
                        episodeName = originalList[prevIndex]?.name
                        episodeCover = originalList[prevIndex]?.shortName
                    } else {
                        originalList[0]?.apply {
                            isUpdate = true
                            isCurrent = true
                        }
                        episodeId = originalList[0]?.id
                        episodeName = originalList[0]?.name
                        episodeCover = originalList[0]?.shortName
                    }

                    reportSession()
                    fetchPlayUrl(episodeId)
                    break
                }
            }
        }

        episodeListData?.apply {
            value = value
        }
    }

    fun setEpisodeListData(episodeListBean: ObservableValue<EpisodeListBean>) {
        this.episodeListData = episodeListBean
    }

    fun setSessionStateListener(onSessionStateChangeListener: SessionStateListener) {
        this.sessionStateListener = onSessionStateChangeListener
    }

    fun setPlayer(videoPlayer: VideoPlayer?) {
        this.player = videoPlayer
    }

    /**
     * Must be set before startAudioSession and updateReadyState, which both check mediaType for
     * "audio".
     */
    fun setMediaInfo(mediaType: String?, seriesDetail: SeriesDetailBean?) {
        this.mediaType = mediaType
        this.seriesDetail = seriesDetail
    }

    fun startAudioSession(
        sessionId: String?, appId: String?,
        deviceId: String?, episodeId: String?,
        seriesId: String?,
        episodeName: String?, episodeCover: String?
    ) {
        // Clearing both flags makes the new session wait for fresh audio and video ready reports.
        this.audioReady = null
        this.videoReady = null
        sessionToken = sessionId
        this.appId = appId
        this.deviceId = deviceId
        this.episodeId = episodeId
        this.seriesId = seriesId
        this.episodeName = episodeName
        this.episodeCover = episodeCover

        if (mediaType == "audio") {
            // Metadata uses the episode name, the actor names joined with commas, and the first
            // landscape image, or an empty cover URL when there is none.
            val actorList = mutableListOf<String?>()
            seriesDetail?.mSeries?.mStars?.mActor?.forEach {
                actorList.add(it?.mName)
            }
            var coverUrl = ""
            val covers = seriesDetail?.mSeries?.mImages?.mLandscape
            if (!covers.isNullOrEmpty()) {
                coverUrl = covers[0] ?: ""
            }
            HXSession.instance.updateMetadata(episodeName, join(",", actorList), coverUrl)
        }
    }

    fun startSession(context: Context) {
        HXSession.instance.initialize(context)
        // Maps session commands to the page listener and to episode navigation; stop notifies the
        // page before releasing the session.
        HXSession.instance.playbackCallback = object : PlaybackCallback() {
            override fun pause() {
                sessionStateListener?.onStateChanged(3)
            }

            override fun skipToNext() {
                playNextEpisode()
            }

            override fun stop() {
                sessionStateListener?.onStateChanged(3)
                HXSession.instance.releaseSession()
            }

            override fun play() {
                sessionStateListener?.onStateChanged(2)
            }

            override fun skipToPrevious() {
                playPreviousEpisode()
            }

        }

        this.serviceConnection = object : ServiceConnection {
            override fun onServiceConnected(className: ComponentName, binder: IBinder) {
                // 服务被连接
                serviceBound = true
                // Once connected, the bound service instance is used to start the same service
                // with an explicit intent.
                val localBinder = binder as KillNotificationsService.LocalBinder
                val localService: KillNotificationsService = localBinder.service
                localService.startService(Intent(context, KillNotificationsService::class.java))
            }

            override fun onServiceDisconnected(className: ComponentName) {
                // 服务被断开
            }
        }
        // Binding happens only here, after serviceConnection exists, which bindKillService needs.
        bindKillService(context)
    }

    private fun fetchPlayUrl(
        episodeId: String?
    ) {
        // A null or empty id returns without a request or a state callback.
        if(episodeId.isNullOrEmpty()) return
        ApiClient.getVodPlayUrl(
            episodeId,
            callback = object : HXDataCallback<PlayUrlBean> {
                override fun onSuccess(bean: PlayUrlBean?) {
                    // A null bean is handled like a failure; otherwise the manifest becomes the
                    // player's data source.
                    if (bean != null) {
                        player?.setDataSource(bean.mManifest)
                    } else {
                        sessionStateListener?.onStateChanged(6)
                        LogUtils.logDebug(
                            TAG,
                            "getPlayUrl onFailed : " + "empty data"
                        )
                    }
                }

                override fun onFailed(errorResponse: ErrorResponse) {
                    sessionStateListener?.onStateChanged(6)
                    LogUtils.logDebug(
                        TAG,
                        "getPlayUrl onFailed : " + errorResponse.message
                    )
                }
            },
            tag = TAG
        )
    }

}
