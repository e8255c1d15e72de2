package com.drabevel.module_epg.model

import app.network.call.CallTracker
import statistics.EventSender
import androidx.core.app.NotificationManagerCompat
import app.util2.PrefStore
import android.content.Context
import android.text.format.DateUtils
import com.drabevel.common.base.BaseModel
import com.drabevel.lib_statistic.bean.PushStateEvent

/**
 * Sends push state events, each tagged with the home page.
 */
class PushStateModel : BaseModel() {

    fun sendPushState(pushState: Boolean) {
        val content = PushStateEvent.Content()
        content.state = if (pushState) "on" else "off"

        val event = PushStateEvent()
        event.eventName = "pushStateEvent"
        event.pageName = "home"
        event.content = content
        val jsonStr = event.toJson()
        EventSender.sendEvent(jsonStr)
    }

    override fun onCleanup() {
        CallTracker.cancelByTag("PushStateModel")
    }

    // reports the state when it changed, otherwise at most once a day
    fun reportPushState(context: Context) {
        val isEnabled = NotificationManagerCompat.from(context).areNotificationsEnabled()
        // With no stored value this compares as a change, so the state is sent on first run.
        val lastState = PrefStore.getBoolean("last_push_state")


        if (lastState != isEnabled) {
            PrefStore.putBoolean("last_push_state", isEnabled)
            // The time is stored on a change and again on each daily send.
            PrefStore.putLong("last_push_state_time", System.currentTimeMillis())
            sendPushState(isEnabled)
            return
        }

        val lastDate = PrefStore.getLong("last_push_state_time")
        // No stored time means no daily resend.
        lastDate?.let {
            // The check is against the current day, not 24 hours.
            if (!DateUtils.isToday(it)) {
                PrefStore.putLong("last_push_state_time", System.currentTimeMillis())
                sendPushState(isEnabled)
            }
        }
    }
}
