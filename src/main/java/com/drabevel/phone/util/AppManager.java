package com.drabevel.phone.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/** The DF app's open screens (BaseActivity adds and removes them). */
public class AppManager {
    private static final List<Activity> activities = new ArrayList<>();

    public static void add(Activity activity) { activities.add(activity); }

    public static void remove(Activity activity) { activities.remove(activity); }

    public static int getActivityCount() { return activities.size(); }

    /** Closes every open screen. */
    public static void exitApp() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
    }
}
