/*
 * On each zzb call, reads the ad format from an AdRequestInfo and passes it to Kz0.for__4. It then
 * returns that same object.
 */
package app.signal;

import com.google.android.gms.internal.ads.Bz0;
import com.google.android.gms.internal.ads.Kz0;
import com.google.android.gms.internal.ads.Zc;

public final class SignalSupplier2 implements Bz0  {

    public final AdRequestInfo provider;

    public SignalSupplier2(AdRequestInfo provider) {
        this.provider = provider;
    }

    @Override
    public final Object zzb() {
        Zc zc = this.provider.getAdFormat();
        Kz0.for__4(zc);
        return zc;
    }

}
