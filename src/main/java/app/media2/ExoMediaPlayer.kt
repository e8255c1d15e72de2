/*
 * Wraps ExoPlayer behind the AbstractPlayer interface to play HLS streams with side-loaded
 * subtitle files. Construction builds one shared HTTP factory, the HLS and subtitle source
 * factories, a track selector and the ExoPlayer, then attaches an event listener. setDataSource
 * must come before prepareAsync, because it builds the merged stream-plus-subtitles source that
 * prepareAsync hands to the player. start and pause only toggle playWhenReady. The inner listener
 * turns ExoPlayer state changes, seeks, cues and errors into MediaPlayer-style dispatch calls, and
 * it writes the video size fields that the getters read.
 */
package app.media2

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import android.os.Process
import android.view.Surface
import app.util2.LogUtils
import app.util2.UserAgentBuilder
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.drabevel.common.base.AppContextHolder
import com.drabevel.common.play.util.SubTitleTrackGroup
import com.google.android.exoplayer2.source.hls.HlsDataSourceFactory
import com.google.android.exoplayer2.source.hls.playlist.DefaultHlsPlaylistTracker
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylistParserFactory
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylistTracker
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.MergingMediaSource
import com.google.android.exoplayer2.source.SingleSampleMediaSource
import com.google.android.exoplayer2.text.CueGroup
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy
import com.google.android.exoplayer2.upstream.TransferListener
import com.google.android.exoplayer2.video.VideoSize
import java.lang.ref.WeakReference

class ExoMediaPlayer : AbstractPlayer() {
    /**
     * Written by buildMediaSource and read by prepareAsync. It stays null until setDataSource
     * receives a non-null uri, and stop and reset do not clear it.
     */
    private var mMediaSource: MediaSource? = null

    /**
     * Height in pixels, written by the listener's onVideoSizeChanged and set back to 0 by reset;
     * it reads 0 until the first size event arrives.
     */
    private var videoHeight: Int = 0
    override fun getVideoHeight(): Int = videoHeight

    private var mSourceUrl: String? = null
    /**
     * Assigned in initMediaSourceFactory. init calls that method first because the player builder
     * reads this factory.
     */
    private lateinit var mMediaSourceFactory: HlsMediaSource.Factory
    private lateinit var mSubtitleSourceFactory: SingleSampleMediaSource.Factory

    /**
     * Kept as a field so that setTrackParameters compares against and updates the same selector
     * the player was built with.
     */
    private val trackSelector : DefaultTrackSelector
    private var mInternalPlayer: ExoPlayer?
    private val mEventListener: PlayerEventListener
    private var mediaItem: MediaItem? = null

    private var videoWidth: Int = 0
    override fun getVideoWidth(): Int = videoWidth

    /**
     * For example "1920x1080" after a size event, and "0x0" before any event or after reset.
     */
    override fun getVideoSizeString(): String = "${videoWidth}x$videoHeight"


    init {
        initMediaSourceFactory()
        // Every component uses the application context, so the player holds no reference to an
        // activity.
        trackSelector= DefaultTrackSelector(AppContextHolder.sInstance.applicationContext)
        mInternalPlayer = ExoPlayer.Builder(AppContextHolder.sInstance.applicationContext)
            .setRenderersFactory(DefaultRenderersFactory(AppContextHolder.sInstance.applicationContext))
            .setMediaSourceFactory(mMediaSourceFactory)
            .setTrackSelector(trackSelector)
            .build()
        // The listener gets this instance but keeps it only through a WeakReference.
        mEventListener = PlayerEventListener(this)
        attachListener()
    }

    override fun setSurface(surface: Surface?) {
        mInternalPlayer?.setVideoSurface(surface)
    }

    override fun setBufferSize(bufferSize: Int) {
    }



    private fun attachListener() {
        mInternalPlayer?.addListener(mEventListener)
    }

