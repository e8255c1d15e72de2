/*
 * A single callback when casting stops; mediaInfo may be null, so implementers must check it.
 */
package listener

import com.google.android.gms.cast.MediaInfo

/**
 * Told when casting stops: the item that was cast and where it stood, in seconds.
 */
interface CastStopListener {
    fun onStopCast(mediaInfo: MediaInfo?, position: Int, duration: Int)
}
