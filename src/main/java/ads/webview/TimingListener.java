/*
 * Forwards timing callbacks to the owning ServiceFactory's errorReporter and turns each start time
 * into elapsed milliseconds, e.g. a start of 1000 read at 1250 gives 250. zzb also passes its
 * message.
 */
package ads.webview;

import com.google.android.gms.internal.ads.od0;

public final class TimingListener implements od0 {
  public final ServiceFactory outer;

  public TimingListener(ServiceFactory service) {
    this.outer = service;
  }

  @Override
  public final void zza(int code, long startTime) {
    ServiceFactory.getErrorReporter(outer).try__4(code, System.currentTimeMillis() - startTime);
  }

  @Override
  public final void zzb(int code, long startTime, String message) {
    ServiceFactory.getErrorReporter(outer)
        .case__4(code, System.currentTimeMillis() - startTime, message);
  }
}
