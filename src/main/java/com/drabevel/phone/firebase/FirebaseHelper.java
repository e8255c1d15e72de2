/*
 * Keeps a link in the settings and later opens it in this app, then forgets it. The same helper
 * holds the Analytics logger that the event tracker calls.
 */
package com.drabevel.phone.firebase;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.drabevel.phone.util.PrefUtil;

/** A link that opened the app before its start was done (kept in the settings), opened once the start is done. */
public class FirebaseHelper {
    public static final FirebaseHelper INSTANCE = new FirebaseHelper();
    private static final String KEY = "pending_link";

    public void setPendingLink(Context context, String link) {
        PrefUtil.putString(context, KEY, link);
    }

    public boolean hasPendingLink(Context context) {
        // An empty stored value counts as no link.
        return !TextUtils.isEmpty(PrefUtil.getString(context, KEY));
    }

    /** Opens the pending link, if any, and forgets it. */
    public void openPendingLink(Context context) {
        String link = PrefUtil.getString(context, KEY);
        if (TextUtils.isEmpty(link)) {
            return;
        }
        // The link is cleared before the screen is started, so it is opened at most once.
        PrefUtil.putString(context, KEY, "");
        // setPackage keeps the VIEW intent inside this app.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).setPackage(context.getPackageName());
        // NEW_TASK lets the call work from a context that is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** The app's analytics events (Firebase Analytics). */
    public static class FirebaseLogger {
        public static void logEvent(String name, android.os.Bundle params) {
            // Uses the application instance, so events can be logged from anywhere without a
            // context.
            com.google.firebase.analytics.FirebaseAnalytics.getInstance(com.drabevel.phone.DFApplication.getInstance()).logEvent(name, params);
        }
    }
}
