/*
 * Callbacks that a cast screen implements; the first five are required, while onDeviceName and
 * onPlayComplete have empty defaults and can be left out.
 */
package listener

import com.google.android.gms.cast.framework.CastSession

/**
 * What a cast screen hears from HXCast: the session connecting and disconnecting, the receiver's
 * progress, its device name and the end of the item being played.
 */
interface CastListener {
    fun onApplicationConnected(castSession: CastSession)
    fun onApplicationDisconnected()
    fun onProgressUpdated(progress: Long, duration: Long)
    fun onMessageReceived(message: String)
    fun onPlayPreviousFromReceiver()
    fun onDeviceName(deviceName: String?) {}
    fun onPlayComplete() {}
}
