/*
 * Sends a named event with optional parameters to Firebase Analytics through the app-wide context.
 */
package app.util2

import android.os.Bundle
import com.drabevel.common.base.AppContextHolder
import com.google.firebase.analytics.FirebaseAnalytics

/** Logs an event to Firebase Analytics. */
object AnalyticsLogger {
    fun logEvent(name: String, params: Bundle?) {
        FirebaseAnalytics.getInstance(AppContextHolder.sInstance).logEvent(name, params)
    }
}
