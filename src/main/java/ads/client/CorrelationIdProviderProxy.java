package ads.client;

import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.internal.ads.fb;

/** A proxy that provides access to the correlation id. */
public final class CorrelationIdProviderProxy extends fb implements IInterface {
  /**
   * The descriptor must match the one the remote stub expects.
   */
  public CorrelationIdProviderProxy(IBinder iBinder) {
    super(iBinder, "com.google.android.gms.ads.internal.client.ICorrelationIdProvider");
  }
}
