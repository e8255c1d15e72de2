/*
 * Singleton that records the ad break's state and whether it is suspended, and answers whether the
 * player may switch episode, channel or deep link. Only suspended decides isReady; the state field
 * is written by prepare, pause and stop, but nothing here reads it. resetSession restores both
 * fields to their starting values.
 */
package com.drabevel.phone.play.manager

/**
 * The player's ad break (a video ad before or after the content): its session plays, pauses or
 * stops, and is suspended while no ad shows (DFPlayView suspends it when it hides the ad or goes
 * away). Taps that switch episodes or channels, and deep links into the player, wait until no ad
 * break runs.
 */
class PlayBackManager private constructor() {
    private var state = IDLE
    /**
     * Starts true, so isReady is true before any ad break has begun.
     */
    private var suspended = true

    /** The ad (or, after it, the content) has prepared and plays. */
    fun prepare() {
        state = PLAYING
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
        // Also makes isReady true again.
        suspended = true
    }

    /** Whether the player may switch to another episode, channel or link: no ad break runs. */
    fun isReady(): Boolean = suspended

    /**
     * Same answer as isReady: prepare(), then pause(), then setSuspended(false) gives false,
     * whatever the state field holds.
     */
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
