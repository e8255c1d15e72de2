/*
 * Drives one playback engine at a time behind a small state machine and owns the audio focus for
 * it. A source setter stores the Uri, optional headers and subtitle group and calls openVideo,
 * which resets any previous engine, requests focus, builds a new engine with createPlayer, routes
 * its callbacks to the private internal listener fields and starts asynchronous preparation. The
 * internal listeners update the states where needed and then forward to the caller's listener,
 * which is read at call time, so caller listeners may be set before or after opening. start,
 * pause, seekTo, getDuration and getCurrentPosition touch the engine only while
 * isInPlaybackState() holds; otherwise start only records PLAYING in mTargetState, and the
 * prepared callback acts on it.
 */
package app.media2

import com.google.android.exoplayer2.trackselection.TrackSelectionParameters
import android.content.Context
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.view.Surface
import app.util2.LogUtils
import com.google.android.exoplayer2.Tracks
import com.drabevel.common.base.AppContextHolder
import com.drabevel.common.play.util.SubTitleTrackGroup

/**
 * Wraps one PlayerListener at a time and tracks two states. mCurrentState is what the engine
 * has reached. mTargetState is what the caller last asked for. This class also owns the audio
 * focus request for playback.
 */
class VideoPlayer {
    /**
     * Non-null only after openVideo has finished every setup step, until the next reset or
     * release; most calls check it or isInPlaybackState first.
     */
    private var mPlayer: PlayerListener? = null
    private var mTargetState = STATE_IDLE
    private var mCurrentState = STATE_IDLE
    /**
     * Read by createPlayer: 1, the starting value, gives ExoMediaPlayer, and 0 or any other value
     * gives MediaPlayerImpl.
     */
    private var playerType = 1
    private var mContext: Context
    /**
     * Lets requestAudioFocus skip a second request; cleared by releaseAudioFocus and by loss
     * callbacks.
     */
    private var mHasAudioFocus = false
    private var mUri: Uri? = null
    private var mHeaders: Map<String, String>? = null
    /**
     * Handed to the engine only inside openVideo, so a surface set later reaches only the next
     * opened engine.
     */
    private var mSurface: Surface? = null
    private var mAudioFocusListener: AudioManager.OnAudioFocusChangeListener? = null
    private var mAutoPlay = false
    private var mSubtitleTrackGroup: SubTitleTrackGroup? = null

    init {
        // AppContextHolder.sInstance must be ready before construction; this context is also the
        // one openVideo hands to the engine.
        mContext = AppContextHolder.sInstance.applicationContext
        initAudioFocusListener()
    }

    private var mCompletionListener: PlayerListener.CompletionListener? = null
    fun setCompletionListener(completionListener: PlayerListener.CompletionListener?) {
        mCompletionListener = completionListener
    }

    private var mPreparedListener: PlayerListener.PreparedListener? = null
    fun setPreparedListener(listener: PlayerListener.PreparedListener?) {
        mPreparedListener = listener
    }

    private var mVideoSizeListener: PlayerListener.VideoSizeListener? = null
    fun setVideoSizeListener(listener: PlayerListener.VideoSizeListener?) {
        mVideoSizeListener = listener
    }

    private var mErrorListener: PlayerListener.ErrorListener? = null
    fun setErrorListener(listener: PlayerListener.ErrorListener?) {
        mErrorListener = listener
    }

    private var mInfoListener: PlayerListener.InfoListener? = null
    fun setInfoListener(listener: PlayerListener.InfoListener?) {
        mInfoListener = listener
    }

    private var mBufferingListener: PlayerListener.BufferingListener? = null
    fun setSeekCompleteListener(listener: PlayerListener.SeekCompleteListener?) {
        mSeekCompleteListener = listener
    }

    private var mSeekCompleteListener: PlayerListener.SeekCompleteListener? = null
    fun setSubtitleListener(listener: PlayerListener.CueListener?) {
        mSubtitleListener = listener
    }

    private var mSubtitleListener: PlayerListener.CueListener? = null

