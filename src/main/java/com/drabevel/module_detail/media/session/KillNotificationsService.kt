/*
 * Only onTaskRemoved does work: it releases HXSession's singleton session, which also cancels its
 * notification, and then stops this service.
 */
package com.drabevel.module_detail.media.session

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder

/**
 * Bound by SessionModel while a series plays: when the app's task is swiped away it ends the media
 * session, so no playback notification outlives the app.
 */
class KillNotificationsService : Service() {

    inner class LocalBinder : Binder() {
        val service: KillNotificationsService
            get() = this@KillNotificationsService
    }

    private val binder = LocalBinder()

    override fun onBind(intent: Intent?): IBinder = binder

    /**
     * Not sticky, so the system does not restart it after killing it.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int = START_NOT_STICKY

    override fun onTaskRemoved(rootIntent: Intent?) {
        HXSession.instance.releaseSession()
        stopSelf()
    }
}
