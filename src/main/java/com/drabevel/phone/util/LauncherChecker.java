/*
 * Reads the launcher_shown flag through PrefUtil; launcher mode lasts while the flag is false.
 */
package com.drabevel.phone.util;

import android.content.Context;

/** Whether the DF start shows the first-run launcher screen: until it has been shown once. */
public class LauncherChecker {
    public static final LauncherChecker INSTANCE = new LauncherChecker();
    public static final String KEY_LAUNCHER_SHOWN = "launcher_shown";

    public boolean isLauncherMode(Context context) {
        // A missing key reads as false, so a fresh install starts in launcher mode.
        return !PrefUtil.getBoolean(context, KEY_LAUNCHER_SHOWN);
    }
}
