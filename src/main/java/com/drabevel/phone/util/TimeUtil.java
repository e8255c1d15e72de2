package com.drabevel.phone.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/** Date formatting of the DF screens. */
public class TimeUtil {
    /** The day of the time, as yyyy-MM-dd. */
    public static String formatDate(long time) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(time));
    }

    /** A duration in seconds as mm:ss, or h:mm:ss from an hour up. */
    public static String formatSeconds(int seconds) {
        int h = seconds / 3600, m = seconds % 3600 / 60, s = seconds % 60;
        return h > 0 ? String.format(Locale.US, "%d:%02d:%02d", h, m, s)
                : String.format(Locale.US, "%02d:%02d", m, s);
    }

    /** A duration in milliseconds, shown as formatSeconds shows its whole seconds. */
    public static String formatMillis(int millis) {
        return formatSeconds(millis / 1000);
    }

    /** A player position or duration in milliseconds, as formatMillis shows it. */
    public static String formatTime(int millis) {
        return formatMillis(millis);
    }

    /** The clock time (HH:mm) of a time in seconds, as a programme's start is given. */
    public static String formatTime(long seconds) {
        return new SimpleDateFormat("HH:mm", Locale.US).format(new Date(seconds * 1000));
    }

    /** The start, in seconds, of the day so many days from today (-1 yesterday). */
    public static int getDayStart(int days) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, days);
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return (int) (day.getTimeInMillis() / 1000);
    }

    /** The end, in seconds, of the day so many days from today: the next day's start. */
    public static int getDayEnd(int days) {
        return getDayStart(days + 1);
    }

    /** The date (MM/dd) so many days before today. */
    public static String getDateText(int daysAgo) {
        return new SimpleDateFormat("MM/dd", Locale.US).format(new Date(getDayStart(-daysAgo) * 1000L));
    }

    /** A time the server sends in milliseconds (as text) as a number; 0 when it isn't one. */
    public static long parseTime(String millis) {
        try {
            return Long.parseLong(millis.trim());
        } catch (RuntimeException e) {
            return 0L;
        }
    }

    /** A time in seconds (as text) in the pattern. */
    public static String formatTime(String seconds, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(parseTime(seconds) * 1000L));
    }
}
