/*
 * Callable that opens the "google_sdk_flags" preferences file of the given context.
 */
package flags;

import android.content.Context;

import java.util.concurrent.Callable;

public final class ContextPreferencesCallable implements Callable {
    public final Context context;

    public ContextPreferencesCallable(Context context) {
        this.context = context;
    }

    @Override
    public final Object call() {
        // Mode 0 is Context.MODE_PRIVATE, which limits the file to this app.
        return this.context.getSharedPreferences("google_sdk_flags", 0);
    }
}
