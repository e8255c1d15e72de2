/*
 * Creates a new SignalProcessor on every zzb call, assembled from five providers. The Context
 * comes from if__5 on the first provider, which is cast to zu. The version code, PackageInfo,
 * QueryInfoStore and ScheduledExecutorService come from zzb on the other four. Each cast fixes
 * what its provider must return, and a mismatch fails with ClassCastException.
 */
package app.signal;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.google.android.gms.internal.ads.Bz0;
import com.google.android.gms.internal.ads.Lz0;
import com.google.android.gms.internal.ads.zu;

import java.util.concurrent.ScheduledExecutorService;

public final class QueryTaskSupplier implements Bz0 {
   public final Lz0 contextProvider;
   public final Lz0 versionCodeProvider;
   public final Lz0 packageInfoProvider;
   public final Lz0 infoStoreProvider;
   public final Lz0 executorProvider;

   public QueryTaskSupplier(Lz0 contextProvider, Lz0 versionCodeProvider, Lz0 packageInfoProvider, Lz0 infoStoreProvider, Lz0 executorProvider) {
      this.contextProvider = contextProvider;
      this.versionCodeProvider = versionCodeProvider;
      this.packageInfoProvider = packageInfoProvider;
      this.infoStoreProvider = infoStoreProvider;
      this.executorProvider = executorProvider;
   }

   @Override
   public final Object zzb() {
      Context context = ((zu)this.contextProvider).if__5();
      // The Long is unboxed, so a null from this provider throws NullPointerException.
      long versionCodeProvider = (Long) this.versionCodeProvider.zzb();
      PackageInfo packageInfoProvider = (PackageInfo) this.packageInfoProvider.zzb();
      QueryInfoStore infoStoreProvider = (QueryInfoStore) this.infoStoreProvider.zzb();
      ScheduledExecutorService executorProvider = (ScheduledExecutorService) this.executorProvider.zzb();
      return new SignalProcessor(context, versionCodeProvider, packageInfoProvider, infoStoreProvider, executorProvider);
   }
}
