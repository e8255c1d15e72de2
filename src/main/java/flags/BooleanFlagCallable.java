/*
 * Callable that reads one boolean flag from the given preferences, returning the default when the
 * key is absent.
 */
package flags;

import android.content.SharedPreferences;

import java.util.concurrent.Callable;

public final class BooleanFlagCallable implements Callable {
    public final SharedPreferences preferences;
    public final String key;
    public final Boolean defaultValue;

    public BooleanFlagCallable(SharedPreferences preferences, String key, Boolean defaultValue) {
        this.preferences = preferences;
        this.key = key;
        this.defaultValue = defaultValue;
    }

    @Override
    public final Object call() {
        // The Boolean default is unboxed here, so a null default throws NullPointerException.
        return this.preferences.getBoolean(this.key, this.defaultValue);
    }
}
