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
        this.context = context.getApplicationContext();
    }

    public static AppInitUtil getInstance(Context context) {
        if (instance == null) {
            instance = new AppInitUtil(context);
        }
        return instance;
    }

    /** The app's language: the one picked in the app, else the system's. */
    public String getLanguage() {
        return getLocale(context).getLanguage();
    }

    public static Locale getLocale(Context context) {
        return context.getResources().getConfiguration().getLocales().get(0);
    }
}
