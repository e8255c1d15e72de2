/*
 * Wraps the Google Cast framework in one shared object that follows the current CastSession, loads
 * media onto the receiver and passes session, status and progress events to the app's listeners.
 * init must run first: it stores the context, builds the session, remote-client and progress
 * listeners, and gets the CastContext, and addSessionManagerListener then hooks the session
 * listener into the session manager. When a session starts or resumes, the remote media client is
 * fetched, the callback and progress listener are attached to it, and a local receiver for
 * previous and next actions is registered. When a session ends or fails to start, exitCast first
 * reports the last media and position to the stop listener, and then the client and receiver are
 * detached. Progress callbacks fill the second counters that exitCast, positionMillis and the
 * near-end check read.
 */
package com.drabevel.lib_cast

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.SessionManagerListener
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaLoadOptions
import com.google.android.gms.cast.MediaStatus
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import listener.CastListener
import listener.CastStopListener
import listener.PlaybackListener
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import app.util2.LogUtils

/**
 * Only one instance exists; it is reached through cast or getInstance, and the private constructor
 * keeps other code from creating more.
 */
class HXCast {

    companion object {
        private val TAG: String = HXCast::class.java.simpleName
        /**
         * Delegates to InstanceHolder, whose object is created the first time it is accessed.
         */
        val cast: HXCast
            get() = InstanceHolder.cast

        /**
         * Lets Java callers write HXCast.getInstance(), which returns the same object as cast.
         */
        @JvmStatic
        fun getInstance(): HXCast = cast
    }

    private constructor()

    // Holds the single shared instance
    private object InstanceHolder {
        val cast = HXCast()
    }

    /**
     * Set only by init, when Play services are usable and getSharedInstance does not throw; while
     * it is null, adding or removing the session listener and endSession do nothing.
     */
    private var castContext: CastContext? = null
    /**
     * Seeded by init from the session manager, replaced on each start or resume, and cleared on
     * end only when the ended session is this same object.
     */
    private var currentSession: CastSession? = null
    private var sessionManagerListener: SessionManagerListener<CastSession>? = null
    /**
     * Taken from currentSession on connect and set to null on disconnect; seek, stopRemoteMedia
     * and loadMedia silently do nothing while it is null.
     */
    private var remoteMediaClient: RemoteMediaClient? = null
    private var remoteMediaClientCallback: RemoteMediaClient.Callback? = null
    private var progressListener: RemoteMediaClient.ProgressListener? = null
    /**
     * Receives connect and disconnect, device name, progress and completion events.
     */
    private var castListener: CastListener? = null
    /**
     * Asked to move to the next or previous item and for the fit-center flag passed to the
     * expanded controls.
     */
    private var hxCastListener: PlaybackListener? = null
    private var stopCastListener: CastStopListener? = null
    private var context: Context? = null
    /**
     * Makes sure unregisterReceiver runs only after onSessionConnected registered castReceiver,
     * and at most once per registration.
     */
    private var listenerRegistered = false
    private var mediaInfo: MediaInfo? = null
    /**
     * Whole seconds, truncated from the last progress callback; exitCast resets both counters to
     * 0.
     */
    private var positionSeconds = 0
    private var durationSeconds = 0
    /**
     * Latches so completion handling fires once per item; onMetadataUpdated clears it when new
     * media info arrives.
     */
    private var nearEndReached = false
    /**
     * Last friendly name seen, or "" when there was no session or device at that status update.
     */
    private var deviceName: String? = null

    fun setStopCastListener(stopCastListener: CastStopListener) {
        this.stopCastListener = stopCastListener
    }

