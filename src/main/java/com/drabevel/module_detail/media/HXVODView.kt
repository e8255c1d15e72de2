package com.drabevel.module_detail.media

import android.content.Context
import android.graphics.SurfaceTexture
import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.Surface
import android.view.View
import android.widget.FrameLayout
import app.countdown.CountdownManager
import app.databinding.VodPlayerBinding
import app.detail.BR
import app.detail.viewmodel.DetailViewModel
import app.intent.NavigationRouter
import app.media2.PlayerListener
import app.player.view.BasePlayView
import app.state.BindingConfig
import app.auth.UserSession
import app.util2.LogUtils
import com.drabevel.common.bean.SubTitleBean
import com.drabevel.common.network.ErrorResponse
import com.drabevel.phone.R
import playhistory.PlayHistoryManager

/**
 * The VOD player of the detail screen: plays the URL that the screen publishes in playUrlLive,
 * reports position, duration and play state to the view model that its port, land, menu, toast and
 * free-watch views read, seeks when they ask, shows play-auth errors (sign-in 101402, VIP 101403)
 * with their routes, and stores the play position in the history.
 */
class HXVODView(context: Context, attrs: AttributeSet) : BasePlayView(context, attrs) {

    /** The page's state, shared with DetailActivity and the VOD views. */
    lateinit var state: DetailViewModel

    /** The actions of the player's top bar and prompts, bound into detail_layout_vod_view. */
    interface AdActionHandler {
        fun onBackClick()
        fun onVipClick()
        fun onLoginClick()
    }

    /** The container a video ad is shown in. */
    val adView: FrameLayout?
        get() = vodBinding?.rootLayout

    private val vodBinding: VodPlayerBinding?
        get() = binding as VodPlayerBinding?

    private val handler = Handler(Looper.getMainLooper())
    private var surface: Surface? = null
    private var currentUrl: String? = null
    private var prepared = false
    private var autoPlay = true
    private var adMode = false
    private var castMode = false
    private var controllerEnabled = true
    private var gestureEnabled = true

    private val progressTask = object : Runnable {
        override fun run() {
            publishProgress()
            handler.postDelayed(this, 1000)
        }
    }

    override val dataBindingConfig: BindingConfig
        get() = BindingConfig(R.layout.detail_layout_vod_view, BR.viewModel, state)
            .addExtraBinding(BR.listener, ActionHandler())

    override fun setupViews() {
        state = getActivityViewModel(DetailViewModel::class.java)
    }

    override fun afterInit() {
        super.afterInit()
        createPlayer()
        mSubtitleView = vodBinding?.subtitleView
        vodBinding?.mediaTextureView?.surfaceTextureListener = this
        vodBinding?.errorView?.visibility = View.GONE
        vodBinding?.portView?.setSeekLayout(vodBinding?.controlsLayout)
        // The player's top bar is the page's title bar: its menu holds the cast button and share.
        mActivity.setSupportActionBar(vodBinding?.toolbar)
        mActivity.supportActionBar?.setDisplayShowTitleEnabled(false)
        state.playUrlLive.observe(mActivity) { url -> if (!url.isNullOrEmpty()) play(url) }
        state.errorResponse.observe(mActivity) { showPlayError(it) }
        // The port view asks for seeks in seconds, the land and rate views in milliseconds.
        state.playbackListener.observe(mActivity) { seconds -> if (seconds != null) seekToMs(seconds * 1000L) }
        state.durationMs.observe(mActivity) { ms -> if (ms != null && !castMode) seekToMs(ms.toLong()) }
        // Speed, subtitle and source choices of the speed, subtitle and rate panels.
        state.ratingScore.observe(mActivity) { speed -> if (speed != null) mPlayer?.setPlaybackSpeed(speed) }
        state.subTitles.observe(mActivity) { subtitles -> if (prepared) selectSubtitleTrack(subtitles) }
        state.playUrl.observe(mActivity) { url ->
            if (url.isNullOrEmpty()) return@observe
            // Another source of the same episode goes on from the current position.
            if (prepared) state.startPosition.value = ((mPlayer?.getCurrentPosition() ?: 0L) / 1000).toString()
            play(url)
        }
        state.playbackState.observe(mActivity) { playbackState ->
            // The port and centre controls read the state with 2 and 3 the other way round (3 playing, their pause art);
            // playing first sends them 1, which shows the centre one again after a new episode (4) or the end (5) hid it.
            if (playbackState == 2) state.playerState.value = 1
            state.playerState.value = when (playbackState) { 2 -> 3; 3 -> 2; else -> playbackState }
            when (playbackState) {
                2 -> resumePlayback()
                3 -> pausePlayback()
            }
        }
        // Their pause (2) pauses the player (3), their play (3) plays on (2).
        state.playerState.observe(mActivity) {
            val playbackState = when (it) { 1 -> return@observe; 2 -> 3; 3 -> 2; else -> it }
            if (playbackState != state.playbackState.value) state.playbackState.value = playbackState
        }
    }

