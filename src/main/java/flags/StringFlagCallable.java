/*
 * Callable that reads one string flag from the given preferences, returning the default when the
 * key is absent.
 */
package flags;

import android.content.SharedPreferences;

import java.util.concurrent.Callable;

public final class StringFlagCallable implements Callable {
    public final SharedPreferences preferences;
    public final String key;
    public final String defaultValue;

    public StringFlagCallable(SharedPreferences preferences, String key, String defaultValue) {
        this.preferences = preferences;
        this.key = key;
        this.defaultValue = defaultValue;
    }

    @Override
    public final Object call() {
        // No unboxing happens here, so a null default is allowed and comes back as null when the
        // key is missing.
        return this.preferences.getString(this.key, this.defaultValue);
    }
}
