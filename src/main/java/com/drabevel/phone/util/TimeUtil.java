package com.drabevel.phone.util;

import java.text.SimpleDateFormat;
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
}
