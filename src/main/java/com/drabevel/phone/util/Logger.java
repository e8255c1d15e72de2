/*
 * Thin wrappers over android.util.Log. The long names are aliases: log and debug write at debug
 * level, info at info level and error at error level.
 */
package com.drabevel.phone.util;

import android.util.Log;

/** Log helper of the DF screens: each level goes to logcat under the caller's tag. */
public class Logger {
    /**
     * String.valueOf turns a null message into the text "null" before it is logged.
     */
    public static void d(String tag, String msg) { Log.d(tag, String.valueOf(msg)); }

    public static void i(String tag, String msg) { Log.i(tag, String.valueOf(msg)); }

    public static void w(String tag, String msg) { Log.w(tag, String.valueOf(msg)); }

    public static void e(String tag, String msg) { Log.e(tag, String.valueOf(msg)); }

    public static void log(String tag, String msg) { Log.d(tag, String.valueOf(msg)); }

    public static void debug(String tag, String msg) { Log.d(tag, String.valueOf(msg)); }

    public static void info(String tag, String msg) { Log.i(tag, String.valueOf(msg)); }

    public static void error(String tag, String msg) { Log.e(tag, String.valueOf(msg)); }
}