    /**
     * One HTTP factory serves both the HLS stream and the subtitle files, so both share the same
     * user agent, redirect rules, timeouts and transfer logging.
     */
    private fun initMediaSourceFactory() {
        val httpDataSourceFactory: DefaultHttpDataSource.Factory
        httpDataSourceFactory = DefaultHttpDataSource.Factory()
        httpDataSourceFactory.setUserAgent(UserAgentBuilder.buildUserAgent(AppContextHolder.sInstance.applicationContext))
        // Lets redirects cross between http and https instead of failing the load.
        httpDataSourceFactory.setAllowCrossProtocolRedirects(true)
        // Keeps a POST request as POST when following a 302 rather than switching to GET.
        httpDataSourceFactory.setKeepPostFor302Redirects(true)
        httpDataSourceFactory.setTransferListener(TransferLogListener())
        // An 8000 ms limit on connecting and the same limit per read, so a stalled server fails
        // the load and hands control to LoadErrorPolicy.
        httpDataSourceFactory.setConnectTimeoutMs(8000)
        httpDataSourceFactory.setReadTimeoutMs(8000)
        mMediaSourceFactory = HlsMediaSource.Factory(httpDataSourceFactory)
        mSubtitleSourceFactory = SingleSampleMediaSource.Factory(httpDataSourceFactory)
        mMediaSourceFactory.setLoadErrorHandlingPolicy(LoadErrorPolicy())

        // Replaces the factory's default playlist tracker with the one built by
        // createPlaylistTracker.
        mMediaSourceFactory.setPlaylistTrackerFactory { dataSourceFactory2, loadErrorHandlingPolicy, playlistParserFactory -> createPlaylistTracker(dataSourceFactory2, loadErrorHandlingPolicy, playlistParserFactory) }
    }


    override fun prepareAsync() {
        LogUtils.logDebug(TAG, "prepareAsync: ")
        // This does nothing until setDataSource has built the media source, the stream with its
        // subtitles.
        mMediaSource?.let { source ->
            mInternalPlayer?.setMediaSource(source)
            mInternalPlayer?.prepare()
        }
    }


    override fun start() {
        // Before prepare has finished this only records the intent; playback begins once the
        // player reaches READY.
        mInternalPlayer?.playWhenReady = true
    }

    override fun pause() {
        mInternalPlayer?.playWhenReady = false
    }

    override fun stop() {
        // Clearing the items puts the player back to IDLE with nothing loaded, and the listener
        // then rearms its first-ready flag.
        mInternalPlayer?.stop()
        mInternalPlayer?.clearMediaItems()
    }

    override fun reset() {
        mInternalPlayer?.stop()
        mInternalPlayer?.clearMediaItems()
        // Forgets the URL and size but keeps mMediaSource, so a later prepareAsync without
        // setDataSource uses the last built source.
        mSourceUrl = null
        videoWidth = 0
        videoHeight = 0
    }

    override fun getCurrentPosition(): Long = if (mInternalPlayer != null) {
            mInternalPlayer?.currentPosition ?: 0
        } else 0

    /**
     * This reports 0 when there is no player. A negative duration is
     * also clamped to 0.
     */
    override fun getDuration(): Long = if (mInternalPlayer == null) 0 else {
            // For example, a live stream or a source that is not yet prepared can report a
            // negative duration, which is returned as 0.
            val duration = mInternalPlayer?.duration ?: 0
            // An unknown duration is reported as a negative value
            if (duration < 0) 0 else duration
        }

    override fun getTracks(): Tracks? = if (mInternalPlayer != null) {
            mInternalPlayer?.currentTracks
        } else null

    override fun setTrackParameters(parameters: TrackSelectionParameters) {
        // Skips the update when the selector cannot take parameters or the new parameters are
        // equal to the current ones. Otherwise it sets them on both the player and the selector.
        if (trackSelector.isSetParametersSupported && parameters != trackSelector.parameters) {
            mInternalPlayer?.trackSelectionParameters = parameters
            trackSelector.setParameters(parameters)
        }
    }

    override fun getTrackParameters(): TrackSelectionParameters? = mInternalPlayer?.trackSelectionParameters

    /**
     * time is a position in milliseconds within the current item.
     */
    override fun seekTo(time: Long) {
        mInternalPlayer?.seekTo(time)
    }


    override fun release() {
        mInternalPlayer?.release()
    }

    companion object {
        private const val TAG = "HXExoPlayer"

        /**
         * The fourth argument is the stuck-playlist coefficient: a live playlist that does not
         * change for 10 times its target duration counts as stuck. With a 6 s target, that is 60
         * s.
         */
        fun createPlaylistTracker(
            dataSourceFactory: HlsDataSourceFactory,
            loadErrorHandlingPolicy: LoadErrorHandlingPolicy,
            playlistParserFactory: HlsPlaylistParserFactory
        ): HlsPlaylistTracker {
            return DefaultHlsPlaylistTracker(
                dataSourceFactory, loadErrorHandlingPolicy, playlistParserFactory, 10.0
            )
        }
    }

    override fun isPlaying(): Boolean {
            if (mInternalPlayer == null) return false
            val state: Int = mInternalPlayer!!.playbackState
            LogUtils.logDebug(TAG, "isPlaying :$state")
            // Counts as playing only while buffering or ready with playWhenReady set. For example,
            // a paused player in READY returns false, and one in BUFFERING after start returns
            // true.
            return when (state) {
                Player.STATE_BUFFERING, Player.STATE_READY -> mInternalPlayer!!.playWhenReady
                Player.STATE_ENDED, Player.STATE_IDLE -> false
                else -> false
            }
        }