    private var mFocusListener: AudioFocusListener? = null
    fun setFocusListener(listener: AudioFocusListener?) {
        mFocusListener = listener
    }

    interface AudioFocusListener {
        fun onAudioFocusChanged(hasFocus: Boolean)
    }

    /**
     * Records PLAYING as the target even when the engine cannot play yet, and returns the state
     * actually reached; a call made while preparing returns STATE_PREPARING (1), and the prepared
     * callback starts playback later.
     */
    fun start(): Int {
        if (isInPlaybackState()) {
            requestAudioFocus()
            mPlayer!!.start()
            mCurrentState = STATE_PLAYING
        }
        mTargetState = STATE_PLAYING
        return mCurrentState
    }

    /**
     * Pauses only an engine that reports playing, but always sets the target to PAUSED, which also
     * cancels a pending start in the prepared callback.
     */
    fun pause(): Int {
        if (isInPlaybackState()) {
            if (mPlayer!!.isPlaying) {
                mPlayer!!.pause()
                mCurrentState = STATE_PAUSED
            }
        }
        mTargetState = STATE_PAUSED
        return mCurrentState
    }

    /**
     * With fromError false the target is kept, so a start() requested before openVideo still plays
     * once the new engine is prepared.
     */
    fun reset(fromError: Boolean) {
        if (mPlayer != null) {
            mPlayer!!.reset()
        }
        if (mPlayer != null) {
            mPlayer!!.release()
        }
        mPlayer = null
        mCurrentState = STATE_IDLE
        if (fromError) {
            mTargetState = STATE_IDLE
        }
        releaseAudioFocus()
    }

    /**
     * Does nothing when no engine exists; otherwise it stops before releasing and, unlike
     * reset(false), also clears the target.
     */
    fun release() {
        if (mPlayer != null) {
            mPlayer!!.stop()
            mPlayer!!.release()
            mPlayer = null
            mCurrentState = STATE_IDLE
            mTargetState = STATE_IDLE
            releaseAudioFocus()
        }
    }

    /**
     * Null with no engine, and a value set with no engine is dropped rather than kept for the next
     * one.
     */
    var parameters: TrackSelectionParameters?
        get() = if (mPlayer != null) {
            mPlayer!!.getTrackParameters()
        } else {
            null
        }

        set(parameters) {
            if (mPlayer != null) {
                mPlayer!!.setTrackParameters(parameters)
            }
        }

    /**
     * True only with an engine in PREPARED, PLAYING, PAUSED or COMPLETED.
     */
    fun isInPlaybackState(): Boolean {
        return mPlayer != null && mCurrentState != STATE_ERROR && mCurrentState != STATE_IDLE && mCurrentState != STATE_PREPARING
    }

    /**
     * Ignored while idle, preparing or in error; the position is not remembered for later.
     */
    fun seekTo(msec: Long) {
        if (isInPlaybackState()) {
            if (mPlayer != null) {
                mPlayer!!.seekTo(msec)
            }
        }
    }

    private var mInternalCompletionListener: PlayerListener.CompletionListener =
        PlayerListener.CompletionListener {
            // COMPLETED still counts as a playback state, so start() calls the engine's start
            // again without reopening.
            mCurrentState = STATE_COMPLETED
            if (mCompletionListener != null) {
                mCompletionListener!!.onCompletion(mPlayer)
            }
        }

