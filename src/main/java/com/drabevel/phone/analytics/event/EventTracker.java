/*
 * Logs one "button_click" analytics event per tap through the shared FirebaseLogger.
 */
package com.drabevel.phone.analytics.event;

import android.os.Bundle;

import com.drabevel.phone.firebase.FirebaseHelper;

/** The DF statistics events of a page's buttons (Firebase Analytics). */
public class EventTracker {
    private static final EventTracker INSTANCE = new EventTracker();

    public static EventTracker getInstance() {
        return INSTANCE;
    }

    /** A tap on the named button of the page. */
    public void trackButtonClick(String button, String pageEvent, String pageName) {
        // Every event carries the same three keys: button, page_event and page_name.
        Bundle params = new Bundle();
        params.putString("button", button);
        params.putString("page_event", pageEvent);
        params.putString("page_name", pageName);
        FirebaseHelper.FirebaseLogger.logEvent("button_click", params);
    }
}
