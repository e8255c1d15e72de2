/*
 * Produces a future of signal results, reusing a cached value when possible and otherwise starting
 * a GENERATE_SIGNALS task. zzb pulls each dependency from its provider. When the signal type is 1
 * and a cached gq exists, it asks SignalProcessor.generate for a SignalResult and stamps
 * read-from-disk start and end times into the request bundle around that call. A non-null result
 * is passed to dg and returned through Gk0.this__4. Otherwise a task is built with a
 * flag-controlled timeout in seconds, and a SignalResultListener wrapping dg is attached to its
 * future.
 */
package app.signal;

import android.os.Bundle;

import com.google.android.gms.internal.ads.BB;
import com.google.android.gms.internal.ads.Bz0;
import com.google.android.gms.internal.ads.CB;
import com.google.android.gms.internal.ads.DG;
import com.google.android.gms.internal.ads.Gk0;
import com.google.android.gms.internal.ads.Jq;
import com.google.android.gms.internal.ads.Kz0;
import com.google.android.gms.internal.ads.Lz0;
import com.google.android.gms.internal.ads.P80;
import com.google.android.gms.internal.ads.QB;
import com.google.android.gms.internal.ads.R80;
import com.google.android.gms.internal.ads.T80;
import com.google.android.gms.internal.ads.Ue;
import com.google.android.gms.internal.ads.Z80;
import com.google.android.gms.internal.ads.ef;
import com.google.android.gms.internal.ads.gq;
import com.google.android.gms.internal.ads.pN;

import ads.client.FlagProvider;
import ads.webview.AdServices;
import futures.ListenableFuture;

import java.util.concurrent.TimeUnit;

public final class SignalGenerator implements Bz0 {
   public final Lz0 configProvider;
   public final Lz0 signalRequestProvider;
   public final Lz0 bridgeProvider;
   public final Lz0 adRequestProvider;
   public final Lz0 signalProvider;
   public final Lz0 adGeneratorProvider;
   public final Lz0 signalBundleProvider;
   public final Lz0 signalTypeProvider;
   public final Lz0 adRequestInfoProvider;

   public SignalGenerator(
      Lz0 configProvider,
      Lz0 signalRequestProvider,
      Lz0 bridgeProvider,
      Lz0 adRequestProvider,
      Lz0 signalProvider,
      Lz0 adGeneratorProvider,
      Lz0 signalBundleProvider,
      Lz0 signalTypeProvider,
      Lz0 adRequestInfoProvider
   ) {
      this.configProvider = configProvider;
      this.signalRequestProvider = signalRequestProvider;
      this.bridgeProvider = bridgeProvider;
      this.adRequestProvider = adRequestProvider;
      this.signalProvider = signalProvider;
      this.adGeneratorProvider = adGeneratorProvider;
      this.signalBundleProvider = signalBundleProvider;
      this.signalTypeProvider = signalTypeProvider;
      this.adRequestInfoProvider = adRequestInfoProvider;
   }

   @Override
   public final Object zzb() {
      ClickHelper clickHelper = (ClickHelper)this.configProvider.zzb();
      R80 r80Builder = (Z80)this.signalRequestProvider.zzb();
      // Two of the providers are cast to concrete classes and called directly instead of through
      // Lz0.zzb, so they must be exactly those types.
      SignalRequest signalRequest = ((SignalRequestSupplier)this.bridgeProvider).zzb();
      CB cb = (CB)this.adRequestProvider;
      BB adRequest = cb.zzb();
      DG dg = (DG) this.signalProvider.zzb();
      SignalProcessor adGenerator = (SignalProcessor) this.adGeneratorProvider.zzb();
      gq cachedSignal = (gq) this.signalBundleProvider.zzb();
      int signalType = (Integer) this.signalTypeProvider.zzb();
      QB qB = (QB)this.adRequestInfoProvider;
      // The bundle is the field itself, not a copy, so the timestamps added below land in the
      // request info's own bundle.
      Bundle bundle = qB.if__5().public__3;
      SignalResult adContent = null;
      // This is the only path that tries the cache; any other type, a null cache, or a null from
      // generate falls through to generation.
      if (signalType == 1 && cachedSignal != null) {
         bundle.putLong(pN.READ_FROM_DISK_START.zza(), AdServices.getRegistry().currentTimeMillis());
         adContent = adGenerator.generate(cachedSignal, clickHelper, bundle);
         bundle.putLong(pN.READ_FROM_DISK_END.zza(), AdServices.getRegistry().currentTimeMillis());
      }

      ListenableFuture adPromise;
      if (adContent != null) {
         // The cached result is passed to dg here, because the generation path reports through
         // SignalResultListener instead.
         dg.o0(adContent);
         adPromise = Gk0.this__4(adContent);
      } else {
         // The task is created from adRequest.new__4() and fed signalRequest as its input.
         P80 genSignals = r80Builder.for__4(T80.GENERATE_SIGNALS, adRequest.new__4()).else__4(signalRequest);
         Ue b5 = ef.b5;
         // The flag value is unboxed and used as seconds, so a flag of 10 gives the task a
         // ten-second limit.
         int timeout = ((Integer)FlagProvider.getFlags().get(b5)).intValue();
         adPromise = genSignals.break__3(timeout, TimeUnit.SECONDS).if__5();

         Gk0.native__3(adPromise, new SignalResultListener(dg), Jq.if__5);
      }

      // Kz0.for__4 receives whichever future was chosen, cached or generated, before it is
      // returned.
      Kz0.for__4(adPromise);
      return adPromise;
   }
}
