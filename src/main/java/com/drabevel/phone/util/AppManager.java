/*
 * Forwards adding, removing, counting and closing of screens to ActivityStackManager.INSTANCE. DF
 * keeps no list of its own, so every count or exit covers whatever that stack holds.
 */
package com.drabevel.phone.util;

import android.app.Activity;

import app.util2.ActivityStackManager;

/**
 * The DF app's open screens (BaseActivity adds and removes them), kept in the app's one stack
 * (ActivityStackManager) beside the HX screens that DF opens, so that either side counts both.
 */
public class AppManager {
    public static void add(Activity activity) { ActivityStackManager.INSTANCE.pushActivity(activity); }

    public static void remove(Activity activity) { ActivityStackManager.INSTANCE.removeActivity(activity); }

    public static int getActivityCount() { return ActivityStackManager.INSTANCE.getActivityCount(); }

    /** Closes every open screen. */
    public static void exitApp() { ActivityStackManager.INSTANCE.exitApp(); }
}
