/*
 * Creates a new QueryInfoStore on each zzb call, built from the context that the provider supplies
 * once it is cast to zu.
 */
package app.signal;

import com.google.android.gms.internal.ads.Bz0;
import com.google.android.gms.internal.ads.Lz0;
import com.google.android.gms.internal.ads.zu;

/**
 * Provides a {@link QueryInfoStore} for the supplied context.
 */
public final class SignalGeneratorFactory implements Bz0 {
    public final Lz0 contextProvider;

    public SignalGeneratorFactory(Lz0 contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public final Object zzb() {
        return new QueryInfoStore(((zu) this.contextProvider).if__5());
    }
}
