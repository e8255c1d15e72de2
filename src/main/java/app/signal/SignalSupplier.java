/*
 * Supplies the ad unit id from the AdRequestInfo given at construction, read again on every zzb
 * call.
 */
package app.signal;

import com.google.android.gms.internal.ads.Bz0;

public final class SignalSupplier implements Bz0 {
   public final AdRequestInfo valueSource;

   public SignalSupplier(AdRequestInfo valueSource) {
      this.valueSource = valueSource;
   }

   @Override
   public final Object zzb() {
      return this.valueSource.getAdUnitId();
   }
}
