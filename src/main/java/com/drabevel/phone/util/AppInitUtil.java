package com.drabevel.phone.util;

import android.content.Context;

import java.util.Locale;

/** Start-up helpers of the DF app. */
public class AppInitUtil {
    /** The system language, before the app's own language is applied. */
    public static Locale getDefaultLocale(Context context) {
        return context.getResources().getConfiguration().getLocales().get(0);
    }
}
