/*
 * Adapts Android's MediaPlayer to the player interface by creating the MediaPlayer in the
 * constructor and registering an inner PlayerCallbacks object for every MediaPlayer event. That
 * object turns each event into the matching dispatch call on AbstractPlayer, which then reaches
 * whatever listeners the caller set. Playback commands go straight to MediaPlayer. Track
 * selection, speed, buffer size and playback error queries have no MediaPlayer counterpart here,
 * so they return null or do nothing. reset and release clear the caller's listeners and register
 * the bridge again, so listeners must be set again after either one.
 */
package app.media2

import com.google.android.exoplayer2.trackselection.TrackSelectionParameters
import android.content.Context
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.view.Surface
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Tracks
import com.drabevel.common.play.util.SubTitleTrackGroup
import java.lang.ref.WeakReference

class MediaPlayerImpl : AbstractPlayer() {
    val lock = Object()
    lateinit var player: MediaPlayer
    var released: Boolean
    var listener: PlayerCallbacks

    /**
     * listener must be assigned before attachListeners, which hands it to MediaPlayer for seven
     * event types; the stream type is set here, before any prepare call, because MediaPlayer
     * requires that order.
     */
    init {
        this.released = false
        synchronized(lock) {
            this.player = MediaPlayer()
        }
        player.setAudioStreamType(AudioManager.STREAM_MUSIC)
        this.listener = PlayerCallbacks(this)
        attachListeners()
    }

    override fun getTrackParameters(): TrackSelectionParameters? {
        return null
    }

    override fun getVideoSizeString(): String {
        return "${player.videoWidth}x${player.videoHeight}"
    }

    /**
     * toInt keeps only the low 32 bits, so a position passes through unchanged only up to
     * Int.MAX_VALUE milliseconds (2147483647).
     */
    override fun seekTo(position: Long) {
        player.seekTo(position.toInt())
    }

    /**
     * context and uri must both be non-null, since !! throws otherwise; headers may be null.
     */
    override fun setDataSource(context: Context?, uri: Uri?, headers: Map<String, String>?, group: SubTitleTrackGroup?) {
        player.setDataSource(context!!, uri!!, headers)
    }

    override fun setSpeed(speed: Float) {}

    override fun setBufferSize(bufferSize: Int) {}

    override fun getTracks(): Tracks? = null

    override fun setVolume(leftVolume: Float, rightVolume: Float) {
        player.setVolume(leftVolume, rightVolume)
    }

    override fun prepareAsync() {
        player.prepareAsync()
    }

    fun getPlaybackError(): PlaybackException? {
        return null
    }

    override fun getVideoHeight(): Int {
        return player.videoHeight
    }

    fun setAudioStreamType(streamType: Int) {
        player.setAudioStreamType(streamType)
    }

    /**
     * MediaPlayer throws IllegalStateException when it is queried in a state that does not allow
     * the call, for example before setDataSource; this returns 0 instead, and getDuration and
     * isPlaying do the same with 0 and false.
     */
    override fun getCurrentPosition(): Long {
        return try {
            player.currentPosition.toLong()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
            0L
        }
    }

    override fun getDuration(): Long {
        return try {
            player.duration.toLong()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
            0L
        }
    }

    override fun setTrackParameters(parameters: TrackSelectionParameters?) {
    }

    override fun reset() {
        player.reset()
        clearListeners()
        attachListeners()
    }

    override fun isPlaying(): Boolean {
        return try {
            player.isPlaying
        } catch (e: IllegalStateException) {
            e.printStackTrace()
            false
        }
    }

    override fun getVideoWidth(): Int {
        return player.videoWidth
    }

    override fun pause() {
        player.pause()
    }

    override fun release() {
        this.released = true
        player.release()
        clearListeners()
        attachListeners()
    }

    override fun start() {
        player.start()
    }

    override fun stop() {
        player.stop()
    }

    fun attachListeners() {
        player.setOnPreparedListener(listener)
        player.setOnBufferingUpdateListener(listener)
        player.setOnCompletionListener(listener)
        player.setOnSeekCompleteListener(listener)
        player.setOnVideoSizeChangedListener(listener)
        player.setOnErrorListener(listener)
        player.setOnInfoListener(listener)
    }

    override fun setSurface(surface: Surface?) {
        player.setSurface(surface)
    }

    inner class PlayerCallbacks(mp: MediaPlayerImpl) :
        MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener,
        MediaPlayer.OnBufferingUpdateListener,
        MediaPlayer.OnSeekCompleteListener,
        MediaPlayer.OnVideoSizeChangedListener,
        MediaPlayer.OnErrorListener,
        MediaPlayer.OnInfoListener {

        /**
         * Events are dispatched only while this weak reference still resolves; once it is cleared,
         * each callback does nothing, and onInfo and onError return false.
         */
        var owner: WeakReference<MediaPlayerImpl> = WeakReference(mp)

        override fun onBufferingUpdate(mp: MediaPlayer, percent: Int) {
            if (owner.get() != null) {
                dispatchBufferingUpdate(percent)
            }
        }

        override fun onCompletion(mp: MediaPlayer) {
            if (owner.get() != null) {
                dispatchCompletion()
            }
        }

        override fun onVideoSizeChanged(mp: MediaPlayer, width: Int, height: Int) {
            if (owner.get() != null) {
                // MediaPlayer's size callback gives no sample aspect ratio, so 1/1, meaning square
                // pixels, is reported.
                dispatchVideoSize(width, height, 1, 1)
            }
        }

        override fun onSeekComplete(mp: MediaPlayer) {
            if (owner.get() != null) {
                dispatchSeekComplete()
            }
        }

        override fun onPrepared(mp: MediaPlayer) {
            if (owner.get() != null) {
                dispatchPrepared()
            }
        }

        override fun onInfo(mp: MediaPlayer, what: Int, extra: Int): Boolean {
            if (owner.get() != null) {
                return dispatchInfo(what, extra)
            }
            return false
        }

        /**
         * The returned flag tells MediaPlayer whether the error was handled; when it is false,
         * MediaPlayer goes on to call onCompletion, so completion listeners can fire after an
         * error.
         */
        override fun onError(mp: MediaPlayer, what: Int, extra: Int): Boolean {
            if (owner.get() != null) {
                return dispatchError(what, "", extra)
            }
            return false
        }
    }
}