    /**
     * A target of PLAYING set by a start() call made while preparing is kept and playback starts.
     */
    private var mInternalPreparedListener: PlayerListener.PreparedListener = PlayerListener.PreparedListener {
        mCurrentState = STATE_PREPARED
        // Any target other than PLAYING, PAUSED included, becomes PREPARED.
        if (mTargetState != STATE_PLAYING) {
            mTargetState = STATE_PREPARED
        }
        if (mPreparedListener != null) {
            mPreparedListener!!.onPrepared(mPlayer)
        }
        // Checked after the caller's onPrepared, so that callback can call pause() to stop the
        // automatic start.
        if (mTargetState == STATE_PLAYING) {
            start()
        }
    }
    private var mInternalBufferingListener: PlayerListener.BufferingListener =
        PlayerListener.BufferingListener { mediaPlayer, percent ->
            if (mBufferingListener != null) {
                // Forwards the stored mPlayer, not the engine argument of the callback.
                mBufferingListener!!.onBufferingUpdate(mPlayer, percent)
            }
        }
    private var mInternalSeekListener: PlayerListener.SeekCompleteListener =
        PlayerListener.SeekCompleteListener {
            if (mSeekCompleteListener != null) {
                mSeekCompleteListener!!.onSeekComplete(mPlayer)
            }
        }
    private var mInternalVideoSizeListener: PlayerListener.VideoSizeListener =
        PlayerListener.VideoSizeListener { mediaPlayer, width, height, sarNum, sarDen ->
            if (mVideoSizeListener != null) {
                mVideoSizeListener!!.onVideoSizeChanged(
                    mPlayer,
                    width,
                    height,
                    sarNum,
                    sarDen
                )
            }
        }
    private var mInternalErrorListener: PlayerListener.ErrorListener =
        PlayerListener.ErrorListener { mediaPlayer, what, extra1, extra2 ->
            LogUtils.logError(TAG, "mErrorListener. Error : $what,$extra2")
            // Both states become ERROR, so isInPlaybackState turns false and a later prepared
            // callback will not start playback; the engine stays allocated until reset or release.
            mCurrentState = STATE_ERROR
            mTargetState = STATE_ERROR
            if (mErrorListener != null) {
                mErrorListener!!.onError(mPlayer, what, extra1, extra2)
            }
            return@ErrorListener true
        }
    private var mInternalInfoListener: PlayerListener.InfoListener =
        PlayerListener.InfoListener { mediaPlayer, what, extra ->
            if (mInfoListener != null) {
                // Unlike the other forwarders, this passes the callback's own engine argument, and
                // it runs before the logging below.
                mInfoListener!!.onInfo(mediaPlayer, what, extra)
            }
            when (what) {
                MediaPlayer.MEDIA_INFO_UNSUPPORTED_SUBTITLE -> LogUtils.logInfo(
                    TAG,
                    "MEDIA_INFO_UNSUPPORTED_SUBTITLE:"
                )
                MediaPlayer.MEDIA_INFO_SUBTITLE_TIMED_OUT -> LogUtils.logInfo(
                    TAG,
                    "MEDIA_INFO_SUBTITLE_TIMED_OUT:"
                )
                10001 -> LogUtils.logInfo(
                    TAG,
                    "MEDIA_INFO_VIDEO_ROTATION_CHANGED: $extra"
                )
                10002 -> LogUtils.logInfo(
                    TAG,
                    "MEDIA_INFO_AUDIO_RENDERING_START:"
                )
                MediaPlayer.MEDIA_INFO_VIDEO_TRACK_LAGGING -> LogUtils.logInfo(
                    TAG,
                    "MEDIA_INFO_VIDEO_TRACK_LAGGING:"
                )
                MediaPlayer.MEDIA_INFO_BAD_INTERLEAVING -> LogUtils.logInfo(
                    TAG,
                    "MEDIA_INFO_BAD_INTERLEAVING:"
                )
                MediaPlayer.MEDIA_INFO_METADATA_UPDATE -> LogUtils.logInfo(
                    TAG,
                    "MEDIA_INFO_METADATA_UPDATE:"
                )
                703 -> LogUtils.logInfo(
                    TAG,
                    "MEDIA_INFO_NETWORK_BANDWIDTH: $extra"
                )
                MediaPlayer.MEDIA_INFO_NOT_SEEKABLE -> LogUtils.logInfo(
                    TAG,
                    "MEDIA_INFO_NOT_SEEKABLE:"
                )
                MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START -> LogUtils.logInfo(
                    TAG,
                    "MEDIA_INFO_VIDEO_RENDERING_START:"
                )
                MediaPlayer.MEDIA_INFO_BUFFERING_START -> LogUtils.logInfo(
                    TAG,
                    "MEDIA_INFO_BUFFERING_START:"
                )
                MediaPlayer.MEDIA_INFO_BUFFERING_END -> LogUtils.logInfo(TAG, "MEDIA_INFO_BUFFERING_END:")
            }
            return@InfoListener true
        }
    private var mInternalSubtitleListener: PlayerListener.CueListener = PlayerListener.CueListener {
        if (mSubtitleListener != null) {
            // Cues are forwarded as received; nothing is buffered when no caller listener is set.
            mSubtitleListener!!.onCues(it)
        }
    }

