package app.signal;

import com.google.android.gms.internal.ads.Bz0;

public final class AdRequestSupplier implements Bz0 {
    public final AdRequestInfo holder;

    public AdRequestSupplier(AdRequestInfo holder) {
        this.holder = holder;
    }

    @Override
    public final Object zzb() {
        // Returns the request taken from AdParams once in the AdRequestInfo constructor.
        return holder.getAdRequest();
    }
}