    private fun play(url: String) {
        LogUtils.logDebug(TAG, "play $url")
        currentUrl = url
        prepared = false
        vodBinding?.errorView?.visibility = View.GONE
        // A preview's prompt belongs to that source: a reload (signed in, VIP bought) drops it.
        vodBinding?.freeWatchView?.hide()
        vodBinding?.loadingBar?.visibility = View.VISIBLE
        surface?.let { mPlayer?.setSurface(it) }
        mPlayer?.setDataSource(url, state.playModel.subTitleTrackGroup)
    }

    override fun onSurfaceTextureAvailable(surfaceTexture: SurfaceTexture, width: Int, height: Int) {
        val newSurface = Surface(surfaceTexture)
        surface = newSurface
        mPlayer?.setSurface(newSurface)
        // The engine reads the surface when it opens a source, so a source opened earlier is
        // opened again on the new surface.
        currentUrl?.let { if (!prepared) mPlayer?.setDataSource(it, state.playModel.subTitleTrackGroup) }
    }

    override fun onPrepared(player: PlayerListener?) {
        prepared = true
        vodBinding?.loadingBar?.visibility = View.GONE
        // A new episode's position reports are taken again from here on.
        PlayHistoryManager.delay = false
        val start = state.startPosition.value?.toLongOrNull() ?: 0L
        if (start > 0) mPlayer?.seekTo(start * 1000)
        state.startPosition.value = null
        // A new source starts at normal speed and without subtitles: the chosen ones are applied again.
        state.ratingScore.value?.let { mPlayer?.setPlaybackSpeed(it) }
        // The subtitle panel offers the languages of the source's text tracks (type 3), the chosen
        // one kept; the observer selects it on the player.
        val chosen = state.subTitles.value?.firstOrNull { it.mIsSelected }?.mLang
        state.subTitles.value = mPlayer?.getTrackInfo()?.groups?.filter { it.type == 3 }
            ?.map { group -> group.getTrackFormat(0).language.let { SubTitleBean(mLang = it, mIsSelected = it == chosen) } }?.distinct()
        if (autoPlay && state.playbackState.value != 3) {
            mPlayer?.start()
            state.isPlaying.value = true
            // The wait that an episode's request starts (taps and PiP's buttons held) ends as it plays.
            state.hasPlayStarted.value = false
            state.playbackState.value = 2
        }
        state.downloadState.value = (mPlayer?.getDuration() ?: 0L).toInt() / 1000
        state.bufferedCount.value = (mPlayer?.getDuration() ?: 0L).toInt()
        handler.removeCallbacks(progressTask)
        handler.post(progressTask)
    }

    override fun onInfo(player: PlayerListener?, what: Int, extra: Int): Boolean {
        when (what) {
            MediaPlayer.MEDIA_INFO_BUFFERING_START -> vodBinding?.loadingBar?.visibility = View.VISIBLE
            MediaPlayer.MEDIA_INFO_BUFFERING_END -> vodBinding?.loadingBar?.visibility = View.GONE
            // The first frame: the watch task's timer of this series and episode may start.
            MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START -> with(state) {
                vodBinding?.loadingBar?.visibility = View.GONE
                missionModel.onRenderingStart(true)
                missionModel.requestMission(mActivity, seriesTitle.value, videoUrl.value, contentId.value, episodeId.value, mPlayer?.getDuration()?.toInt())
            }
        }
        return true
    }

