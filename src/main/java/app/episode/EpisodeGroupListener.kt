/*
 * The single int argument identifies the picked group; nothing else is passed back.
 */
package app.episode

/**
 * Told which group of 30 episodes was picked in the episode dialog.
 */
interface EpisodeGroupListener {
    fun onSelect(integer: Int)
}
