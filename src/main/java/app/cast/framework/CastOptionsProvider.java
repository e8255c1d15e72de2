/*
 * Supplies, for a Context, the options object and any extra session providers.
 */
package app.cast.framework;

import android.content.Context;

import java.util.List;

public interface CastOptionsProvider {
    List<SessionProvider> getAdditionalSessionProviders(Context context);

    ContentBinding getCastOptions(Context context);
}
