/*
 * Reports whether the running app is an instant app and caches the answer in static fields shared
 * by all callers. On Android O and later the package manager answers. On older platforms the
 * answer is whether the supervisor runtime class can be loaded.
 */
package app.packages;

import app.compat2.SdkChecks;

import android.content.Context;

public class InstantAppChecker {
    public static Context cachedContext;
    public static Boolean cachedInstantApp;

    public static synchronized boolean isInstantApp2(Context context) {
        Context applicationContext = context.getApplicationContext();
        // Recomputes only when nothing is cached yet or a different application context is passed;
        // otherwise the stored answer is returned.
        if (cachedContext == null
                || cachedInstantApp == null
                || cachedContext != applicationContext) {
            cachedInstantApp = null;
            if (SdkChecks.isAtLeastO()) {
                cachedInstantApp = applicationContext.getPackageManager().isInstantApp();
            } else {
                // Older platforms: an instant app runs with the supervisor runtime class on its class path.
                try {
                    context.getClassLoader()
                            .loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime");
                    cachedInstantApp = Boolean.TRUE;
                } catch (ClassNotFoundException exception) {
                    cachedInstantApp = Boolean.FALSE;
                }
            }
            cachedContext = applicationContext;
        }
        return cachedInstantApp.booleanValue();
    }
}
