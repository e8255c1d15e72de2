/*
 * Formats times for display and builds day boundaries in a fixed server zone, America/Los_Angeles.
 * The display functions use the device's default zone and locale. The server-day functions all
 * start from serverCalendar, which gives today's midnight in that zone moved by whole days. Every
 * call makes its own SimpleDateFormat, so no formatter is shared between threads.
 */
package app.util2

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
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
            // Locale.US makes English day and month names parse whatever the device language is.
            // Text that doesn't match throws ParseException, which the catch turns into null.
            val date = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US).parse(serverDate) ?: return null
            SimpleDateFormat("yyyy-MM-dd", Locale.US).apply {
                // The instant is read again in Pacific time, so one at 03:00 GMT falls on the
                // previous Pacific day.
                timeZone = TimeZone.getTimeZone("America/Los_Angeles")
            }.format(date)
        } catch (e: ParseException) {
            null
        }
    }

    val instance: TimeFormatter
        get() = this

    /** A played length in milliseconds as m:ss, or h:mm:ss from an hour on. */
    fun formatElapsed(millis: Long): String {
        // Integer division drops sub-second parts. 3 725 000 ms is 3725 s, so h 1, m 2, s 5 give
        // "1:02:05"; 65 000 ms gives "1:05".
        val seconds = millis / 1000
        val h = seconds / 3600
        val m = seconds % 3600 / 60
        val s = seconds % 60
        return if (h > 0) String.format(Locale.US, "%d:%02d:%02d", h, m, s) else String.format(Locale.US, "%d:%02d", m, s)
    }

    /** A time in seconds since the epoch: HH:mm when it is today, else yyyy-MM-dd. */
    fun formatSmartDate(epochSeconds: Long): String {
        val date = Date(epochSeconds * 1000)
        val then = Calendar.getInstance().apply { time = date }
        val now = Calendar.getInstance()
        // Today means the same year and day of year in the device's default zone.
        val today = then.get(Calendar.YEAR) == now.get(Calendar.YEAR) && then.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR)
        return SimpleDateFormat(if (today) "HH:mm" else "yyyy-MM-dd", Locale.getDefault()).format(date)
    }

    /** A time in seconds since the epoch (a number, or its text) in the given pattern; "" when there is none. */
    fun formatDate(epochSeconds: Any?, pattern: String): String {
        // Accepts a Long, an Int or numeric text. "abc" or "12.5" has no Long value and gives "".
        val seconds = epochSeconds?.toString()?.toLongOrNull() ?: return ""
        return SimpleDateFormat(pattern, Locale.getDefault()).format(Date(seconds * 1000))
    }

    /** The live player's position or length (milliseconds, as the player gives them) as m:ss, or h:mm:ss from an hour on; null reads as 0. */
    fun formatSeconds(millis: Int?): String = formatElapsed((millis ?: 0).toLong())

    /** A time in seconds since the epoch as HH:mm; "" when there is none. */
    fun formatHourMinute(epochSeconds: Long?): String = formatDate(epochSeconds, "HH:mm")

    /** Today's day of the week, 0 for Sunday to 6 for Saturday, in server (Pacific) time. */
    fun getWeekdayIndex(): Int = serverCalendar(0).get(Calendar.DAY_OF_WEEK) - 1

    /** The server day [days] days before today as MM/dd. */
    fun formatDaysAgo(days: Int): String =
        SimpleDateFormat("MM/dd", Locale.US).apply { timeZone = SERVER_ZONE }.format(serverCalendar(-days).time)

    /** Start of the server day [offsetDays] from today (negative: back), in seconds since the epoch. */
    fun serverDayStart(offsetDays: Int): Long = serverCalendar(offsetDays).timeInMillis / 1000

    /** End (exclusive) of the server day [offsetDays] from today, in seconds since the epoch. */
    fun serverDayEnd(offsetDays: Int): Long = serverCalendar(offsetDays + 1).timeInMillis / 1000

    private val SERVER_ZONE: TimeZone = TimeZone.getTimeZone("America/Los_Angeles")

    /**
     * Midnight in the server zone, then moved by whole days. Adding days keeps wall-clock
     * midnight, so on a daylight-saving change serverDayEnd minus serverDayStart is 82 800 or 90
     * 000 seconds instead of 86 400.
     */
    private fun serverCalendar(offsetDays: Int): Calendar = Calendar.getInstance(SERVER_ZONE).apply {
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
        add(Calendar.DAY_OF_YEAR, offsetDays)
    }
}
