/*
 * Queries the receiver side asks a cast screen; only isFitCenter has a default, and it is false.
 */
package listener

/**
 * The cast screen's answers to the receiver's previous / next requests; true means there is no
 * such item.
 */
interface PlaybackListener {
    fun isNotCasting(): Boolean
    fun onPlayNextVideo(): Boolean
    fun onPlayPreviousVideo(): Boolean
    fun isFitCenter(): Boolean = false
}
