/*
 * Opens the flag preferences lazily and caches them in a static field, so later calls return the
 * cached instance and ignore their context.
 */
package flags;

import android.content.Context;
import android.content.SharedPreferences;

import callables.CallableRunner;

public final class SdkFlags {

    public static SharedPreferences preferences;

    public static SharedPreferences getPreferences(Context context) throws Exception {
        // Locking on SharedPreferences.class lets concurrent first calls create only one instance.
        // If the get throws, the field stays null and a later call tries again.
        synchronized (SharedPreferences.class) {
            if (preferences == null) {
                preferences = (SharedPreferences) CallableRunner.get(new ContextPreferencesCallable(context));
            }

            return preferences;
        }
    }

}
