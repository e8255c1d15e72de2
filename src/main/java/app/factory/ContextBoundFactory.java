/*
 * Builds a CastDeviceInfo from a context and an ad configuration, each taken from its own provider
 * when zzb runs, so every call yields a new instance; create wraps the constructor.
 */
package app.factory;

import android.content.Context;

import com.google.android.gms.internal.ads.Bz0;
import com.google.android.gms.internal.ads.Lz0;

import f3.AdConfig;

public final class ContextBoundFactory implements Bz0<CastDeviceInfo> {
  public final Lz0<Context> contextProvider;
  public final Lz0<AdConfig> configProvider;

  public ContextBoundFactory(Lz0<Context> contextProvider, Lz0<AdConfig> configProvider) {
    this.contextProvider = contextProvider;
    this.configProvider = configProvider;
  }

  public static ContextBoundFactory create(
      Lz0<Context> contextProvider, Lz0<AdConfig> configProvider) {
    return new ContextBoundFactory(contextProvider, configProvider);
  }

  public static CastDeviceInfo newInstance(Context adContext, AdConfig adConfig) {
    return new CastDeviceInfo(adContext, adConfig);
  }

  @Override
  public CastDeviceInfo zzb() {
    // Both providers are queried on each call, and their results are cast before construction.
    return newInstance((Context) contextProvider.zzb(), (AdConfig) configProvider.zzb());
  }
}
