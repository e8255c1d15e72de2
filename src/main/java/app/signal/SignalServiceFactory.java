/*
 * Assembles a new ClickHelper from injected dependencies each time zzb is called. Most
 * dependencies come from calling zzb on a stored provider and casting the result. The context, ad
 * configuration and logger are fetched by casting the provider itself to a concrete type. The
 * executor comes from a static call instead of any provider. Whether dependencies are shared
 * between ClickHelper instances depends on what the providers return.
 */
package app.signal;

import android.content.Context;

import com.google.android.gms.internal.ads.Aa0;
import com.google.android.gms.internal.ads.Bz0;
import com.google.android.gms.internal.ads.F9;
import com.google.android.gms.internal.ads.Lf;
import com.google.android.gms.internal.ads.Lz0;
import com.google.android.gms.internal.ads.Mf;
import com.google.android.gms.internal.ads.NN;
import com.google.android.gms.internal.ads.Nu;
import com.google.android.gms.internal.ads.Rk0;
import com.google.android.gms.internal.ads.V60;
import com.google.android.gms.internal.ads.pu;
import com.google.android.gms.internal.ads.r70;
import com.google.android.gms.internal.ads.s80;
import com.google.android.gms.internal.ads.zu;

import config.AdConfig;

import java.util.concurrent.ScheduledExecutorService;

public final class SignalServiceFactory implements Bz0 {


    /**
     * Twelve providers are stored, one for each ClickHelper constructor argument except the
     * executor.
     */
    public final Lz0 configProvider;
    public final Lz0 contextProvider;
    public final Lz0 requestProvider;
    public final Lz0 clockProvider;
    public final Lz0 executorProvider;
    public final Lz0 networkProvider;
    public final Lz0 storageProvider;
    public final Lz0 listenerProvider;
    public final Lz0 loggerProvider;
    public final Lz0 timeoutProvider;
    public final Lz0 serviceProvider;
    public final Lz0 callbackProvider;

    public SignalServiceFactory(Lz0 configProvider, Lz0 contextProvider, Lz0 requestProvider,
                                Lz0 clockProvider, Lz0 unusedProvider, Lz0 executorProvider, Lz0 networkProvider, Lz0 storageProvider,
                                Lz0 listenerProvider, Lz0 loggerProvider, Lz0 timeoutProvider, Lz0 serviceProvider,
                                Lz0 callbackProvider) {
        this.configProvider = configProvider;
        this.contextProvider = contextProvider;
        this.requestProvider = requestProvider;
        this.clockProvider = clockProvider;
        this.executorProvider = executorProvider;
        this.networkProvider = networkProvider;
        this.storageProvider = storageProvider;
        this.listenerProvider = listenerProvider;
        this.loggerProvider = loggerProvider;
        this.timeoutProvider = timeoutProvider;
        this.serviceProvider = serviceProvider;
        this.callbackProvider = callbackProvider;
    }

    @Override
    public final Object zzb() {
        // Each cast here throws ClassCastException if a provider yields a value of another type.
        pu config = (pu) this.configProvider.zzb();
        // contextProvider must itself be a zu at runtime, and its value comes from if__5 rather
        // than zzb.
        Context context = ((zu) this.contextProvider).if__5();
        F9 request = (F9) this.requestProvider.zzb();
        r70 clock = (r70) this.clockProvider.zzb();
        // The executor is taken from a static call on each zzb, not from a stored provider.
        Rk0 executor = s80.for__4();
        ScheduledExecutorService scheduledExecutor = (ScheduledExecutorService) this.executorProvider.zzb();
        NN network = (NN) this.networkProvider.zzb();
        Aa0 storage = (Aa0) this.storageProvider.zzb();
        // listenerProvider must be an Nu, and the AdConfig comes from its if__5 method.
        AdConfig adConfig = ((Nu) this.listenerProvider).if__5();
        // loggerProvider must be an Mf, so zzb here is the typed Mf method returning Lf.
        Lf logger = ((Mf) this.loggerProvider).zzb();
        V60 timeout = (V60) this.timeoutProvider.zzb();
        CastHelper castHelper = (CastHelper) this.serviceProvider.zzb();
        PawSignalGenerator pawSignalGenerator = (PawSignalGenerator) this.callbackProvider.zzb();
        // Arguments are positional; the static executor sits between the clock and the scheduled
        // executor.
        return new ClickHelper(config, context, request, clock, executor, scheduledExecutor, network, storage, adConfig, logger, timeout, castHelper, pawSignalGenerator);
    }
}