    override fun setVolume(v1: Float, v2: Float) {
        // ExoPlayer has a single volume, which is set from v1.
        mInternalPlayer?.volume = v1
    }

    override fun setSpeed(speed: Float) {
        // The single-argument PlaybackParameters keeps pitch at 1.0, so only the speed changes;
        // for example, 2.0 plays twice as fast.
        mInternalPlayer?.playbackParameters = PlaybackParameters(speed)
    }


    override fun setDataSource(
        context: Context?,
        uri: Uri?,
        headers: Map<String, String>?,
        subTitileTrackGroup: SubTitleTrackGroup?
    ) {
        // A null uri does nothing, which leaves any earlier source and URL in place.
        if (uri != null) {
            buildMediaSource(uri, subTitileTrackGroup)
            mSourceUrl = uri.toString()
        }
    }

    fun buildMediaSource(uri: Uri?, subTitileTrackGroup: SubTitleTrackGroup?) {
        LogUtils.logDebug(TAG, "buildMediaSource: $uri")
        // The same uri goes both to the MediaItem and, through it, to the HLS factory, so the
        // stream is always treated as HLS whatever its extension.
        val builder = MediaItem.Builder().setUri(uri)

        val subtitles: MutableList<MediaItem.SubtitleConfiguration> = mutableListOf()
        // Null entries are skipped. A track with no mime type is treated as SubRip, and its
        // language may stay null.
        subTitileTrackGroup?.tracks?.forEach {
            it?.let { tr ->
                val subUri = Uri.parse(tr.url)
                val subTitle = subUri?.let { uri ->
                    MediaItem.SubtitleConfiguration.Builder(uri)
                        .setMimeType(tr.mimeType ?: "application/x-subrip")
                        .setLanguage(tr.lang)
                        .build()
                }
                if (subTitle != null) {
                    subtitles.add(subTitle)
                }
            }

        }
        // Subtitle configurations are attached only when at least one track was built.
        if (subtitles.isNotEmpty()) {
            builder.setSubtitleConfigurations(subtitles)
        }

        mediaItem = builder.build()

        // The HLS factory leaves the item's subtitles aside: each plays as a source beside the stream.
        mMediaSource = mediaItem?.let {
            // With no subtitles, the merge wraps just the HLS source. C.TIME_UNSET gives each
            // subtitle sample no fixed duration.
            MergingMediaSource(mMediaSourceFactory.createMediaSource(it),
                *subtitles.map { sub -> mSubtitleSourceFactory.createMediaSource(sub, C.TIME_UNSET) }.toTypedArray())
        }
    }


    /**
     * Retries each failed load after a fixed 500 ms and asks for at least 2 retries whatever the
     * data type. Returning no fallback selection means no track or location is excluded on error.
     */
    class LoadErrorPolicy : LoadErrorHandlingPolicy {
        override fun getRetryDelayMsFor(loadErrorInfo: LoadErrorHandlingPolicy.LoadErrorInfo): Long {
            return 500
        }

        override fun getMinimumLoadableRetryCount(dataType: Int): Int {
            return 2
        }

        override fun getFallbackSelectionFor(
            fallbackOptions: LoadErrorHandlingPolicy.FallbackOptions,
            loadErrorInfo: LoadErrorHandlingPolicy.LoadErrorInfo
        ): LoadErrorHandlingPolicy.FallbackSelection? {
            return null
        }
    }

    /**
     * Logs the request at the start of each transfer. The start, progress and end callbacks do
     * nothing.
     */
    class TransferLogListener : TransferListener {
        override fun onTransferInitializing(
            source: DataSource,
            dataSpec: DataSpec,
            isNetwork: Boolean
        ) {
            LogUtils.logDebug(TAG, "onTransferInitializing :$dataSpec")
            // Called without a thread id, this lowers the priority of whichever loader thread
            // starts the transfer, and the change lasts for that thread.
            Process.setThreadPriority(Process.THREAD_PRIORITY_LOWEST)
        }

        override fun onTransferStart(
            source: DataSource,
            dataSpec: DataSpec,
            isNetwork: Boolean
        ) {
        }

        override fun onBytesTransferred(
            source: DataSource,
            dataSpec: DataSpec,
            isNetwork: Boolean,
            bytesTransferred: Int
        ) {
        }

        override fun onTransferEnd(
            source: DataSource,
            dataSpec: DataSpec,
            isNetwork: Boolean
        ) {
        }
    }

