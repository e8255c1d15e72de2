/*
 * Holds one method that rejects world-readable preferences by throwing IllegalStateException on
 * every call, whatever its arguments.
 */
package app.compat2;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferencesUtils {

    /**
     * Always throws; world-readable {@link SharedPreferences} are not supported.
     */
    @Deprecated
    public static void throwWorldReadable(final Context context, final SharedPreferences.Editor preferences,
                                          final String key) {
        throw new IllegalStateException("world-readable shared preferences should only be used by apk");
    }

}
