/*
 * Reads and writes string and long values in one private preferences file named by SP_NAME, opened
 * through the Context on each call.
 */
package com.galrivio.imetis.util;

import android.content.Context;

public class SharedPreferencesUtil {
    private static final String SP_NAME = "galrivio.com";

    public static void putString(Context context, String key, String value) {
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // get right after a put sees the new value.
        context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key, String defValue) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getString(key, defValue);
    }

    public static void putLong(Context context, String key, long value) {
        context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit().putLong(key, value).apply();
    }

    public static long getLong(Context context, String key, long defValue) {
        // defValue is returned only when the key is absent; a key stored with putString makes
        // getLong throw ClassCastException.
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getLong(key, defValue);
    }
}
