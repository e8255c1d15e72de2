/*
 * A shared error slot: reset clears it, and report stores the reason, logs it and tells
 * PlayCountManager. Every report, duplicates included, calls onVideoError again.
 */
package tracker

import app.statistics.PlayCountManager
import app.util2.LogUtils

/**
 * The reason the current episode could not be played, if any; a reported error closes its play
 * record as an error.
 */
object PlayErrorTracker {
    var lastError: String? = null
        private set

    fun reset() {
        lastError = null
    }

    fun report(reason: String) {
        lastError = reason
        LogUtils.logError("PlayErrorTracker", "play error: $reason")
        PlayCountManager.onVideoError()
    }
}