    /**
     * As an inner class it writes the outer size fields and calls dispatchCue directly. It also
     * keeps the player through a WeakReference for the other dispatch calls.
     */
    private inner class PlayerEventListener internal constructor(exoPlayer: ExoMediaPlayer) :
        Player.Listener {
        private val playerRef: WeakReference<ExoMediaPlayer>?
        private var firstReadyPending = true
        /**
         * firstReadyPending and buffering make each dispatch fire once per transition: prepared
         * once per preparation, and buffering end only after a buffering start.
         */
        var buffering = false
        override fun onPlayerError(error: PlaybackException) {
            super.onPlayerError(error)
            LogUtils.logDebug(TAG, "onPlayerError :$error")
            // playerRef is always set in init, so the !! cannot fail; only the referenced player
            // may be gone.
            val player = playerRef!!.get()
            if (player != null) {
                // Falling behind a live window is handled without an error report. The listener
                // seeks to the default position and prepares again, so playback resumes near the
                // live edge.
                if (!isBehindLiveWindow(error)) {
                    dispatchError(
                        error.errorCode,
                        error.message ?: "",
                        0
                    )
                } else {
                    LogUtils.logDebug(TAG, "deal BehindLiveWindow Exception")
                    player?.mInternalPlayer?.seekToDefaultPosition()
                    player?.mInternalPlayer?.prepare()
                }
            }
        }

        init {
            playerRef = WeakReference(exoPlayer)
        }

        override fun onPlaybackSuppressionReasonChanged(playbackSuppressionReason: Int) {
            LogUtils.logDebug(
                TAG,
                "onPlaybackSuppressionReasonChanged :$playbackSuppressionReason"
            )
        }

        override fun onIsPlayingChanged(isPlaying: Boolean) {
            LogUtils.logDebug(TAG, "onIsPlayingChanged isPlaying :$isPlaying")
        }

        override fun onTracksChanged(tracks: Tracks) {
            LogUtils.logDebug(TAG, "onTracksChanged")
        }

        override fun onPositionDiscontinuity(reason: Int) {
            LogUtils.logDebug(TAG, "onPositionDiscontinuity reason :$reason")
            // Other discontinuity reasons, such as an automatic transition between periods, are
            // only logged.
            if (reason == Player.DISCONTINUITY_REASON_SEEK) {
                dispatchSeekComplete()
            }
        }

        override fun onVideoSizeChanged(videoSize: VideoSize) {
            LogUtils.logDebug(TAG, "onVideoSizeChanged :${videoSize.width}, ${videoSize.height}")
            // These fields feed getVideoWidth, getVideoHeight and getVideoSizeString.
            videoWidth = videoSize.width
            videoHeight = videoSize.height
            super.onVideoSizeChanged(videoSize)
        }

        override fun onCues(cueGroup: CueGroup) {
            // Each cue group goes to the outer dispatchCue before the default listener behaviour
            // runs.
            dispatchCue(cueGroup)
            super.onCues(cueGroup)
        }

        override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {
            LogUtils.logDebug(TAG, "onPlaybackParametersChanged :$playbackParameters")
        }

        override fun onTimelineChanged(timeline: Timeline, reason: Int) {
            LogUtils.logDebug(TAG, "onTimelineChanged reason :$reason, timeline :$timeline")
        }

        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            LogUtils.logDebug(
                TAG,
                "onPlayerStateChanged playWhenReady :$playWhenReady, playbackState :$playbackState"
            )
            val player = playerRef!!.get()
            if (player != null) {
                // Trace after prepare and start: BUFFERING sends buffering start. The first READY
                // sends prepared and rendering start, then buffering end because buffering was
                // set. ENDED sends completion, and IDLE rearms both flags for the next
                // preparation.
                when (playbackState) {
                    Player.STATE_BUFFERING -> {
                        buffering = true
                        player.dispatchInfo(MediaPlayer.MEDIA_INFO_BUFFERING_START, 0)
                    }
                    Player.STATE_READY -> {
                        // Prepared and rendering start are sent only on the first READY after
                        // IDLE. A READY reached after a rebuffer sends only buffering end.
                        if (firstReadyPending) {
                            player.dispatchPrepared()
                            firstReadyPending = false
                            player.dispatchInfo(MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0)
                        }
                        if (buffering) {
                            player.dispatchInfo(MediaPlayer.MEDIA_INFO_BUFFERING_END, 0)
                            buffering = false
                        }
                    }
                    Player.STATE_ENDED -> player.dispatchCompletion()
                    Player.STATE_IDLE -> {
                        firstReadyPending = true
                        buffering = false
                    }
                }
            }
        }

        /**
         * A null error counts as not behind the live window; otherwise only that exact error code
         * matches.
         */
        private fun isBehindLiveWindow(error: PlaybackException?): Boolean {
            return if (error == null) {
                false
            } else error.errorCode == PlaybackException.ERROR_CODE_BEHIND_LIVE_WINDOW
        }
    }
}
