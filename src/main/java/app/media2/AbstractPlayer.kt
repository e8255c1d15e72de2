/*
 * Holds one optional callback per player event and forwards events to it, so a concrete player
 * only has to turn its engine's callbacks into calls to the dispatch methods. Each set method
 * stores into its own slot, and each dispatch method reads that slot when it is called and does
 * nothing when the slot is empty. clearListeners empties every slot at once, so callers must set
 * their listeners again after it runs.
 */
package app.media2

import com.google.android.exoplayer2.text.CueGroup
import app.media2.PlayerListener.BufferingListener
import app.media2.PlayerListener.CompletionListener
import app.media2.PlayerListener.CueListener
import app.media2.PlayerListener.ErrorListener
import app.media2.PlayerListener.InfoListener
import app.media2.PlayerListener.PreparedListener
import app.media2.PlayerListener.SeekCompleteListener
import app.media2.PlayerListener.VideoSizeListener

abstract class AbstractPlayer : PlayerListener {

    /**
     * Each slot holds at most one listener, so a second set call for the same event replaces the
     * first instead of adding to it.
     */
    private var videoSizeListener: VideoSizeListener? = null
    private var errorListener: ErrorListener? = null
    private var completionListener: CompletionListener? = null
    private var infoListener: InfoListener? = null
    private var preparedListener: PreparedListener? = null
    private var bufferingListener: BufferingListener? = null
    private var cueListener: CueListener? = null
    private var seekCompleteListener: SeekCompleteListener? = null

    override fun setSeekCompleteListener(listener: SeekCompleteListener) {
        this.seekCompleteListener = listener
    }

    override fun setVideoSizeListener(listener: VideoSizeListener) {
        this.videoSizeListener = listener
    }

    override fun setCompletionListener(listener: CompletionListener) {
        this.completionListener = listener
    }

    override fun setCueListener(listener: CueListener) {
        this.cueListener = listener
    }

    override fun setErrorListener(listener: ErrorListener) {
        this.errorListener = listener
    }

    /**
     * Returns the listener's answer on whether it handled the error, or false when no error
     * listener is set, so an unset listener counts as unhandled; dispatchInfo below follows the
     * same rule.
     */
    fun dispatchError(what: Int, message: String, extra: Int): Boolean {
        return errorListener?.onError(this, what, message, extra) ?: false
    }

    fun dispatchInfo(what: Int, extra: Int): Boolean {
        return infoListener?.onInfo(this, what, extra) ?: false
    }

    override fun setInfoListener(listener: InfoListener) {
        this.infoListener = listener
    }

    override fun setPreparedListener(listener: PreparedListener) {
        this.preparedListener = listener
    }

    fun dispatchPrepared() {
        preparedListener?.onPrepared(this)
    }

    fun dispatchSeekComplete() {
        seekCompleteListener?.onSeekComplete(this)
    }

    /**
     * sarNum and sarDen give the sample aspect ratio as a fraction and are passed on as they are.
     */
    fun dispatchVideoSize(width: Int, height: Int, sarNum: Int, sarDen: Int) {
        videoSizeListener?.onVideoSizeChanged(this, width, height, sarNum, sarDen)
    }

    override fun setBufferingListener(listener: BufferingListener) {
        this.bufferingListener = listener
    }

    fun dispatchBufferingUpdate(percent: Int) {
        bufferingListener?.onBufferingUpdate(this, percent)
    }

    /**
     * Final, so every subclass clears the same eight slots; it only drops these references and
     * does not touch the underlying engine.
     */
    final override fun clearListeners() {
        preparedListener = null
        bufferingListener = null
        completionListener = null
        seekCompleteListener = null
        videoSizeListener = null
        errorListener = null
        infoListener = null
        cueListener = null
    }

    fun dispatchCompletion() {
        completionListener?.onCompletion(this)
    }

    /**
     * Unlike the other dispatchers, the cue callback gets only the cue group and not this player.
     */
    fun dispatchCue(cueGroup: CueGroup) {
        cueListener?.onCues(cueGroup)
    }

}
