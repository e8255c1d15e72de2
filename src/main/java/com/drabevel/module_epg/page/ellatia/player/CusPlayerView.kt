/*
 * Hosts a video player inside a FrameLayout, with an ad overlay, a cover, a loading spinner, an
 * error view and a controller that a tap shows or hides. init() inflates the layout and creates a
 * VideoPlayer whose prepared, info, error and completion callbacks drive the UI. The first
 * rendered frame is where the duration, the seek range, progress ticks and history uploads begin.
 * The ad overlay gates playback: if the first frame arrives while adView is shown, playback
 * pauses, and playAndHiddenAdView() later resumes it and fires onReadyToPlay. Timed work runs
 * through a main-looper handler keyed by message codes 1, 2 and 3, and each sender removes its
 * pending code before posting again.
 */
package com.drabevel.module_epg.page.ellatia.player

import android.content.Context
import android.graphics.Matrix
import android.media.MediaPlayer
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.TextureView
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.SeekBar

import androidx.constraintlayout.widget.ConstraintLayout

import com.drabevel.module_epg.R

import app.util2.LogUtils

import app.statistics.PlayCountManager

import app.media2.PlayerListener
import app.media2.PlayerListener.CompletionListener
import app.media2.PlayerListener.ErrorListener
import app.media2.PlayerListener.InfoListener
import app.media2.PlayerListener.PreparedListener
import app.media2.VideoPlayer

import app.ellatia.player.PlayerSurfaceListener

import com.drabevel.common.widget.HXPlayerErrorView

/**
 * Only the (Context, AttributeSet) constructor exists, so the view is built from XML layouts.
 * Property initializers such as handler and surfaceListener run before the constructor body calls
 * init().
 */
class CusPlayerView : FrameLayout {

    private var textureView: TextureView? = null
    private var player: VideoPlayer? = null
    /**
     * Looked up in init(); supplies the play/pause button, seek bar and progress text used across
     * the class.
     */
    private lateinit var mController: CusController
    lateinit var adView: FrameLayout

    lateinit var loading: ProgressBar
    lateinit var errorView: HXPlayerErrorView

    /**
     * Shown again by reset() and hidden after the first rendered frame.
     */
    private var cover: View? = null

    /**
     * 是否是广告
     */
    private var adShowing: Boolean = false

    /**
     * 是否可见
     */
    private var windowVisible: Boolean = false

    /**
     * 第一次prepared
     */
    private var firstFramePrepared: Boolean = false

    /**
     * 广告已隐藏，可直接播放
     */
    private var adPlaying: Boolean = false

    /**
     * 准备好了
     */
    private var readyToPlay: Boolean = false

    /**
     * 播放状态: 0: 初始化, 2: 播放中, 3: 暂停
     */
    private var playState: Int = -1

    /**
     * Records the requested state even when setControllerVisibility(true) cannot show the
     * controller yet because no source is set or no frame has rendered.
     */
    private var controllerVisible: Boolean = true // 控制控制器是否显示

    private var actionListener: CusPlayerActionListener? = null

    internal var viewListener: CusPlayerViewListener? = null

    // 视频总时长的显示文本
    private var title: String = ""

    /**
     * Set true in setDataSource before the player call, so it stays true even when that call
     * throws; only reset() clears it.
     */
    private var dataSourceSet: Boolean = false

    /**
     * Receives delayed messages with codes 1, 2 and 3 (controller hide, progress refresh, history
     * upload, per the comments at their send sites); at most one of each is pending.
     */
    private val handler = CusPlayerHandler(this, Looper.getMainLooper())