    override fun onCompletion(player: PlayerListener?) {
        savePosition()
        state.isPlaying.value = false
        handler.removeCallbacks(progressTask)
        state.autoNextTriggered.value = true
    }

    override fun onError(player: PlayerListener?, what: Int, message: String?, extra: Int): Boolean {
        LogUtils.logError(TAG, "onError $what $message")
        handler.removeCallbacks(progressTask)
        state.isPlaying.value = false
        showLoadError()
        return true
    }

    override fun onVideoSizeChanged(player: PlayerListener?, width: Int, height: Int, sarNum: Int, sarDen: Int) {
        vodBinding?.mediaTextureView?.requestLayout()
    }

    override fun onSeekComplete(player: PlayerListener?) {
        publishProgress()
    }

    override fun onAudioFocusChanged(hasFocus: Boolean) {
        if (!hasFocus) pausePlayback()
    }

    /** Position to the view model (ms and seconds), and to the history while playing. */
    private fun publishProgress() {
        val player = mPlayer ?: return
        val position = player.getCurrentPosition()
        state.positionMs.value = position.toInt()
        state.castingEnabled.value = (position / 1000).toInt()
        state.progress.value = (position / 1000).toInt()
        val freeSeconds = state.playModel.freeSeconds
        if (freeSeconds > 0 && position / 1000 >= freeSeconds) {
            // The free preview is over: stop and ask for the sign-in or VIP that the episode needs.
            pausePlayback()
            vodBinding?.freeWatchView?.updateStatus(state.playModel.errorCode, freeSeconds)
            return
        }
        savePosition()
    }

    /** Stores the play position (seconds) of the current episode in the play history. */
    fun savePosition() {
        val player = mPlayer ?: return
        // Guests have no history (Home asks for none); the server would refuse the post as an
        // invalid token, which signs the app out and reloads this page.
        if (!prepared || !UserSession.isLoggedIn()) return
        val detail = state.seriesDetail.value
        PlayHistoryManager.addPlayPosition(
            detail?.mSeries?.mRootId, state.categoryId.value, detail?.mSeries?.mId ?: state.seriesId.value,
            state.episodeId.value, detail?.mSeries?.mName, state.episodeName.value, null, detail,
            (player.getCurrentPosition() / 1000).toInt(), (player.getDuration() / 1000).toInt()
        )
    }

    private fun seekToMs(positionMs: Long) {
        if (prepared) mPlayer?.seekTo(positionMs)
    }

    private fun resumePlayback() {
        if (!prepared) return
        mPlayer?.start()
        // The watch task's timer counts only while the video plays: a pause stopped it, playing goes on with it.
        if (state.isPlaying.value != true) CountdownManager.resumeTimer(mActivity, state.videoUrl.value, state.contentId.value, state.episodeId.value)
        state.isPlaying.value = true
        handler.removeCallbacks(progressTask)
        handler.post(progressTask)
    }

    fun pausePlayback() {
        mPlayer?.pause()
        CountdownManager.pauseTimer()
        state.isPlaying.value = false
        handler.removeCallbacks(progressTask)
    }

    fun stopPlayback() {
        savePosition()
        handler.removeCallbacks(progressTask)
        mPlayer?.release()
        prepared = false
        state.isPlaying.value = false
    }

    /** Saves the position and pauses, as when the page goes to the background. */
    fun recordAndPause() {
        savePosition()
        pausePlayback()
    }

    /**
     * The page asks for the episode's source again (signed in, VIP bought): the one playing pauses
     * until the new one comes, which starts from the startPosition the page set.
     */
    fun reloadPlay() {
        mPlayer?.pause()
    }

    fun resetPlayer() {
        handler.removeCallbacks(progressTask)
        prepared = false
        currentUrl = null
        mPlayer?.release()
        createPlayer()
    }

