/*
 * Supplies the ad format name from the held AdRequestInfo, lowercased with Locale.ROOT, passing it
 * through Kz0.for__4 before returning it.
 */
package app.signal;

import com.google.android.gms.internal.ads.Bz0;
import com.google.android.gms.internal.ads.Kz0;

public final class AdFormatNameSupplier implements Bz0 {
    public final AdRequestInfo holder;

    public AdFormatNameSupplier(AdRequestInfo holder) {
        this.holder = holder;
    }

    @Override
    public final Object zzb() {
        String adFormatName = holder.getAdFormatName();
        Kz0.for__4(adFormatName);
        return adFormatName;
    }
}
