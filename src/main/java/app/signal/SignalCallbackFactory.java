/*
 * Builds a new SignalCallback on each zzb call, reading the handler, action type and key from
 * three providers in that order. The type provider must yield an Integer; if it yields null,
 * unboxing throws NullPointerException.
 */
package app.signal;

import com.google.android.gms.internal.ads.Bz0;
import com.google.android.gms.internal.ads.Lz0;

public final class SignalCallbackFactory implements Bz0 {

    public final Lz0 handlerProvider;
    public final Lz0 typeProvider;
    public final Lz0 keyProvider;

    public SignalCallbackFactory(Lz0 handlerProvider, Lz0 typeProvider, Lz0 keyProvider) {
        this.handlerProvider = handlerProvider;
        this.typeProvider = typeProvider;
        this.keyProvider = keyProvider;
    }

    @Override
    public final Object zzb() {
        ReconnectionService handler = (ReconnectionService) this.handlerProvider.zzb();
        int type = (Integer)this.typeProvider.zzb();
        String key = (String)this.keyProvider.zzb();
        return new SignalCallback(handler, type, key);
    }
}
