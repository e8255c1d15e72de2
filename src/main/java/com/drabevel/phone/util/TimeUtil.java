/*
 * Formats epoch times and player durations as text. The guide helpers work in whole epoch seconds
 * in GMT+8; the others use the device's default zone or plain arithmetic. formatTime is
 * overloaded: an int is milliseconds, a long is seconds, and a String is seconds formatted with a
 * pattern.
 */
package com.drabevel.phone.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Date formatting of the DF screens. */
public class TimeUtil {
    /** The day of the time, as yyyy-MM-dd. */
    public static String formatDate(long time) {
        // Builds a new formatter on each call, so no SimpleDateFormat is shared between threads.
        // The day follows the device's default zone.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(time));
    }

    /**
     * A player position or duration in milliseconds (the portrait controls hand the player's) as
     * mm:ss of its whole seconds, or h:mm:ss from an hour up.
     */
    public static String formatSeconds(int millis) {
        // Leftover milliseconds are dropped. 3,725,000 ms is 3725 s, giving h 1, m 2, s 5 and
        // "1:02:05"; 65,400 ms gives "01:05".
        int seconds = millis / 1000, h = seconds / 3600, m = seconds % 3600 / 60, s = seconds % 60;
        return h > 0 ? String.format(Locale.US, "%d:%02d:%02d", h, m, s)
                : String.format(Locale.US, "%02d:%02d", m, s);
    }

    /** A duration in milliseconds, as formatSeconds shows it. */
    public static String formatMillis(int millis) {
        return formatSeconds(millis);
    }

    /** A player position or duration in milliseconds, as formatMillis shows it. */
    public static String formatTime(int millis) {
        return formatMillis(millis);
    }

    /** The programme guide's time zone (its days and show times). */
    private static final java.util.TimeZone GUIDE_ZONE = java.util.TimeZone.getTimeZone("GMT+8");

    /** A time the server sends in milliseconds (as text) as a number; 0 when it isn't one. */
    public static long parseTime(String millis) {
        try {
            // A null or non-numeric value throws inside the try, is caught as a RuntimeException,
            // and reads as 0.
            return Long.parseLong(millis.trim());
        } catch (RuntimeException e) {
            return 0L;
        }
    }

    /** A time in seconds (as text) in the pattern. */
    public static String formatTime(String seconds, String pattern) {
        // The text is seconds, multiplied up to milliseconds; unparseable text formats the epoch
        // itself.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(parseTime(seconds) * 1000L));
    }

    /** A show time in seconds as HH:mm in the guide's zone. */
    public static String formatTime(long seconds) {
        SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.US);
        format.setTimeZone(GUIDE_ZONE);
        return format.format(new Date(seconds * 1000L));
    }

    /** The date of the day daysAgo days before today, as MM/dd in the guide's zone. */
    public static String getDateLabel(int daysAgo) {
        SimpleDateFormat format = new SimpleDateFormat("MM/dd", Locale.US);
        format.setTimeZone(GUIDE_ZONE);
        // daysAgo 1 passes -1, giving yesterday's midnight and its MM/dd.
        return format.format(new Date(getDayStart(-daysAgo) * 1000L));
    }

    /** The first second (epoch seconds) of the day offset days from today in the guide's zone. */
    public static int getDayStart(int offset) {
        // Starts from midnight today in GMT+8, then moves by offset days; Calendar carries across
        // month and year ends.
        java.util.Calendar day = java.util.Calendar.getInstance(GUIDE_ZONE);
        day.set(java.util.Calendar.HOUR_OF_DAY, 0);
        day.set(java.util.Calendar.MINUTE, 0);
        day.set(java.util.Calendar.SECOND, 0);
        day.set(java.util.Calendar.MILLISECOND, 0);
        day.add(java.util.Calendar.DAY_OF_MONTH, offset);
        return (int) (day.getTimeInMillis() / 1000L);
    }

    /** The first second of the next day: the end (exclusive) of the day offset days from today. */
    public static int getDayEnd(int offset) {
        // getDayEnd(0) equals getDayStart(1), the next midnight, so a day is the half-open range
        // [start, end).
        return getDayStart(offset + 1);
    }
}
