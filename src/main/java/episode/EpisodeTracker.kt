/*
 * Keeps a process-wide count of episode switches that is only ever incremented, and logs it in
 * debug at each switch.
 */
package episode

import app.util2.LogUtils

/** Counts the episode switches of the detail page. */
object EpisodeTracker {
    var changes = 0
        private set

    fun onEpisodeChanged() {
        changes++
        LogUtils.logDebug("EpisodeTracker", "episode changed ($changes)")
    }
}