    fun setAutoPlay(autoPlay: Boolean) {
        mAutoPlay = autoPlay
    }

    /**
     * With no engine the speed is dropped and is not applied to a later engine.
     */
    fun setPlaybackSpeed(speed: Float) {
        if (mPlayer != null) {
            mPlayer!!.setSpeed(speed)
        }
    }

    /**
     * Does nothing without a Uri; otherwise every call discards the current engine and builds a
     * new one.
     */
    fun openVideo() {
        if (mUri == null) {
            return
        }

        // reset(false) keeps a pending PLAYING target and also gives up audio focus, which is
        // requested again on the next line.
        reset(false)
        requestAudioFocus()
        // Declared outside the try so the catch can release a partly set-up engine.
        var player: AbstractPlayer? = null
        try {
            player = createPlayer()

            // Route the player's callbacks through the internal listeners.
            player.setCompletionListener(mInternalCompletionListener)
            player.setVideoSizeListener(mInternalVideoSizeListener)
            player.setPreparedListener(mInternalPreparedListener)
            player.setErrorListener(mInternalErrorListener)
            player.setInfoListener(mInternalInfoListener)
            player.setBufferingListener(mInternalBufferingListener)
            player.setSeekCompleteListener(mInternalSeekListener)
            player.setCueListener(mInternalSubtitleListener)

            // The headers and subtitle group come from the last source setter;
            // setDataSource(String) and openWith pass null headers.
            player.setDataSource(mContext, mUri, mHeaders, mSubtitleTrackGroup)
            player.setSurface(mSurface)
            player.setBufferSize(3)
            player.prepareAsync()
            // Set before mPlayer is assigned; the prepared callback from this engine later moves
            // it to PREPARED.
            mCurrentState = STATE_PREPARING
            // The player is only kept once it has been fully set up.
            mPlayer = player
        } catch (ex: Exception) {
            LogUtils.logWarn(TAG, "openVideo. Unable to open content : $mUri")
            mCurrentState = STATE_ERROR
            mTargetState = STATE_ERROR
            player?.release()
            releaseAudioFocus()
            // mPlayer is null here because reset cleared it, so caller error listeners receive a
            // null player.
            mInternalErrorListener.onError(mPlayer, 1, "", 0)
            return
        }

    }

    /**
     * Parses the string and reopens at once with no headers.
     */
    fun setDataSource(str: String?, subtitleTrackGroup: SubTitleTrackGroup? = null) {
        val uri = Uri.parse(str)
        mUri = uri
        mSubtitleTrackGroup = subtitleTrackGroup
        openWith(uri, subtitleTrackGroup)
    }

    fun openWith(uri: Uri?, subtitleTrackGroup: SubTitleTrackGroup?) {
        setSource(uri, null, subtitleTrackGroup)
    }

    /**
     * Each call reopens immediately, replacing any engine that is playing.
     */
    fun setSource(uri: Uri?, headers: Map<String, String>?, subtitleTrackGroup: SubTitleTrackGroup?) {
        mUri = uri
        mHeaders = headers
        mSubtitleTrackGroup = subtitleTrackGroup
        openVideo()
    }

    fun setSurface(surface: Surface) {
        mSurface = surface
    }

    /**
     * -1 outside a playback state, including while preparing.
     */
    fun getDuration(): Long {
        return if (isInPlaybackState()) {
            mPlayer!!.duration
        } else -1
    }

