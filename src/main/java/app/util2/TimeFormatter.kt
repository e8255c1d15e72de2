package app.util2

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/**
 * Dates and times as the app shows and compares them.
 */
object TimeFormatter {
    /**
     * The day (yyyy-MM-dd) in Pacific time of an HTTP Date header such as
     * "Sun, 13 Dec 2026 19:05:07 GMT"; null when there is none or it doesn't parse.
     */
    fun convertToPst(serverDate: String?): String? {
        if (serverDate.isNullOrEmpty()) return null
        return try {
            val date = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US).parse(serverDate) ?: return null
            SimpleDateFormat("yyyy-MM-dd", Locale.US).apply {
                timeZone = TimeZone.getTimeZone("America/Los_Angeles")
            }.format(date)
        } catch (e: ParseException) {
            null
        }
    }
}
