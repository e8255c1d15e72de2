/*
 * Callable that reads one long flag from the given preferences, returning the default when the key
 * is absent.
 */
package flags;

import android.content.SharedPreferences;

import java.util.concurrent.Callable;

public final class LongFlagCallable implements Callable {
    public final SharedPreferences preferences;
    public final String key;
    public final Long defaultValue;

    public LongFlagCallable(SharedPreferences preferences, String key, Long defaultValue) {
        this.preferences = preferences;
        this.key = key;
        this.defaultValue = defaultValue;
    }

    @Override
    public final Object call() {
        // The Long default is unboxed here, so a null default throws NullPointerException.
        return this.preferences.getLong(this.key, this.defaultValue);
    }
}
