/*
 * One callback, fired when a video finishes; position defaults to null.
 */
package app.statistics

/**
 * Playback events a statistics counter hears from the players.
 */
interface PlayEventListener {
    fun onVideoComplete(position: Int? = null)
}