    /**
     * Action "chrome_cast_play_previous" goes to playPreviousVideo; any other action, which with
     * the registered filter means "chrome_cast_play_next", goes to playNextVideo.
     */
    private val castReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val s = intent.action
            LogUtils.logDebug(TAG, "mCastReceiver. action : $s")
            if ("chrome_cast_play_previous" == s) {
                playPreviousVideo()
            } else {
                playNextVideo()
            }
        }
    }

    /**
     * Needs currentSession to be non-null, because the !! throws otherwise. Each listener is
     * removed from the client before it is added, and nothing is attached while
     * setupSessionListeners has not run, since both listeners are null until then.
     */
    private fun initRemoteMediaClient() {
        remoteMediaClient = currentSession!!.getRemoteMediaClient()
        LogUtils.logDebug(TAG, "initRemoteMediaClient. $remoteMediaClient")
        if (remoteMediaClientCallback != null) {
            if (remoteMediaClient != null) {
                remoteMediaClient!!.unregisterCallback(remoteMediaClientCallback!!)
            }
            if (remoteMediaClient != null) {
                remoteMediaClient!!.registerCallback(remoteMediaClientCallback!!)
            }
        }
        if (progressListener != null) {
            if (remoteMediaClient != null) {
                remoteMediaClient!!.removeProgressListener(progressListener!!)
            }
            if (remoteMediaClient != null) {
                remoteMediaClient!!.addProgressListener(progressListener!!, 0)
            }
        }
    }

    /**
     * Builds the session, status and progress listeners that initRemoteMediaClient and
     * addSessionManagerListener later attach; it runs from init, so calling init again replaces
     * these objects.
     */
    private fun setupSessionListeners() {
        sessionManagerListener = object : SessionManagerListener<CastSession> {
            override fun onSessionStarting(session: CastSession) {
                LogUtils.logDebug(TAG, "onSessionStarting.")
            }

            override fun onSessionStartFailed(session: CastSession, error: Int) {
                LogUtils.logDebug(
                    TAG,
                    "onSessionStartFailed. error : $error"
                )
                // exitCast runs before the disconnect so the stop listener still sees the media
                // info and position before they are cleared.
                exitCast()
                onApplicationDisconnected()
            }

            override fun onSessionStarted(session: CastSession, sessionId: String) {
                LogUtils.logDebug(
                    TAG,
                    "onSessionStarted. sessionId : $sessionId"
                )
                onSessionConnected(session)
            }

            override fun onSessionEnding(session: CastSession) {
                LogUtils.logDebug(TAG, "onSessionEnding.")
            }

            override fun onSessionEnded(session: CastSession, error: Int) {
                LogUtils.logDebug(TAG, "onSessionEnded. error : $error")
                exitCast()
                onApplicationDisconnected()
                // The identity check keeps an end event for an older session from dropping a newer
                // session that has already replaced it.
                if (currentSession === session) {
                    currentSession = null
                }
            }

            override fun onSessionResuming(session: CastSession, sessionId: String) {
                LogUtils.logDebug(
                    TAG,
                    "onSessionResuming. sessionId : $sessionId"
                )
            }

            override fun onSessionResumeFailed(session: CastSession, error: Int) {
                LogUtils.logDebug(
                    TAG,
                    "onSessionResumeFailed. error : $error"
                )
                // Unlike a failed start or an end, a failed resume skips exitCast, so the stop
                // listener is not told, and mediaInfo and position are kept.
                onApplicationDisconnected()
            }

            override fun onSessionSuspended(session: CastSession, reason: Int) {
                LogUtils.logDebug(
                    TAG,
                    "onSessionSuspended. reason : $reason"
                )
            }

            override fun onSessionResumed(session: CastSession, wasSuspended: Boolean) {
                LogUtils.logDebug(
                    TAG,
                    "onSessionResumed. suspend : $wasSuspended"
                )
                // A resumed session takes the same path as a newly started one.
                onSessionConnected(session)
            }

            // The context!! requires init to have run; the receiver is registered again on every
            // connect, and listenerRegistered records that.
            private fun onSessionConnected(session: CastSession) {
                currentSession = session
                initRemoteMediaClient()
                if (castListener != null) {
                    castListener!!.onApplicationConnected(session)
                }
                val filter = IntentFilter()
                filter.addAction("chrome_cast_play_previous")
                filter.addAction("chrome_cast_play_next")
                LocalBroadcastManager.getInstance(context!!)
                    .registerReceiver(castReceiver, filter)
                listenerRegistered = true
            }

            private fun onApplicationDisconnected() {
                LogUtils.logDebug(TAG, "onApplicationDisconnected.")
                // The client is detached only when both listeners exist, but remoteMediaClient is
                // cleared either way.
                if (remoteMediaClientCallback != null && progressListener != null) {
                    if (remoteMediaClient != null) {
                        remoteMediaClient?.unregisterCallback(remoteMediaClientCallback!!)
                    }
                    if (remoteMediaClient != null) {
                        remoteMediaClient?.removeProgressListener(progressListener!!)
                    }
                }
                remoteMediaClient = null
                if (castListener != null) {
                    castListener!!.onApplicationDisconnected()
                }
                if (listenerRegistered) {
                    LocalBroadcastManager.getInstance(context!!)
                        .unregisterReceiver(castReceiver)
                    listenerRegistered = false
                }
            }
        }
        remoteMediaClientCallback =
            object : RemoteMediaClient.Callback() {
                // A new item replaces mediaInfo and re-arms nearEndReached, so the next item can
                // trigger completion again.
                override fun onMetadataUpdated() {
                    super.onMetadataUpdated()
                    LogUtils.logDebug(TAG, "onMetadataUpdated.")
                    val client = remoteMediaClient
                    if (client != null) {
                        mediaInfo = client.getMediaInfo()
                        nearEndReached = false
                    }
                }

                // Only logs the idle reason and changes no state.
                override fun onQueueStatusUpdated() {
                    super.onQueueStatusUpdated()
                    val remoteMediaClient = remoteMediaClient
                    if (currentSession == null || remoteMediaClient == null
                    ) return
                    val mediaStatus = remoteMediaClient.getMediaStatus()
                    if (mediaStatus != null) {
                        val idleReason = mediaStatus.idleReason
                        LogUtils.logDebug(
                            TAG,
                            "onQueueStatusUpdated. idle reason :$idleReason"
                        )
                        when (idleReason) {
                            MediaStatus.IDLE_REASON_NONE -> LogUtils.logDebug(TAG, "onQueueStatusUpdated. IDLE_REASON_NONE.")
                            MediaStatus.IDLE_REASON_FINISHED -> LogUtils.logDebug(
                                TAG,
                                "onQueueStatusUpdated. IDLE_REASON_FINISHED."
                            )
                        }
                    }
                }

                override fun onStatusUpdated() {
                    super.onStatusUpdated()
                    // The device name is refreshed only while a castListener is set, so
                    // deviceNameOrEmpty can hold an older value otherwise.
                    if (castListener != null) {
                        deviceName = if (currentSession != null) {
                            if (currentSession!!.getCastDevice() != null) {
                                currentSession!!.getCastDevice()?.friendlyName
                            } else {
                                ""
                            }
                        } else {
                            ""
                        }
                        castListener!!.onDeviceName(deviceName)
                    }
                }
            }
        // Forwards every progress tick from the client to onProgressUpdated.
        progressListener = RemoteMediaClient.ProgressListener { progressMs, durationMs ->
            onProgressUpdated(progressMs, durationMs)
        }
    }

    /**
     * For example, progressMs 124700 and durationMs 125400 give positionSeconds 124 and
     * durationSeconds 125; the remaining 700 ms is under 1000, so the item is stopped and
     * completion fires once. A durationMs of 0 or below never counts as the end. With a
     * castListener the app handles completion; otherwise playNextVideo runs. Progress is forwarded
     * after this check, including on the tick that ended the item.
     */
    private fun onProgressUpdated(progressMs: Long, durationMs: Long) {
        positionSeconds = (progressMs / 1000).toInt()
        durationSeconds = (durationMs / 1000).toInt()

        // Less than one second left: treat the current item as finished
        if (!nearEndReached && durationMs > 0 && durationMs - progressMs < 1000) {
            nearEndReached = true
            stopRemoteMedia()
            if (castListener != null) {
                castListener!!.onPlayComplete()
            } else {
                playNextVideo()
            }
        }

        if (castListener != null) {
            castListener!!.onProgressUpdated(progressMs, durationMs)
        }
    }

    /**
     * Does nothing until init has set castContext and built the listener.
     */
    fun addSessionManagerListener() {
        if (castContext != null && sessionManagerListener != null) {
            castContext!!.getSessionManager()
                .addSessionManagerListener(
                    sessionManagerListener!!,
                    CastSession::class.java
                )
        }
    }

    /**
     * Removes whichever listener object the field holds at the time of the call.
     */
    fun removeSessionManagerListener() {
        if (castContext != null && sessionManagerListener != null) {
            castContext!!.getSessionManager()
                .removeSessionManagerListener(
                    sessionManagerListener!!,
                    CastSession::class.java
                )
        }
    }

    /**
     * True only with a session object that also reports itself connected.
     */
    fun hasActiveSession(): Boolean {
        return currentSession != null && currentSession!!.isConnected()
    }

    /**
     * Public entry to exitCast, also used after a successful next or previous move.
     */
    fun resetState() {
        exitCast()
    }

    /**
     * The stop listener receives the values before they are reset, so the order of these steps
     * matters.
     */
    private fun exitCast() {
        LogUtils.logDebug(TAG, "exitCast. position : $positionSeconds")
        if (stopCastListener != null) {
            stopCastListener!!.onStopCast(mediaInfo, positionSeconds, durationSeconds)
        }
        mediaInfo = null
        positionSeconds = 0
        durationSeconds = 0
    }

    /**
     * Only whole-second precision remains; a progress of 124700 ms reads back as 124000.
     */
    val positionMillis: Int
        get() = positionSeconds * 1000

    val deviceNameOrEmpty: String
        get() = if (deviceName != null) deviceName!! else ""

    /**
     * Ignored while no remote client is attached.
     */
    fun seek(millis: Long) {
        if (remoteMediaClient == null) return
        remoteMediaClient!!.seek(millis)
    }

    fun stopRemoteMedia() {
        if (remoteMediaClient == null) return
        remoteMediaClient!!.stop()
    }

    fun setCastListener(listener: CastListener?) {
        this.castListener = listener
        LogUtils.logDebug(
            TAG,
            "setCastListener. mCastListener = $castListener"
        )
    }

    /**
     * A true return from onPlayNextVideo means there is no next item, and nothing more happens.
     * Otherwise resetState reports the old item to the stop listener. Without an active session or
     * a PlaybackListener the call does nothing.
     */
    private fun playNextVideo() {
        LogUtils.logDebug(TAG, "playNextVideo. ")
        if (hasActiveSession()) {
            if (hxCastListener != null) {
                val last = hxCastListener!!.onPlayNextVideo()
                if (last) {
                    LogUtils.logDebug(TAG, "current video have not next video")
                    return
                }
                resetState()
            }
        }
    }

    /**
     * Mirrors playNextVideo: a true return from onPlayPreviousVideo means there is no previous
     * item; otherwise the state is reset.
     */
    private fun playPreviousVideo() {
        LogUtils.logDebug(TAG, "playPreviousVideo.")
        if (hasActiveSession()) {
            if (hxCastListener != null) {
                val first: Boolean = hxCastListener!!.onPlayPreviousVideo()
                if (first) {
                    LogUtils.logDebug(TAG, "current video have not previous video")
                    return
                }
                resetState()
            }
        }
    }


    /**
     * Without a context the status is forced to -1, so this reads false before init.
     */
    val isPlayServicesAvailable: Boolean
        get() {
            // A status of 0 means Google Play services are usable
            val status: Int = if (context != null) GoogleApiAvailability.getInstance()
                .isGooglePlayServicesAvailable(context!!) else -1
            return status == ConnectionResult.SUCCESS
        }

    /**
     * The context is stored for later broadcasts and activity launches. Without Play services no
     * listeners are built and castContext stays null, so the add and remove listener calls do
     * nothing.
     */
    fun init(context: Context) {
        this.context = context
        // The check uses the context stored on the line above, so these two steps must stay in
        // this order.
        if (isPlayServicesAvailable) {
            setupSessionListeners()
            // Getting the shared cast instance may throw. If it does, init only logs, and
            // castContext and currentSession stay null.
            try {
                this.castContext = CastContext.getSharedInstance(context)
                // A session that is already running is picked up here, but its remote client is
                // fetched only on a later start or resume callback, so loadMedia and seek do
                // nothing until then.
                this.currentSession =
                    castContext?.getSessionManager()
                        ?.getCurrentCastSession()
            } catch (e: Exception) {
                LogUtils.logError(TAG, "init. exception.")
            }

        }
    }

    /**
     * Returns without doing anything when there is no session, no context or no attached remote
     * client.
     */
    fun loadMedia(mediaInfo: MediaInfo, autoPlay: Boolean, position: Long, openExpanded: Boolean) {
        LogUtils.logDebug(
            TAG,
            "loadMedia. autoPlay : $autoPlay , position : $position"
        )
        if (currentSession == null) {
            return
        }
        if (context == null) return
        LogUtils.logDebug(
            TAG,
            "loadMedia. mRemoteMediaClient : $remoteMediaClient"
        )
        if (remoteMediaClient != null) {
            // A one-shot callback: it unregisters itself after the first onStatusUpdated, so the expanded
            // controls open once per load, not on every later status change.
            remoteMediaClient!!.registerCallback(object : RemoteMediaClient.Callback() {
                override fun onStatusUpdated() {
                    if (openExpanded) {
                        val intent = Intent(
                            context, com.drabevel.lib_cast.ui.ExpandedControlsActivity::class.java
                        )
                        // Defaults to false when no PlaybackListener is set.
                        val isFitCenter = if (hxCastListener != null) hxCastListener!!.isFitCenter() else false
                        intent.putExtra("isFitCenter", isFitCenter)
                        // A non-Activity context needs FLAG_ACTIVITY_NEW_TASK to start an
                        // activity, so only that branch sets it; in the Activity branch, failures
                        // are caught and printed.
                        if (context is Activity) {
                            try {
                                context?.startActivity(intent)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }

                        } else {
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            context?.startActivity(intent)
                        }
                    }
                    remoteMediaClient!!.unregisterCallback(this)
                }
            })
            // A negative start position is clamped, so -5000 becomes 0.
            var startTime = position
            if (startTime < 0) startTime = 0
            remoteMediaClient!!.load(
                mediaInfo,
                MediaLoadOptions.Builder().setAutoplay(autoPlay)
                    .setPlayPosition(startTime)
                    .build()
            )
        }
    }

    fun setHxCastListener(hxCastListener: PlaybackListener) {
        this.hxCastListener = hxCastListener
    }

    /**
     * Passing true asks the framework to stop casting on the receiver as well as end the session;
     * this does nothing until init has set castContext.
     */
    fun endSession() {
        if (castContext != null) {
            castContext!!.getSessionManager().endCurrentSession(true)
        }
    }
}
