/*
 * Reads locales from a context's resource configuration and maps tip names to string resources.
 * One lazily made instance keeps the application context for getLanguage.
 */
package com.drabevel.phone.util;

import android.content.Context;

import java.util.Locale;

/** Start-up helpers of the DF app. */
public class AppInitUtil {
    /** The system language, before the app's own language is applied. */
    public static Locale getDefaultLocale(Context context) {
        return context.getResources().getConfiguration().getLocales().get(0);
    }

    private static AppInitUtil instance;
    private final Context context;

    private AppInitUtil(Context context) {
        // Keeps the application context, not the caller's, so the singleton does not hold on to a
        // screen.
        this.context = context.getApplicationContext();
    }

    public static AppInitUtil getInstance(Context context) {
        // The first caller's context fixes the instance; contexts passed in later calls are
        // ignored.
        if (instance == null) {
            instance = new AppInitUtil(context);
        }
        return instance;
    }

    /** The app's language: the one picked in the app, else the system's. */
    public String getLanguage() {
        // Reads the first configuration locale, the same value getDefaultLocale returns.
        return getLocale(context).getLanguage();
    }

    public static Locale getLocale(Context context) {
        return context.getResources().getConfiguration().getLocales().get(0);
    }

    /** A tip's text: the string resource of that name in the app's language, else the tip as given. */
    public static String getTipText(Context context, String tip) {
        // A null tip skips the lookup. getIdentifier returns 0 when no string of that name exists,
        // so a tip such as "hello world" comes back as given.
        int id = tip == null ? 0 : context.getResources().getIdentifier(tip, "string", context.getPackageName());
        return id == 0 ? StringUtil.nullToEmpty(tip) : context.getString(id);
    }
}
