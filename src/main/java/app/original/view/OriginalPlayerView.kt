/*
 * Plays one episode's video on a TextureView, keeping a PlayerViewModel, the fragment's
 * OriginalViewModel and a shared view model in step with a VideoPlayer. An episode ID goes to
 * requestPlayUrl, and the returned URL lands in videoPath. The videoPath observer creates the
 * player, attaches a Surface built from the TextureView's texture and sets the data source. Player
 * callbacks, audio focus, taps and seek-bar drags write integer codes into playState, and one
 * observer turns each code into player calls, icon and bar changes, screen-on changes and
 * PlayCountManager reports. A main-looper Handler drives the controller auto-hide, the delayed
 * seek commit and a one-second position poll. The texture and player are also stored in the shared
 * view model, so a view opened from the mini player can take them over instead of starting again.
 */
package app.original.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.SurfaceTexture
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.widget.ProgressBar
import android.widget.SeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import app.auth.UserSession
import app.binding3.PlayerBinding
import app.intent.NavigationRouter
import app.media2.PlayerListener
import app.media2.VideoPlayer
import com.drabevel.module_original.viewmodel.OriginalViewModel
import app.viewmodel.PlayerViewModel
import app.pip.PipController
import app.state.BaseBindingView
import app.state.BindingConfig
import app.statistics.ClickTracker
import app.statistics.PlayCountManager
import app.report.ErrorReporter
import app.util2.LogUtils
import com.drabevel.common.widget.HXPlayerErrorView
import com.drabevel.module_original.bean.OriginalEpisodeInfoBean
import resources.IntConstants as BR
import com.drabevel.phone.R

/**
 * This view registers itself for every player, seek-bar, audio-focus and texture callback, so all
 * events arrive at this one object and are routed through playState.
 */
