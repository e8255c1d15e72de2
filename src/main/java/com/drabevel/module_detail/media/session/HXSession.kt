/*
 * A process-wide singleton owns one MediaSession. initialize builds it once, and updateMetadata
 * writes title, artist and cover URI into it and posts a media-style notification bound to its
 * token. releaseSession cancels that notification and frees the session. The session's callback
 * updates the playback state for play, pause and stop, then forwards every command to
 * playbackCallback. updateMetadata does nothing before initialize, and initialize after
 * releaseSession builds a fresh session.
 */
package com.drabevel.module_detail.media.session

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.media.MediaMetadata
import android.media.session.MediaSession
import android.media.session.PlaybackState
import android.os.Build

/**
 * The app's one media session for audio series: it carries the playing episode's metadata, shows
 * it in a media notification, and hands the session's transport controls to playbackCallback.
 */
class HXSession private constructor() {

    companion object {
        const val NOTIFICATION_ID = 3101
        private const val CHANNEL_ID = "hx_playback"
        /**
         * Built on first access by lazy, which is synchronized by default, so all callers share
         * one instance.
         */
        val instance: HXSession by lazy { HXSession() }
    }

    /**
     * Read on each command, so it can be set after initialize; while it is null, commands still
     * update the playback state.
     */
    var playbackCallback: PlaybackCallback? = null
    private var session: MediaSession? = null
    private var context: Context? = null

    fun initialize(context: Context) {
        // A repeat call while a session exists is ignored, and so is its context.
        if (session != null) return
        // Keeps the application context, since this singleton outlives any activity passed in.
        this.context = context.applicationContext
        session = MediaSession(context.applicationContext, "HXSession").apply {
            setCallback(object : MediaSession.Callback() {
                // The state is set before the callback runs, so the session already reports the
                // new state when the app reacts; skips change no state.
                override fun onPlay() { setPlaybackState(playbackState(PlaybackState.STATE_PLAYING, 1f)); playbackCallback?.play() }
                override fun onPause() { setPlaybackState(playbackState(PlaybackState.STATE_PAUSED, 0f)); playbackCallback?.pause() }
                override fun onStop() { setPlaybackState(playbackState(PlaybackState.STATE_STOPPED, 0f)); playbackCallback?.stop() }
                override fun onSkipToNext() { playbackCallback?.skipToNext() }
                override fun onSkipToPrevious() { playbackCallback?.skipToPrevious() }
            })
            setPlaybackState(
                PlaybackState.Builder()
                    .setActions(PlaybackState.ACTION_PLAY or PlaybackState.ACTION_PAUSE or PlaybackState.ACTION_STOP
                            or PlaybackState.ACTION_SKIP_TO_NEXT or PlaybackState.ACTION_SKIP_TO_PREVIOUS)
                    .setState(PlaybackState.STATE_PLAYING, 0, 1f)
                    .build()
            )
            isActive = true
        }
    }

    /**
     * Offers the same five actions as the initial state, so every button stays available after
     * each transition.
     */
    private fun playbackState(state: Int, speed: Float): PlaybackState =
        PlaybackState.Builder()
            .setActions(PlaybackState.ACTION_PLAY or PlaybackState.ACTION_PAUSE or PlaybackState.ACTION_STOP
                    or PlaybackState.ACTION_SKIP_TO_NEXT or PlaybackState.ACTION_SKIP_TO_PREVIOUS)
            .setState(state, PlaybackState.PLAYBACK_POSITION_UNKNOWN, speed)
            .build()

    fun updateMetadata(title: String?, artist: String?, coverUrl: String?) {
        val session = session ?: return
        val context = context ?: return
        session.setMetadata(
            MediaMetadata.Builder()
                .putString(MediaMetadata.METADATA_KEY_TITLE, title)
                .putString(MediaMetadata.METADATA_KEY_ARTIST, artist)
                .putString(MediaMetadata.METADATA_KEY_ART_URI, coverUrl)
                .build()
        )
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Channels exist from API 26 on; creating one again with the same id adds no second
        // channel, so this can run on every update.
        val builder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(NotificationChannel(CHANNEL_ID, "Playback", NotificationManager.IMPORTANCE_LOW))
            Notification.Builder(context, CHANNEL_ID)
        } else {
            @Suppress("DEPRECATION") Notification.Builder(context)
        }
        // The fixed id replaces the earlier notification, so at most one is shown.
        manager.notify(
            NOTIFICATION_ID,
            builder.setSmallIcon(android.R.drawable.ic_media_play)
                .setContentTitle(title)
                .setContentText(artist)
                .setStyle(Notification.MediaStyle().setMediaSession(session.sessionToken))
                .build()
        )
    }

    /** Ends the session and takes its notification away. */
    fun releaseSession() {
        val context = context
        if (context != null) {
            (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancel(NOTIFICATION_ID)
        }
        // The notification is cancelled first. The context is kept, while the null session makes
        // updateMetadata a no-op until initialize runs again.
        session?.release()
        session = null
    }
}