    fun getPlayUrl(): String? = mUri?.toString()

    /**
     * Not gated by state: reads the engine even while preparing, and gives 0 with no engine.
     */
    fun getVideoWidth(): Float = mPlayer?.getVideoWidth()?.toFloat() ?: 0f

    fun getVideoHeight(): Float = mPlayer?.getVideoHeight()?.toFloat() ?: 0f

    fun getCurrentPosition(): Long {
        return if (isInPlaybackState()) {
            mPlayer!!.currentPosition.toLong()
        } else 0
    }

    fun getTargetState(): Int {
        return mTargetState
    }

    fun getCurrentState(): Int {
        return mCurrentState
    }

    fun getDecoderName(): String {
        return if (mPlayer != null) {
            // Empty string both with no engine and when the engine reports no decoder name.
            mPlayer!!.decoderName ?: ""
        } else {
            ""
        }
    }

    fun getTrackInfo(): Tracks? {
        return if (mPlayer != null) {
            mPlayer!!.getTracks()
        } else {
            null
        }
    }

    /**
     * Sets the same level on both channels; dropped when no engine exists.
     */
    fun setVolume(volume: Float) {
        if (mPlayer != null) {
            mPlayer!!.setVolume(volume, volume)
        }
    }

    fun createPlayer(): AbstractPlayer {
        return when (playerType) {
            0 -> MediaPlayerImpl()
            1 -> ExoMediaPlayer()
            else -> MediaPlayerImpl()
        }
    }

    /**
     * Builds the focus callback only when none exists; releaseAudioFocus clears it, so each
     * request after a release gets a fresh one.
     */
    fun initAudioFocusListener() {
        if (mAudioFocusListener == null) {
            mAudioFocusListener = AudioManager.OnAudioFocusChangeListener { focusChange ->
                LogUtils.logDebug(
                    TAG,
                    "initAudioFocusChangeListener. onAudioFocusChange focusChange : $focusChange"
                )
                // Only full and transient loss count as losing focus; a loss that allows ducking,
                // or any gain, leaves it true.
                mHasAudioFocus = focusChange != AudioManager.AUDIOFOCUS_LOSS && focusChange != AudioManager.AUDIOFOCUS_LOSS_TRANSIENT
                mFocusListener?.onAudioFocusChanged(mHasAudioFocus)
            }
        }
    }

    fun requestAudioFocus() {
        LogUtils.logDebug(TAG, "requestAudioFocus. mHasAudioFocus : $mHasAudioFocus")
        // Skips the system call while focus is held, so repeated start() calls do not request it
        // again.
        if (mHasAudioFocus) return
        initAudioFocusListener()
        val audioManager = mContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val result =
            audioManager.requestAudioFocus(
                mAudioFocusListener,
                // Use the music stream.
                AudioManager.STREAM_MUSIC,
                // Request permanent focus.
                AudioManager.AUDIOFOCUS_GAIN
            )
        // The caller's focus listener hears the outcome of every actual request, granted or not.
        mHasAudioFocus = result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED
        if (mFocusListener != null) {
            mFocusListener!!.onAudioFocusChanged(mHasAudioFocus)
        }
        LogUtils.logDebug(TAG, "requestAudioFocus. result : $result")
    }

    fun releaseAudioFocus() {
        val audioManager = mContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // Runs on every reset, release and failed open, even when focus was never granted.
        audioManager.abandonAudioFocus(mAudioFocusListener)
        mAudioFocusListener = null
        mHasAudioFocus = false
    }

    /**
     * The values are not in lifecycle order; the class only compares them for equality.
     */
    companion object {
        private const val TAG = "HXMediaPlayer"

        // all possible internal states
        private const val STATE_ERROR = -1
        private const val STATE_IDLE = 0
        private const val STATE_PREPARING = 1
        private const val STATE_PREPARED = 5
        private const val STATE_PLAYING = 3
        private const val STATE_PAUSED = 4
        private const val STATE_COMPLETED = 2
    }
}
