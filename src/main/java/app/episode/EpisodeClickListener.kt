/*
 * Implementers get the picked episode's list index; nothing else is passed.
 */
package app.episode

/**
 * Told which episode, by its index in the list, was picked in an episode picker.
 */
interface EpisodeClickListener {
    fun onItemClick(index: Int)
}
