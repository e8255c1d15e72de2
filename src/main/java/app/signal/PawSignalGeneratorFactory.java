/*
 * Builds a new PawSignalGenerator on each zzb call. The context comes from the first provider, the
 * AdConfig from the last provider, and the other two arguments come from fw.if__5 and OZ.for__4.
 */
package app.signal;

import com.google.android.gms.internal.ads.Bz0;
import com.google.android.gms.internal.ads.Lz0;
import com.google.android.gms.internal.ads.Nu;
import com.google.android.gms.internal.ads.OZ;
import com.google.android.gms.internal.ads.fw;
import com.google.android.gms.internal.ads.zu;

/** Provides PawSignalGenerator instances. */
public final class PawSignalGeneratorFactory implements Bz0 {
    public final Lz0 contextProvider;
    public final Lz0 adConfigProvider;

    public PawSignalGeneratorFactory(
            Lz0 contextProvider,
            Lz0 contextProvider2,
            Lz0 contextProvider3,
            Lz0 adConfigProvider) {
        this.contextProvider = contextProvider;
        this.adConfigProvider = adConfigProvider;
    }

    @Override
    public final Object zzb() {
        // The casts fail with ClassCastException when zzb is called if the providers are not zu
        // and Nu.
        return new PawSignalGenerator(
                ((zu) contextProvider).if__5(),
                fw.if__5(),
                OZ.for__4(),
                ((Nu) adConfigProvider).if__5());
    }
}