    private val surfaceListener = PlayerSurfaceListener(this)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        this.mContext = context
        init()
    }

    private var mContext:Context

    private fun init() {
        Log.d(TAG, "init()")
        // With attachToRoot true, inflate returns this FrameLayout itself, so the click listener
        // below covers the whole player.
        val rootView = LayoutInflater.from(mContext).inflate(R.layout.item_ellatia_player, this, true)
        initPlayer()

        //点击一下屏幕，控制器的显示与隐藏
        rootView.setOnClickListener {
            toggleController()
        }

        textureView = findViewById(R.id.fl_texture)
        textureView?.surfaceTextureListener = surfaceListener

        cover = findViewById(R.id.cover)
        errorView = findViewById(R.id.error_view)
        errorView.visibility = View.GONE
        mController = findViewById(R.id.controller)

        mController.visibility = View.INVISIBLE
        mController.mPlayOrPause.setOnClickListener {
            onPlayClick()
        }

        mController.mSeek.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(bar: SeekBar?, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    // While dragging, only the label changes; for example 65000 ms shows "01:05 /
                    // title". The seek itself waits for onStopTrackingTouch.
                    mController.mTvProgress.text = "${formatTime(progress.toLong())} / $title"
                    return
                }

                // Programmatic changes from updateProgress and seekTo land here and are reported
                // rounded up to the next whole second: 12345 gives 13000, and an exact 12000 also
                // gives 13000.
                val realProgress = ((progress / 1000.0).toInt() + 1) * 1000
                actionListener?.onSeek(realProgress.toLong())
            }

            override fun onStartTrackingTouch(bar: SeekBar?) {
                Log.d(TAG, "onStartTrackingTouch")
                // Cancelling code 1 keeps the controller on screen while the thumb is held.
                mController.mTvProgress.visibility = View.VISIBLE
                // 1: 隐藏控制器
                handler.removeMessages(1)
            }

            override fun onStopTrackingTouch(bar: SeekBar?) {
                Log.d(TAG, "onStopTrackingTouch, seek to ${bar?.progress}")
                mController.mTvProgress.visibility = View.INVISIBLE
                // A null bar seeks to 0; seekTo also moves the bar, which reports through
                // onProgressChanged.
                seekTo(bar?.progress?.toLong() ?: 0)
                scheduleHideController()
            }

        })

        adView = findViewById(R.id.adView)
        loading = findViewById(R.id.loading)
    }

    /**
     * 控制器显示与隐藏
     */
    private fun toggleController() {
        // While the ad overlay is visible, taps are ignored and the controller keeps its state.
        if (adView.visibility == View.VISIBLE) {
            Log.e(TAG, "广告播放期间控制器固定不消失")
            return
        }

        // 消除上次的定时消息
        handler.removeMessages(1)
        if (controllerVisible) {
            setControllerVisibility(false)
            return
        }
        setControllerVisibility(true)
    }

    /**
     * 播放操作回调
     */
    interface CusPlayerActionListener {

        fun onSeek(position: Long)
        fun onCompletion()
        fun onPlay()
        fun pause()
        fun onReadyToPlay()
    }

    /**
     * 播放器View回调
     */
    interface CusPlayerViewListener {
        // 关闭播放器
        fun onPlayerClosed()

        /**
         * 控制器可见性回调
         * @param visible true - 可见， false - 不可见
         */
        fun onControllerVisibilityChanged(visible: Boolean)

        /**
         * 视频尺寸变化
         */
        fun onVideoSizeChanged(width: Int, height: Int)

        // 播放失败重试
        fun onRetry()
    }

    fun setOnCusPlayerActionListener(listener: CusPlayerActionListener?) {
        Log.d(TAG, "setOnCusPlayerActionListener ++ $listener")

        this.actionListener = listener
    }

    fun setOnCusPlayerViewListener(listener: CusPlayerViewListener?) {
        Log.d(TAG, "setOnCusPlayerViewListener -- $listener")

        this.viewListener = listener
    }

    /**
     * 播放/暂停按钮点击
     */
    private fun onPlayClick() {
        // Any state other than 2, including the initial -1 and the 0 set by reset(), counts as not
        // playing, so a tap starts playback.
        if (playState == 2) {
            pause()
            actionListener?.pause()
            return
        }
        play()
        actionListener?.onPlay()
    }

    private fun initPlayer() {
        player = VideoPlayer()
        player?.setPreparedListener(object : PreparedListener {
            override fun onPrepared(p0: PlayerListener?) {
                val videoWidth: Int? = p0?.getVideoWidth()
                val videoHeight: Int? = p0?.getVideoHeight()
                Log.e("EllaTiaCusPlayerView", "视频已经准备好 " + this.hashCode().toString() + ", " + videoWidth + ", " + videoHeight)
                // A new episode's position reports are taken again from here on.
                playhistory.PlayHistoryManager.delay = false
                // Missing sizes count as 0, so the layout is left alone when both are unknown; a
                // 1920x1080 video gets the 16:9 ratio, a 1080x1920 one does not.
                if ((videoWidth ?: 0) > (videoHeight ?: 0)) { //视频为横屏视频,当前手机为竖屏
                    //固定尺寸比例为16:9
                    Log.e(TAG, "横屏视频，改变尺寸")

                    // The texture view's parent must be a ConstraintLayout; any other parent, or a
                    // missing texture view, makes this cast throw.
                    val param = textureView?.layoutParams as ConstraintLayout.LayoutParams
                    param.dimensionRatio = "h,16:9"
                    textureView?.layoutParams = param
                }
                //播放视频
                play()
            }
        })

        player?.setErrorListener(object : ErrorListener {
            override fun onError(mp: PlayerListener?, what: Int, msg: String, extra: Int): Boolean {
                Log.d(TAG, "onError: $what, $extra, $msg")
                // Passes the code and message to the error view, which also hides the spinner and
                // the play button.
                showError(true, what, msg)
                return true
            }
        })

        player?.setCompletionListener(object: CompletionListener {
            override fun onCompletion(p0: PlayerListener?) {
                Log.d(TAG, "onCompletion")
                actionListener?.onCompletion()
            }
        })

        player?.setInfoListener(object : InfoListener {
            override fun onInfo(p0: PlayerListener?, what: Int, extra: Int): Boolean {
                when (what) {
                    MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START -> {
                        Log.d(TAG, "首帧播放")
                        PlayCountManager.onVideoStart()
                        // Lets setControllerVisibility and onWindowVisibilityChanged show the
                        // controller and schedule history uploads from now on.
                        setFirstFramePrepared(true)
                        // Consumed once, by play() or below when the ad is already hidden, so
                        // onReadyToPlay fires a single time per first frame.
                        readyToPlay = true
                        // Shown only when on screen and not hidden earlier through
                        // setControllerVisibility(false), which playAndHiddenAdView also calls.
                        if (isWindowVisible() && controllerVisible) {
                            Log.e(TAG, "显示控制器")
                            mController.visibility = View.VISIBLE
                        }

                        // adPlaying true means the overlay was already dismissed, so the spinner
                        // goes now; otherwise playAndHiddenAdView hides it later.
                        if (adPlaying) {
                            Log.d(TAG, "MEDIA_INFO_VIDEO_RENDERING_START loading-GONE")
                            loading.visibility = View.GONE
                        }

                        // Clears an error view left from an earlier attempt.
                        showError(false, null, null)

                        Log.d(TAG, "时长" + player?.getDuration())

                        // Duration sets both the label suffix and the seek range; for example
                        // 125000 ms gives the title 02:05 and max 125000.
                        title = formatTime(player?.getDuration() ?: 0L)
                        mController.mTvProgress.text = "${formatTime(0)} / $title"
                        mController.mSeek.max = (player?.getDuration() ?: 0L).toInt()
                        // With the ad still covering the view, playback pauses and readyToPlay
                        // stays set, so the later play() from playAndHiddenAdView fires
                        // onReadyToPlay.
                        if (adPlaying) {
                            Log.e(TAG, "当前可直接播放")
                            actionListener?.onReadyToPlay()
                            readyToPlay = false
                        } else {
                            Log.e(TAG, "当前不可直接播放")
                            pause()
                        }

                        PlayCountManager.setQuality(player?.getPlayUrl() ?: "")
                        scheduleHideController()
                        updateProgress()

                        scheduleHistoryUpload()

                        // Posted, so the cover hides on a later pass of the UI thread rather than
                        // inside this callback.
                        textureView?.post {
                            cover?.visibility = View.GONE
                        }
                    }

                    MediaPlayer.MEDIA_INFO_BUFFERING_START -> {
                        Log.d(TAG, "MEDIA_INFO_BUFFERING_START")
                    }

                    MediaPlayer.MEDIA_INFO_BUFFERING_END -> {
                        Log.d(TAG, "MEDIA_INFO_BUFFERING_END")
                    }
                }

                return false
            }
        })

    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)

        // INVISIBLE and GONE both count as not visible.
        windowVisible = visibility == VISIBLE

        //切后台等时候对此变量赋值
        Log.d(TAG, "${hashCode()} onWindowVisibilityChanged $windowVisible, $firstFramePrepared, $adShowing")

        // Returning to the screen after the first frame shows the controller, which hides again
        // after the scheduled delay.
        if (windowVisible && firstFramePrepared) {
            // 延迟隐藏控制器
            scheduleHideController()
            setControllerVisibility(true)
        }

        // 开始 / 停止自动更新历史记录
        if (firstFramePrepared && windowVisible && !adShowing) {
            // Uploads run only after the first frame, while on screen and with no ad; any other
            // combination cancels the pending one.
            scheduleHistoryUpload()
        } else {
            // 3: 自动上传播放记录
            handler.removeMessages(3)
        }
    }

    /**
     * 视频自动上传播放记录
     */
    fun scheduleHistoryUpload() {
        Log.d(TAG, "autoUploadHistory")
        // Replacing a pending code 3 restarts the 6000 ms delay, so repeated calls fire once, 6 s
        // after the last call.
        handler.removeMessages(3)
        val message = Message()
        message.what = 3
        handler.sendMessageDelayed(message, 6000)
    }

    fun isWindowVisible(): Boolean {
        return windowVisible
    }

    fun getTextureView(): TextureView? = textureView

    fun getPlayer(): VideoPlayer? = player

    /**
     * Read only by onWindowVisibilityChanged, to gate history uploads.
     */
    fun setAdShowing(showing: Boolean) {
        adShowing = showing
    }

    /**
     * Sets the flag without the controller or history work that onWindowVisibilityChanged does.
     */
    fun setWindowVisibility(visible: Boolean) {
        windowVisible = visible
    }

    private fun releasePlayer() {
        player?.release()
        // Once null, player calls in this class do nothing until initPlayer runs again.
        player = null

    }

    fun pause() {
        Log.d(TAG, "pause()")
        // The state changes first, so isPaused() is true at once; updateProgress(true) stops the
        // code 2 refresh.
        playState = 3
        player?.pause()
        updateProgress(true)
        mController.mPlayOrPause.setImageResource(R.drawable.xml_play)
    }

    fun isPlaying(): Boolean {
        return playState == 2
    }

    fun isPaused(): Boolean {
        return playState == 3
    }

    fun reset() {
        // Drops every pending hide, progress and history message before the player is swapped.
        handler.removeCallbacksAndMessages(null)
        adShowing = false
        firstFramePrepared = false
        dataSourceSet = false
        // A new VideoPlayer with fresh callbacks replaces the released one; readyToPlay and
        // controllerVisible keep their values.
        releasePlayer()
        initPlayer()
        playState = 0
        adView.visibility = View.VISIBLE
        // Both listeners are cleared, so owners must register them again after reset().
        actionListener = null
        viewListener = null
        adPlaying = false
        cover?.visibility = View.VISIBLE
    }

    fun destroy() {
        Log.d(TAG, "destroy")

        // With the listener detached first, no further onSeek callbacks follow.
        mController.mSeek.setOnSeekBarChangeListener(null)
        handler.removeCallbacksAndMessages(null)
        // Unlike reset(), no new player is created.
        releasePlayer()
    }

    fun setFirstFramePrepared(prepared: Boolean) {
        firstFramePrepared = prepared
    }

    fun play() {
        LogUtils.logDebug(TAG, "play()");
        // Resuming from pause restarts the one-second progress loop that pause() stopped;
        // otherwise the first-frame callback starts it.
        if (playState == 3) {
            updateProgress()
        }
        playState = 2
        player?.start()
        mController.mPlayOrPause.setImageResource(R.drawable.xml_stop)

        LogUtils.logDebug(TAG, "play. isReadyToPlay = $readyToPlay");
        // Pending only when the first frame rendered while the ad was showing; that case reports
        // ready here.
        if (readyToPlay) {
            actionListener?.onReadyToPlay()
            readyToPlay = false
        }
    }

    /**
     * 隐藏广告并播放
     */
    fun playAndHiddenAdView() {
        Log.d(TAG, "playAndHiddenAdView. $dataSourceSet")
        // Before a source is set, the spinner is left unchanged; afterwards it shows until the
        // first frame renders.
        if (dataSourceSet) {
            if (firstFramePrepared) {
                Log.d(TAG, "playAndHiddenAdView loading-GONE")
                loading.visibility = View.GONE
            } else {
                Log.d(TAG, "playAndHiddenAdView loading-VISIBLE")
                loading.visibility = View.VISIBLE
            }
        }
        adPlaying = true
        adView.visibility = View.INVISIBLE
        play()
        // When the window is visible this already notifies the listener, so the direct call below
        // notifies a second time; off screen it is the only notification.
        setControllerVisibility(false)
        viewListener?.onControllerVisibilityChanged(false)
    }

    /**
     * 暂停并显示广告
     */
    fun pauseAndShowAdView() {
        Log.d(TAG, "pauseAndShowAdView loading-GONE")
        loading.visibility = View.GONE
        adPlaying = false
        adView.visibility = View.VISIBLE
        pause()
        // The controller only becomes visible once a source is set and a frame has rendered; this
        // also schedules its hide.
        setControllerVisibility(true)
        viewListener?.onControllerVisibilityChanged(true)
    }

    /**
     * 设置播放地址
     *
     * @param videoUrl 视频链接
     */
    fun setDataSource(videoUrl: String) {
        Log.d(TAG, "videoUrl $videoUrl")

        // While the ad overlay shows, the spinner stays hidden; playAndHiddenAdView shows it later
        // if needed.
        if (adView.visibility != VISIBLE) {
            Log.d(TAG, "setDataSource loading-VISIBLE")
            loading.visibility = View.VISIBLE
        }

        try {
            dataSourceSet = true
            player?.setDataSource(videoUrl)
        } catch (e: Exception) {
            Log.e(TAG, "setDataSource error: $player, ${e.printStackTrace()}")
            // Shows the error view with no code or message.
            showError(true, null, null)
        }
    }

    fun applyVideoTransform(viewWidth: Int, viewHeight: Int) {
        val player: VideoPlayer = player ?: return
        // Zero view or video sizes leave the current transform in place, which also avoids
        // dividing by zero.
        if (viewWidth == 0 || viewHeight == 0) {
            return
        }
        val videoWidth = player.getVideoWidth()
        val videoHeight = player.getVideoHeight()
        if (videoWidth == 0f) {
            return
        }
        if (videoHeight == 0f) {
            return
        }
        val showWidth = viewWidth.toFloat()
        val showHeight = viewHeight.toFloat()

        // 保持视频宽高比，使整个视频完整显示在 view 内
        val scale: Float
        // Fit inside: if the view is wider in ratio than the video, height limits. For a 1080x1920
        // view and a 1920x1080 video, 0.5625 < 1.78, so scale = 1080/1920 = 0.5625 and the picture
        // is 1080x607.5, centred.
        if (showWidth / showHeight > videoWidth / videoHeight) {
            scale = showHeight / videoHeight
        } else {
            scale = showWidth / videoWidth
        }

        // TextureView stretches the frame to fill the view; the pre-scale applies first, then the
        // translation, then the centred scale, whatever the call order below.
        val matrix = Matrix()
        // 1. 把视频原始尺寸居中到 view 中
        matrix.postTranslate((showWidth - videoWidth) / 2, (showHeight - videoHeight) / 2)
        // 2. 把铺满 view 的画面还原为视频原始尺寸
        matrix.preScale(videoWidth / showWidth, videoHeight / showHeight)
        // 3. 以 view 中心等比缩放
        matrix.postScale(scale, scale, showWidth / 2f, showHeight / 2f)
        textureView?.setTransform(matrix)
        textureView?.postInvalidate()
    }

    fun showError(show: Boolean, code: Int?, msg: String?) {
        Log.d(TAG, "showError 是否展示？$show")
        // The error view receives the code and message even when being hidden.
        errorView.showError(code, msg)

        if (show) {
            errorView.visibility = View.VISIBLE
            Log.d(TAG, "showError loading-GONE")
            loading.visibility = View.GONE
            mController.mPlayOrPause.visibility = View.GONE
        } else {
            errorView.visibility = View.GONE
            mController.mPlayOrPause.visibility = View.VISIBLE
        }
    }

    fun setControllerVisibility(visibility: Boolean) {
        Log.d(TAG, "controllerVisibility $visibility $dataSourceSet $firstFramePrepared");
        this.controllerVisible = visibility
        if (visibility) {
            if (dataSourceSet && firstFramePrepared) {
                mController.visibility = View.VISIBLE
            }

            // Listener callbacks are skipped while the window is not visible.
            if (windowVisible) {
                Log.d(TAG, "controller 可见 $viewListener")
                viewListener?.onControllerVisibilityChanged(true)
            } else {
                Log.d(TAG, "controller 不可见")
            }

            // 继续延迟隐藏控制器
            this.scheduleHideController()
        } else {
            mController.visibility = View.INVISIBLE
            if (windowVisible) {
                Log.d(TAG, "controller 可见 $viewListener")
                viewListener?.onControllerVisibilityChanged(false)
            } else {
                Log.d(TAG, "controller 不可见")
            }
        }
    }

    /**
     * 格式化播放毫秒数为显示时分秒
     */
    fun formatTime(time: Long): String {
        // 3725000 ms is 3725 s, giving 01:02:05; 125000 ms gives 02:05.
        val second = time / 1000
        // 不足一小时只显示分秒
        return if (second / 3600 == 0L) {
            "%02d:%02d".format(second % 3600 / 60, second % 60)
        } else {
            "%02d:%02d:%02d".format(second / 3600, second % 3600 / 60, second % 60)
        }
    }

    /**
     * 延迟隐藏控制器
     */
    fun scheduleHideController() {
        // 避免重复发送延迟消息
        handler.removeMessages(1)
        val message = Message()
        message.what = 1
        // Each tap or drag that calls this pushes the hide back to 5 s from now.
        handler.sendMessageDelayed(message, 5000)
    }

    fun seekTo(position: Long) {
        // Moving the bar afterwards also sends the rounded position to actionListener.onSeek
        // through onProgressChanged.
        player?.seekTo(position)
        mController.mSeek.progress = position.toInt()
    }

    /**
     * 计算当前进度
     */
    fun updateProgress(isPauseFromUser: Boolean = false) {
        val isPause = isPauseFromUser
        // 2: 更新播放进度
        if (isPause) {
            // Pausing only stops the loop; the bar keeps its last position.
            handler.removeMessages(2)
            return
        }

        // A released player reads as position 0.
        val currentProgress = player?.getCurrentPosition() ?: 0L
        mController.mSeek.progress = currentProgress.toInt()

        handler.removeMessages(2)
        // Re-queues code 2 one second out, replacing any pending one.
        handler.sendEmptyMessageDelayed(2, 1000)
    }

    companion object {
        private const val TAG = "EllaTiaCusPlayerView"
    }
}
