/*
 * Reads and writes typed values in the private "df_prefs" SharedPreferences file. Each call looks
 * the file up again from the given context.
 */
package com.drabevel.phone.util;

import android.content.Context;
import android.content.SharedPreferences;

/** The DF app's settings, in one SharedPreferences file. */
public class PrefUtil {
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("df_prefs", Context.MODE_PRIVATE);
    }

    /**
     * A missing key reads as "", 0, 0L or false, so a stored default cannot be told apart from no
     * value at all.
     */
    public static String getString(Context context, String key) { return prefs(context).getString(key, ""); }

    /**
     * apply updates the in-memory values at once and writes to disk in the background, so a
     * following get already sees the new value.
     */
    public static void putString(Context context, String key, String value) { prefs(context).edit().putString(key, value).apply(); }

    public static int getInt(Context context, String key) { return prefs(context).getInt(key, 0); }

    public static void putInt(Context context, String key, int value) { prefs(context).edit().putInt(key, value).apply(); }

    public static long getLong(Context context, String key) { return prefs(context).getLong(key, 0L); }

    public static void putLong(Context context, String key, long value) { prefs(context).edit().putLong(key, value).apply(); }

    public static boolean getBoolean(Context context, String key) { return prefs(context).getBoolean(key, false); }

    public static void putBoolean(Context context, String key, boolean value) { prefs(context).edit().putBoolean(key, value).apply(); }
}