    /** Inside a free preview of an episode that needs sign-in or VIP. */
    fun isInPreviewRange(): Boolean = state.playModel.freeSeconds > 0

    fun showLoadError() {
        vodBinding?.loadingBar?.visibility = View.GONE
        vodBinding?.errorView?.visibility = View.VISIBLE
    }

    private fun showPlayError(response: ErrorResponse?) {
        if (response == null) return
        handler.removeCallbacks(progressTask)
        mPlayer?.pause()
        state.isPlaying.value = false
        vodBinding?.loadingBar?.visibility = View.GONE
        vodBinding?.errorView?.apply {
            visibility = View.VISIBLE
            showError(response.code, response.message)
            setOnErrorClickListener(VodErrorClickListener(this@HXVODView, response))
        }
    }

    fun setAutoPlay(autoPlay: Boolean) {
        this.autoPlay = autoPlay
    }

    fun setAdMode(adMode: Boolean) {
        this.adMode = adMode
        vodBinding?.adCountdown?.visibility = if (adMode) View.VISIBLE else View.GONE
    }

    /** Plays an episode whose video is an ad, full length and without the controls. */
    fun playAdEpisode(adMode: Boolean, episode: Any?) {
        setAdMode(adMode)
        setControllerEnabled(!adMode)
    }

    fun resumeAfterAd() {
        setAdMode(false)
        resumePlayback()
    }

    fun hideAdView() {
        adView?.visibility = View.GONE
    }

    fun setCastMode(castMode: Boolean) {
        this.castMode = castMode
        vodBinding?.castView?.visibility = if (castMode) View.VISIBLE else View.GONE
        if (castMode) pausePlayback()
    }

    fun setControllerEnabled(enabled: Boolean) {
        controllerEnabled = enabled
        vodBinding?.portView?.visibility = if (enabled) View.VISIBLE else View.GONE
    }

    fun setGestureEnabled(enabled: Boolean) {
        gestureEnabled = enabled
    }

    fun setTitleBarVisible(visible: Boolean) {
        vodBinding?.tvTitle?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setTopBarVisible(visible: Boolean) {
        vodBinding?.toolbar?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setBottomBarVisible(visible: Boolean) {
        vodBinding?.bottomBar?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setRecommendVisible(visible: Boolean) {
        // The page's observer of the flag calls this with the flag's value: writing it again would
        // notify that observer again, without end.
        if (state.isRecommendShown.value != visible) state.isRecommendShown.value = visible
    }

    fun hideOverlays() {
        vodBinding?.menuView?.hideView()
        vodBinding?.toastView?.hide()
        vodBinding?.loginToastView?.hide()
        vodBinding?.freeWatchView?.hide()
    }

    fun showMoreMenu() {
        vodBinding?.menuView?.showView()
    }

    fun onRemotePause() = pausePlayback()

    fun onRemoteResume() = resumePlayback()

    /** Back from the background: playback goes on where it was. */
    fun onHostResume() {
        if (prepared && state.playbackState.value != 3) resumePlayback()
    }

    /** Hands playback to the mini player: this view pauses and keeps the position in the history. */
    fun detachToMiniPlayer() {
        recordAndPause()
    }

    /**
     * Back from the mini player: the same episode goes on, its source opened again if it was closed,
     * from where it was (or from the start the page set).
     */
    fun restoreFromMiniPlayer() {
        if (prepared) return resumePlayback()
        state.startPosition.value = state.startPosition.value ?: ((state.positionMs.value ?: 0) / 1000).toString()
        currentUrl?.let { play(it) }
    }

    override fun onDetachedFromWindow() {
        handler.removeCallbacks(progressTask)
        super.onDetachedFromWindow()
    }

    private inner class ActionHandler : AdActionHandler {
        override fun onBackClick() {
            mActivity.onBackPressed()
        }

        override fun onVipClick() {
            NavigationRouter.navigateToPath("/me/VIPActivity")
        }

        override fun onLoginClick() {
            NavigationRouter.openLoginOrSignUp("watchingBehavior", isJumpLogin = true, context = context)
        }
    }

    companion object {
        private const val TAG = "HXVODView"
    }
}
