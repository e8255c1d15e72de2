/*
 * Callable that reads one int flag from the given preferences, returning the default when the key
 * is absent.
 */
package flags;

import android.content.SharedPreferences;

import java.util.concurrent.Callable;

public final class IntFlagCallable implements Callable {
    public final SharedPreferences preferences;
    public final String key;
    public final Integer defaultValue;

    public IntFlagCallable(SharedPreferences preferences, String key, Integer defaultValue) {
        this.preferences = preferences;
        this.key = key;
        this.defaultValue = defaultValue;
    }

    @Override
    public final Object call() {
        // The Integer default is unboxed here, so a null default throws NullPointerException.
        return this.preferences.getInt(this.key, this.defaultValue);
    }
}
