/*
 * Keeps whether the installed app is a debuggable build, read once by init.
 */
package com.drabevel.phone.config;

import android.content.pm.ApplicationInfo;

import com.drabevel.phone.DFApplication;

/** The DF app's build settings. */
public class AppConfig {
    private static final AppConfig instance = new AppConfig();
    private boolean debug;

    public static AppConfig getInstance() { return instance; }

    /** Reads whether this is a debug build. */
    public void init() {
        // Reads the FLAG_DEBUGGABLE bit of the installed app; until init runs, isDebug gives
        // false.
        debug = (DFApplication.getInstance().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public boolean isDebug() { return debug; }
}
