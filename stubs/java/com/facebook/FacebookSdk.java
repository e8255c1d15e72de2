// STAND-IN for the Facebook SDK (a sign-in service, not rebuilt here): the members the app calls.
package com.facebook;

import android.content.Context;

/** Stand-in: remembers the application context; the stand-in sign-in needs nothing else. */
public final class FacebookSdk {
    private static Context applicationContext;

    private FacebookSdk() {
    }

    public static void sdkInitialize(Context context) {
        applicationContext = context.getApplicationContext();
    }

    public static boolean isInitialized() {
        return applicationContext != null;
    }
}