class OriginalPlayerView(context: Context): BaseBindingView(context), PlayerListener.PreparedListener,
    PlayerListener.InfoListener, PlayerListener.CompletionListener, PlayerListener.ErrorListener,
    PlayerListener.VideoSizeListener, SeekBar.OnSeekBarChangeListener,
    VideoPlayer.AudioFocusListener, TextureView.SurfaceTextureListener {
    companion object {
        /**
         * This what-code differs from 0x01 and 0x02, so the single handleMessage switch can tell
         * the position poll apart from the hide and seek messages.
         */
        private const val POSITION_UPDATE_MESSAGE = 10001
        const val HIDE_PROGRESS_MSG = 0x01
        const val UPDATE_PROGRESS_MSG = 0x02
        /**
         * Both delays are in milliseconds, as Handler.sendEmptyMessageDelayed expects. Controls
         * hide 5 s after the last interaction, and a drag is committed 0.5 s after release.
         */
        const val HIDE_CONTROLLER_DELAY: Long = 5000
        const val UPDATE_PROGRESS_DELAY: Long = 500

        // Values held by the play state LiveData
        private const val STATE_PREPARED = 0
        private const val STATE_AUTO_PLAYING = 1
        private const val STATE_STARTED = 2
        private const val STATE_PAUSED = 3
        private const val STATE_STOPPED = 4
        private const val STATE_COMPLETED = 5
        private const val STATE_ERROR = 6
    }
    /**
     * Assigned in setupViews. It must be set before dataBindingConfig is read, because the getter
     * passes it as the layout's viewModel.
     */
    private lateinit var mState: PlayerViewModel
    private var fragmentViewModel: OriginalViewModel? = null
    private var mBinding: PlayerBinding? = null
    private var mediaPlayer: VideoPlayer? = null
    private var surfaceTexture: SurfaceTexture? = null
    /**
     * Built from surfaceTexture on the first prepareVideo call that has a texture, then reused for
     * every later player.
     */
    private var surface: Surface? = null
    private var surfaceWidth: Int = 0
    /**
     * Created last in afterInit. Every message path, including the controller observer, posts to
     * this main-looper handler.
     */
    private lateinit var mHandler: Handler

    private var controllerView: View? = null
    private var seekBar: SeekBar? = null
    private var progressBar: ProgressBar? = null
    private var episodeId: String? = null
    /**
     * Set when a pause arrives before the player is ready. While it is true, STATE_STARTED does
     * nothing. It is cleared by resume and by playPauseToggle false.
     */
    private var pausePlayerFlag = false
    /**
     * Set by the errorState observer for codes 101402, 104404 and 104403, and cleared once the
     * login LiveData reports true and the URL is re-requested.
     */
    private var needsRetry = false
    /**
     * Set by the errorState observer for code 101403, and cleared when the VIP LiveData turns true
     * and the URL is re-requested.
     */
    private var vipRequired = false
    /**
     * True from STATE_AUTO_PLAYING until STATE_STOPPED.
     */
    var mIsStart = false

    /**
     * Bound into the layout as playerControls, so these methods are the targets of the layout's
     * click bindings.
     */
    inner class PlayerControls {
        /**
         * Any tap restarts the 5 s hide timer. The tap then flips between paused and started,
         * based only on whether playState is exactly STATE_STARTED.
         */
        fun togglePlayback() {
            mHandler.removeMessages(HIDE_PROGRESS_MSG)
            mHandler.sendEmptyMessageDelayed(HIDE_PROGRESS_MSG, HIDE_CONTROLLER_DELAY)
            PipController.stopDetailPip()
            if (mState.playState.value == STATE_STARTED) {
                pause()
            } else {
                resume()
            }
        }

        /**
         * Writing true to muted makes the muted observer set volume 1 and hide lockIcon. The lock
         * image is then swapped and lockIcon is hidden again after 3000 ms.
         */
        fun showCoverAndHideLater() {
            mediaPlayer?.setVolume(1f)
            mSharedViewModel.muted.value = true


            mBinding?.lockIcon?.setImageResource(R.drawable.icon_lock_original)
            mBinding?.lockIcon?.postDelayed({
                hideCoverImage()
            }, 3000)
        }

        private fun hideCoverImage() {
            mBinding?.lockIcon?.visibility = GONE
        }
    }

    /**
     * Built on each read: R.layout.original_player with mState as viewModel, plus the fragment
     * view model and a fresh PlayerControls as extra bindings.
     */
    override val dataBindingConfig: BindingConfig
        get() {
        return BindingConfig(R.layout.original_player, BR.viewModel, mState)
            .addExtraBinding(BR.fragmentViewModel, fragmentViewModel)
            .addExtraBinding(BR.playerControls, PlayerControls())
    }

    override fun setupViews() {
        mState = getActivityViewModel(PlayerViewModel::class.java)
        // A null result leaves every fragmentViewModel?. call below as a no-op, including the
        // seeking guard and the play/pause toggle.
        fragmentViewModel = getFragmentViewModel(OriginalViewModel::class.java, "/original/OriginalFragment")
    }

    override fun afterInit() {
        mBinding = binding as PlayerBinding?
        mBinding?.textureView?.surfaceTextureListener = this
        // The observers are registered here, then createHandler runs last.
        observeCanPlayState()
        observeLoginState()
        observeViewModel()
        observeEpisodeAndErrors()
        observePlayState()
        createHandler()
    }

    private fun observeCanPlayState() {
        // The URL is re-requested only when both are true: the user is logged in and an earlier
        // error asked for a retry. A login without a pending error does nothing.
        UserSession.getLoginStateLive().observe(this) { value ->
            if (value && needsRetry) {
                mState.episodeState.requestPlayUrl(episodeId)
                mBinding?.errorView?.visibility = GONE
                needsRetry = false
            }
        }
    }

    private fun observeLoginState() {
        // A true value re-requests only if an earlier error required VIP. Every false value
        // re-requests the play URL unconditionally.
        UserSession.getVipStatusLive().observe(this) {
            if (it) {
                if (vipRequired) {
                    //登录注册后重新请求数据
                    mState.episodeState.requestPlayUrl(episodeId)
                    mBinding?.errorView?.visibility = GONE
                    vipRequired = false
                }
            } else {
                mState.episodeState.requestPlayUrl(episodeId)
            }
        }
    }

    private fun observeViewModel() {
        // true means sound on, at volume 1 with lockIcon hidden. false means volume 0 with
        // lockIcon shown. Re-emitting the current value reapplies it to a newly created player.
        mSharedViewModel.muted.observe(mActivity) {
            if (it==true){
                mediaPlayer?.setVolume(1f)
                mBinding?.lockIcon?.visibility=GONE
            }else{
                mediaPlayer?.setVolume(0f)
                mBinding?.lockIcon?.visibility=VISIBLE
            }
        }

        // A new URL prepares the video. If the player was released, this path creates a new one.
        mState.videoPath.observe(this) {
            prepareVideo()
        }

        mState.controllerVisible.observe(this) {
            LogUtils.logDebug("HXOriginalView", "showController $it")
            // Showing the controls arms the 5 s hide. Hiding them cancels that and restarts the
            // position poll, which updates the bars while the controls are gone.
            if (it) {
                mBinding?.pauseIcon?.visibility= VISIBLE
                controllerView?.visibility = VISIBLE
                mHandler.sendEmptyMessageDelayed(HIDE_PROGRESS_MSG, HIDE_CONTROLLER_DELAY)
            } else {
                mBinding?.pauseIcon?.visibility=GONE
                controllerView?.visibility = GONE
                mHandler.removeMessages(HIDE_PROGRESS_MSG)
                mHandler.sendEmptyMessage(POSITION_UPDATE_MESSAGE)
            }
        }

        // While a drag is in progress, seeking is true and player positions are not pushed into
        // the bars, so the thumb stays where the finger is.
        mState.progress.observe(this) {
            if (fragmentViewModel?.seeking?.value != true) {
                seekBar?.progress = it
                progressBar?.progress = it
            }
        }
        mState.duration.observe(this) {
            seekBar?.max = it
            progressBar?.max = it
            PlayCountManager.setDuration(it)
        }
        // Seeks to the stored progress. The position passed to countSeek is read right after
        // seekTo, alongside the target progress value.
        mState.seekRequested.observe(this) {
            if (it) {
                mediaPlayer?.seekTo(mState.progress.value?.toLong() ?: 0L)
                PlayCountManager.countSeek(
                    mediaPlayer?.getCurrentPosition()?.toInt() ?: 0,
                    mState.progress.value ?: 0,
                    "drag"
                )
            }
        }
        // true forces STATE_PAUSED. false clears the pause flag first, so the STATE_STARTED that
        // follows is not ignored.
        fragmentViewModel?.playPauseToggle?.observe(this) {
            if (it) {
                mState.playState.value = STATE_PAUSED
            } else {
                setPausePlayerFlag(false)
                mState.playState.value = STATE_STARTED
            }
        }
    }

    private fun prepareVideo() {
        LogUtils.logDebug("HXOriginalView", "setVideoPath")
        // The new player is also published to the shared items LiveData, which
        // onSurfaceTextureAvailable reads when restoring from the mini player.
        if (mediaPlayer == null) {
            createMediaPlayer()
            mSharedViewModel.items.value = mediaPlayer
            LogUtils.logDebug("HXOriginalView", "setVideoPath save player $mediaPlayer")
        }
        if (surface == null && surfaceTexture != null) {
            surface = Surface(surfaceTexture)
        }
        // Without a texture there is nothing to render to, so this returns.
        // onSurfaceTextureAvailable calls prepareVideo again once a texture exists.
        surface ?: return
        mediaPlayer?.setSurface(surface!!)
        // The surface is attached even when no URL has arrived yet. The videoPath observer later
        // re-enters and sets the source.
        if ((mState.videoPath.value ?: "").isEmpty()) return
        try {
            mediaPlayer?.setDataSource(mState.videoPath.value)
        } catch (e: Exception) {
            // A failing setDataSource is only printed, and playState does not change.
            e.printStackTrace()
        }
    }

    private fun createMediaPlayer() {
        // All six listeners point at this view. bindPlayerListeners repeats the same wiring for a
        // player taken over from the shared view model.
        val player = VideoPlayer()
        player.apply {
            setPreparedListener(this@OriginalPlayerView)
            setInfoListener(this@OriginalPlayerView)
            setCompletionListener(this@OriginalPlayerView)
            setErrorListener(this@OriginalPlayerView)
            setVideoSizeListener(this@OriginalPlayerView)
            setFocusListener(this@OriginalPlayerView)
        }
        mediaPlayer = player
    }

    private fun createHandler() {
        mHandler = object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                when (msg.what) {
                    // Fires 5 s after the controls are shown or touched, and hides them through
                    // the controllerVisible observer.
                    HIDE_PROGRESS_MSG -> {
                        mState.controllerVisible.value = false
                    }
                    // Runs 500 ms after the finger lifts. It copies the thumb position into
                    // progress, triggers the seekRequested observer and ends the seeking guard.
                    // For example, a release at 42000 seeks to 42000.
                    UPDATE_PROGRESS_MSG -> {
                        mState.progress.value = seekBar?.progress ?: 0
                        mState.seekRequested.value = true
                        fragmentViewModel?.seeking?.value = false
                    }
                    // This reschedules itself every 1000 ms until removeCallbacksAndMessages
                    // clears the queue on stop or detach. Polling stops once there is no player.
                    POSITION_UPDATE_MESSAGE -> {
                        // Returning here without rescheduling is what ends the loop once
                        // releasePlayer has nulled the player.
                        val position = mediaPlayer?.getCurrentPosition()?.toInt() ?: return
                        mState.progress.value = position
                        mHandler.sendEmptyMessageDelayed(POSITION_UPDATE_MESSAGE, 1000)
                    }
                }
            }
        }
    }

    /**
     * The controller, seek bar and progress bar live outside this view's layout and are supplied
     * by the caller. A null seekBar gets no listener, so drag handling stays off.
     */
    fun bindControls(
        controller: View?,
        seekBar: SeekBar?,
        progressBar: ProgressBar?
    ) {
        this.controllerView = controller
        this.seekBar = seekBar
        this.progressBar = progressBar
        seekBar?.setOnSeekBarChangeListener(this)
    }

    fun stopPlayback() {
        // Goes through playState, so the STATE_STOPPED branch resets and releases the player and
        // clears all handler messages.
        mState.playState.value = STATE_STOPPED
    }

    fun restoreProgress() {
        // Reports a pause at the last known progress (0 if none), then reports a user-initiated
        // next.
        PlayCountManager.onVideoPause(mState.progress.value ?: 0)
        PlayCountManager.onUserNext()
    }

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        LogUtils.logDebug("HXOriginalView", "onProgressChanged $progress")
        // This fires for programmatic updates too. The observer's write-back sets the same value,
        // and the seek bar does not report an unchanged progress, so the loop stops.
        mState.progress.value = progress
    }


    /**
     * While seeking is true, the progress observer stops pushing player positions into the bars,
     * so the thumb is not pulled back mid-drag. The delayed seek or BUFFERING_END sets seeking
     * back to false.
     */
    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        fragmentViewModel?.seeking?.value = true
        // Stops the auto-hide and any pending commit from an earlier drag, so a quick second drag
        // is not committed early.
        mHandler.removeMessages(HIDE_PROGRESS_MSG)
        mHandler.removeMessages(UPDATE_PROGRESS_MSG)
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        // A new drag within 500 ms removes this pending commit in onStartTrackingTouch, so only
        // the final release seeks.
        mHandler.sendEmptyMessageDelayed(HIDE_PROGRESS_MSG, HIDE_CONTROLLER_DELAY)
        mHandler.sendEmptyMessageDelayed(UPDATE_PROGRESS_MSG, UPDATE_PROGRESS_DELAY)
    }

    private fun observePlayState() {
        mState.playState.observe(this) {
            when (it) {
                STATE_PREPARED -> {
                    // ready gates both STATE_STARTED and STATE_PAUSED. Until it is true, start
                    // requests are skipped and pauses only set pausePlayerFlag.
                    mState.ready.value = true
                    mediaPlayer?.start()
                    mState.progress.value = mediaPlayer?.getCurrentPosition()?.toInt()
                    mState.duration.value = mediaPlayer?.getDuration()?.toInt()

                    // 保持静音状态
                    mSharedViewModel.muted.value = mSharedViewModel.muted.value
                }
                STATE_AUTO_PLAYING -> {
                    mIsStart=true


                    mBinding?.progressView?.visibility=GONE
                    progressBar?.visibility = VISIBLE
                    // Starts the one-second position poll, which keeps rescheduling itself until
                    // the player is gone or the queue is cleared.
                    mHandler.sendEmptyMessage(POSITION_UPDATE_MESSAGE)
                    keepScreenOn = true
                    PlayCountManager.onVideoStart()
                    val player = mediaPlayer
                    PlayCountManager.setQuality(mState.videoPath.value ?: "")
                }
                STATE_STARTED -> {

                    // Skipped until the player is prepared, or while a pause requested before
                    // readiness is pending.
                    if (mState.ready.value == true && !pausePlayerFlag) {
                        mBinding?.pauseIcon?.setImageResource(R.drawable.icon_player_play)
                        mediaPlayer?.start()
                        keepScreenOn = true
                        PlayCountManager.onVideoResume()
                    }
                }
                STATE_PAUSED -> {
                    if (mState.ready.value == true) {
                        mBinding?.pauseIcon?.setImageResource(R.drawable.icon_player_pause)
                        mediaPlayer?.pause()
                        keepScreenOn = false
                        PlayCountManager.onVideoPause(
                            mState.progress.value ?: 0
                        )
                    } else {
                        setPausePlayerFlag(true)
                    }
                }

                STATE_STOPPED -> {
                    mIsStart=false

                    mBinding?.pauseIcon?.setImageResource(R.drawable.icon_player_pause)
                    // The player is reset and then fully released, so the next videoPath value or
                    // texture callback must create a new one.
                    mediaPlayer?.reset(false)
                    releasePlayer()

                    controllerView?.visibility = GONE
                    progressBar?.visibility = GONE
                    mState.ready.value = false
                    // Clears the hide timer, any pending seek commit and the position poll in one
                    // call.
                    mHandler.removeCallbacksAndMessages(null)
                    keepScreenOn = false
                    PlayCountManager.onVideoPause(
                        mState.progress.value ?: 0
                    )
                }

                STATE_COMPLETED -> {
                    mBinding?.pauseIcon?.setImageResource(R.drawable.icon_player_pause)


                    controllerView?.visibility = GONE
                    progressBar?.visibility = GONE
                    // The stopped flag is published on the shared view model. The player itself is
                    // kept here; only the controls and bar are hidden.
                    mSharedViewModel.stopped.value = true
                    keepScreenOn = false
                    PlayCountManager.onVideoComplete()
                }

                STATE_ERROR -> {
                    // The player is dropped. A later videoPath value or errorView close creates
                    // and prepares a new one.
                    releasePlayer()
                    mState.ready.value = false
                    keepScreenOn = false
                    PlayCountManager.onVideoError()
                }
            }
        }
    }

    override fun onVideoSizeChanged(
        mp: PlayerListener?,
        width: Int,
        height: Int,
        sar_num: Int,
        sar_den: Int
    ) {
        LogUtils.logDebug(
            "HXOriginalView",
            "onVideoSizeChanged width :$width, height :$height"
        )
        mState.videoWidth.value = width
        mState.videoHeight.value = height
    }

    override fun onPrepared(mp: PlayerListener?) {
        // playState is set to STATE_PREPARED before the layout check. That branch starts playback
        // and reads duration immediately.
        mState.playState.value = STATE_PREPARED

        val realVideoWidth = mp?.videoWidth
        val realVideoHeight = mp?.videoHeight

        LogUtils.logError("HXOriginalView","onPrepared $realVideoWidth, $realVideoHeight")
        // Portrait sources get a width-derived 9:16 ratio. For example, 720x1280 gives 720 < 1280,
        // so the ratio changes. A 1920x1080 source, or sizes missing from mp (treated as 0 < 0,
        // false), keep the layout's ratio.
        if((mp?.videoWidth?:0) < (mp?.videoHeight?:0)) {
            Log.e("HXOriginalView","竖屏视频，改变尺寸")
            val params = mBinding?.textureView?.layoutParams as ConstraintLayout.LayoutParams
            params.dimensionRatio = "w,9:16"
            mBinding?.textureView?.layoutParams = params
        }
    }

    override fun onCompletion(mp: PlayerListener?) {
        mState.playState.value = STATE_COMPLETED
    }

    override fun onInfo(mp: PlayerListener?, what: Int, extra: Int): Boolean {
        LogUtils.logDebug(
            "HXOriginalView",
            "onInfo what :$what, extra :$extra"
        )
        when (what) {
            // Stall start shows the spinner and reports a pause at the current progress. Buffering
            // end reverses both.
            MediaPlayer.MEDIA_INFO_BUFFERING_START -> {
                mBinding?.progressView?.visibility=VISIBLE
                PlayCountManager.onVideoPause(
                    mState.progress.value ?: 0
                )
            }
            MediaPlayer.MEDIA_INFO_BUFFERING_END -> {
                // Buffering end also means a seek has landed. It ends the seeking guard and drops
                // any pending commit message.
                fragmentViewModel?.seeking?.value = false
                mHandler.removeMessages(UPDATE_PROGRESS_MSG)
                mBinding?.progressView?.visibility=GONE
                PlayCountManager.onVideoResume()
            }
            MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START -> {
                // The first rendered frame posts both codes in order. Because setValue dispatches
                // at once to an active observer, it runs the one-time AUTO_PLAYING setup and then
                // the resume path.
                mState.playState.value = STATE_AUTO_PLAYING
                mState.playState.value = STATE_STARTED
            }
        }
        return false
    }

    override fun onError(mp: PlayerListener?, what: Int, message: String?, extra: Int): Boolean {
        // The player is released through the STATE_ERROR branch before the error is reported.
        mState.playState.value = STATE_ERROR
        ErrorReporter.report("original", what, message)

        return false
    }

    override fun onAudioFocusChanged(hasFocus: Boolean) {
        LogUtils.logDebug(
            "HXOriginalView",
            "onAudioFocusChange hasFocus :$hasFocus"
        )
        mState.audioFocus.value = hasFocus
        // The guards avoid re-emitting an unchanged state. For example, regaining focus while
        // already started does nothing, and regaining it while paused resumes playback, since
        // STATE_STARTED is written.
        if (hasFocus) {
            if (mState.playState.value != STATE_STARTED) {
                mState.playState.value = STATE_STARTED
            }
        } else {
            if (mState.playState.value != STATE_PAUSED) {
                mState.playState.value = STATE_PAUSED
            }
        }
    }

    fun pause() {
        mState.playState.value = STATE_PAUSED
        // Pauses the player directly as well as through playState. The playState branch only
        // pauses once ready, so this call acts even before that.
        mediaPlayer?.pause()
    }

    fun releasePlayer() {
        mBinding?.progressView?.visibility=GONE

        mediaPlayer?.apply {
            // The player is released first, and its listeners are then detached so no late
            // callback reaches this view. Nulling the field also ends the position poll at its
            // next tick.
            release()
            setPreparedListener(null)
            setInfoListener(null)
            setCompletionListener(null)
            setErrorListener(null)
            setVideoSizeListener(null)
            setFocusListener(null)
        }
        mediaPlayer = null
    }

    fun resume() {
        setPausePlayerFlag(false)
        mState.playState.value = STATE_STARTED
    }

    fun setPausePlayerFlag(flag: Boolean) {
        pausePlayerFlag = flag
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Detaching clears the self-rescheduling poll and the timers, and unhooks the seek-bar and
        // texture listeners.
        mHandler.removeCallbacksAndMessages(null)
        seekBar?.setOnSeekBarChangeListener(null)
        mBinding?.textureView?.surfaceTextureListener = null
    }

    fun toggleMuted() {
        // Flips controller visibility, treating an unset value as hidden. The controllerVisible
        // observer then shows or hides the controls and arms or cancels the hide timer.
        mState.controllerVisible.value = mState.controllerVisible.value != true
    }

    /**
     * The first callback either adopts the shared saved texture and player (when restoreSurface is
     * true) or saves this new texture for later reuse. Later callbacks only refresh the saved
     * texture. A call with a ready player ends in STATE_PREPARED, and a restore then moves on to
     * STATE_AUTO_PLAYING and clears the flag, so the restore happens once.
     */
    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        if (surfaceTexture == null) {
            val restoreSurface = mSharedViewModel.isFromMiniPlayer.value
            if (restoreSurface == true) {
                val surfaceTexture = mSharedViewModel.texture.value
                if (surfaceTexture != null) {
                    this.surfaceTexture = surfaceTexture
                    // Puts the saved texture back into the TextureView, so frames from the reused
                    // player land in this view.
                    mBinding?.textureView?.setSurfaceTexture(surfaceTexture)
                    mediaPlayer = mSharedViewModel.items.value
                    bindPlayerListeners(mediaPlayer)
                    mState.ready.value = true
                }
            } else {
                this.surfaceTexture = surface
                mSharedViewModel.texture.value = surface
                LogUtils.logDebug(
                    "HXOriginalView",
                    "onSurfaceTextureAvailable save surfaceTexture $surfaceTexture"
                )
            }
            // Runs for both the adopted and the new texture, creating a Surface from it and
            // attaching the player.
            prepareVideo()
        } else {
            // Later callbacks only refresh the shared copy. The local surfaceTexture and surface
            // stay as first set.
            mSharedViewModel.texture.value = surface
        }
        if (mState.ready.value == true) {
            mState.playState.value = STATE_PREPARED
        }
        if (mSharedViewModel.isFromMiniPlayer.value == true) {
            mSharedViewModel.isFromMiniPlayer.value = false
            mState.playState.value = STATE_AUTO_PLAYING
        }
    }

    private fun bindPlayerListeners(mediaPlayer: VideoPlayer?) {
        mediaPlayer?.apply {
            setPreparedListener(this@OriginalPlayerView)
            setInfoListener(this@OriginalPlayerView)
            setCompletionListener(this@OriginalPlayerView)
            setErrorListener(this@OriginalPlayerView)
            setVideoSizeListener(this@OriginalPlayerView)
            setFocusListener(this@OriginalPlayerView)
        }
    }

    fun setEpisodeInfo(episodeInfo: OriginalEpisodeInfoBean) {
        episodeId = episodeInfo.episode?.id
        // Coming back from the mini player on the same episode skips the request, so the reused
        // player is not replaced.
        if (mSharedViewModel.isFromMiniPlayer.value == true && mSharedViewModel.miniPlayerEpisodeId.value == episodeId) {
            return
        }
        mState.episodeState.requestPlayUrl(episodeId)
    }

    private fun observeEpisodeAndErrors() {
        mState.episodeState.playUrl.observe(this) {
            // Null URLs are ignored, so an empty result does not clear the current videoPath.
            if (it != null) {
                mState.videoPath.value = it
            }
        }
        mState.episodeState.errorState.observe(this) {
            mBinding?.progressView?.visibility = GONE
            mBinding?.errorView?.showError(it.code, it.message)
            mBinding?.errorView?.visibility = VISIBLE
            // Each error shows errorView and records whether a login change or a VIP change should
            // trigger the automatic retry.
            if (it.code == 101402 || it.code == 104404 || it.code == 104403) {
                needsRetry = true
            } else if (it.code == 101403) {
                vipRequired = true
            }
            // The listener is replaced on every error. It captures that error, so onAction routes
            // by the latest code.
            mBinding?.errorView?.setOnErrorClickListener(object : HXPlayerErrorView.PlayerErrorClickListener {
                override fun onAction() {
                    when (it.code) {
                        101402 -> {// 登录注册
                            NavigationRouter.openLoginOrSignUp("watchingBehavior", isJumpSignUp = true)
                            val loginLabel=context.resources.getString(R.string.track_login)
                            ClickTracker.trackClick(loginLabel,"original")
                        }
                        101403 -> {// 开通VIP
                            val bundle = Bundle()
                            bundle.putString("source", "watchLimit")
                            NavigationRouter.navigateToPath("/me/VIPActivity", bundle)
                            val vipLabel=context.resources.getString(R.string.track_vip)
                            ClickTracker.trackClick(vipLabel,"original")
                        }
                        else -> {}
                    }
                }

                override fun onSwitch() {
                    NavigationRouter.openLoginOrSignUp("watchingBehavior", isJumpLogin = true)
                    val loginLabel=context.resources.getString(R.string.track_login)
                    ClickTracker.trackClick(loginLabel,"original")
                }

                override fun onClose() {
                    // Closing the error re-requests the URL and shows the spinner while waiting.
                    mBinding?.progressView?.visibility = VISIBLE
                    mBinding?.errorView?.visibility = INVISIBLE
                    mState.episodeState.requestPlayUrl(episodeId)
                }
            })
        }
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
         surfaceWidth = width
    }

    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        LogUtils.logDebug("HXOriginalView", "onSurfaceTextureDestroyed")
        // Returning false tells TextureView not to release the SurfaceTexture itself. The texture
        // stays usable for the copy saved in the shared view model.
        return false
    }


    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
    }

    fun getTextureBitmap():Bitmap?{
        // Returns the TextureView's current frame as a Bitmap. It is null when there is no binding
        // or the view has no frame to give.
        return mBinding?.textureView?.bitmap
    }
}
