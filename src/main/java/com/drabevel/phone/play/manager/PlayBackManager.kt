package com.drabevel.phone.play.manager

/**
 * The state of the one playback session: whether it plays, is paused or stopped, and whether it is
 * suspended (an ad shows or the play view is gone). The play views take taps that switch episodes
 * or channels only while the session is not suspended.
 */
class PlayBackManager private constructor() {
    private var state = IDLE
    private var suspended = false

    /** The player has prepared its source and starts playing. */
    fun prepare() {
        state = PLAYING
        suspended = false
    }

    fun pause() {
        state = PAUSED
    }

    fun stop() {
        state = STOPPED
    }

    fun setSuspended(suspended: Boolean) {
        this.suspended = suspended
    }

    /** A new session (e.g. after a Cast session took over). */
    fun resetSession() {
        state = IDLE
        suspended = false
    }

    /** Whether the session may switch to another episode or channel. */
    fun isReady(): Boolean = !suspended

    fun canClick(): Boolean = isReady()

    companion object {
        private const val IDLE = 0
        private const val PLAYING = 1
        private const val PAUSED = 2
        private const val STOPPED = 3
        private val instance = PlayBackManager()

        fun getInstance(): PlayBackManager = instance
    }
}
