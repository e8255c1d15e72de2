/*
 * HXSession forwards each transport command here, after updating the session state for play, pause
 * and stop.
 */
package com.drabevel.module_detail.media.session

/**
 * The transport controls of the media session (notification buttons, headset, lock screen) as
 * SessionModel answers them.
 */
abstract class PlaybackCallback {
    abstract fun play()
    abstract fun pause()
    abstract fun stop()
    abstract fun skipToNext()
    abstract fun skipToPrevious()
}
