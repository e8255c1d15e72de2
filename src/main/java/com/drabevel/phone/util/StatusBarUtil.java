/*
 * Sets the status bar colour and the light-icon flag on a window, and turns full screen on or off
 * with the window's FLAG_FULLSCREEN. setColor and setLightStatusBar are aliases.
 */
package com.drabevel.phone.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/** Status bar colour and icon mode of the DF screens. */
public class StatusBarUtil {
    public static void setStatusBarColor(Activity activity, int color) {
        activity.getWindow().setStatusBarColor(color);
    }

    /** Dark status bar icons when light is true. */
    public static void setLightMode(Window window, boolean light) {
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        // Sets or clears only the light-status-bar bit, keeping the other system UI flags already
        // on the decor view.
        decor.setSystemUiVisibility(light ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /**
     * Same as setLightMode, under another name.
     */
    public static void setLightStatusBar(Window window, boolean light) { setLightMode(window, light); }

    public static void setColor(Activity activity, int color) { setStatusBarColor(activity, color); }

    /** Full screen: the screen's status bar hidden (the player in landscape). */
    public static void hideStatusBar(Context context, View view) {
        ((Activity) context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Clears the flag that hideStatusBar adds. The context must be an Activity, or the cast throws
     * ClassCastException.
     */
    public static void showStatusBar(Context context, View view) {
        ((Activity) context).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
