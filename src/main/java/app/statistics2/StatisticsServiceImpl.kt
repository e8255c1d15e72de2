/*
 * Turns the extras of an Intent that opened a notification into a notification-open event with the
 * app state, serializes it to JSON, logs it and passes it to AdEventSender.
 */
package app.statistics2

import android.content.Context
import android.content.Intent
import app.statistics.AdEventSender
import app.util2.LogUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.drabevel.common.route.bridge.statistics.IStatisticsService
import com.drabevel.lib_statistic.bean.NotificationOpenEvent
import org.json.JSONObject

/**
 * ARouter registers this class under this path, so callers can look it up as an
 * IStatisticsService.
 */
@Route(path = "/lib_statistics/StatisticsService")
class StatisticsServiceImpl: IStatisticsService {
    override fun trackIntent(intent: Intent, appState: String) {
        // Copy the intent's extras, skipping google/gcm keys and the title
        val customData = JSONObject()
        // "from" and "collapse_key" are dropped as well; if the intent has no extras, customData
        // stays empty.
        intent.extras?.keySet()?.forEach { key ->
            if (!key.startsWith("google") && !key.startsWith("gcm") &&
                key != "from" && key != "collapse_key" && key != "notificationTitle") {
                customData.put(key, intent.extras?.get(key))
            }
        }

        val contentBean = NotificationOpenEvent.ContentBean().apply {
            setState(appState)
            // The title gets its own field, which is why it is left out of customData; it is null
            // when the extra is absent.
            setNotificationTitle(intent.getStringExtra("notificationTitle"))
            setCustomData(customData)
        }

        val eventJson = NotificationOpenEvent().apply {
            setEventName("notificationOpenEvent")
            setContent(contentBean)
        }.toJson()
        LogUtils.logDebug("StatisticsServiceImpl", "notificationOpenEvent = $eventJson")
        AdEventSender.sendEvent(eventJson)
    }

    /**
     * The empty init means trackIntent needs no prior setup.
     */
    override fun init(context: Context) {}

    companion object
}
