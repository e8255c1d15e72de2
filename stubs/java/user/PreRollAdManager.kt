// Stand-in for the pre-roll video ad manager (an ad service, not rebuilt): there is never a pre-roll
// to load, so the page is told at once that it may go on.
package user

object PreRollAdManager {
    var firstPlay = false
        private set
    var firstEpisode = false
        private set

    fun setFirstPlay(first: Boolean) {
        firstPlay = first
    }

    fun setFirstEpisode(first: Boolean) {
        firstEpisode = first
    }

    fun loadPreRoll(seriesId: String?, fromMiniPlayer: Boolean?, onReady: () -> Unit) {
        onReady()
    }
}
