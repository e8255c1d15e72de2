/*
 * Gathers a flow's screens through the shared instance's add into one static list; removeCurrent
 * finishes them all and then empties the list.
 */
package com.drabevel.phone.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/** The screens of a sign-in or sign-up flow, closed together when the flow ends. */
public class ActivityStack {
    private static final ActivityStack stack = new ActivityStack();
    private static final List<Activity> activities = new ArrayList<>();

    public static ActivityStack getStack() { return stack; }

    public static List<Activity> getActivities() { return activities; }

    public void add(Activity activity) {
        activities.add(activity);
    }

    /** Closes the flow's screens. */
    public static void removeCurrent() {
        // Finishes from a copy, so a change to the list during a finish call cannot break the
        // loop.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
    }
}
