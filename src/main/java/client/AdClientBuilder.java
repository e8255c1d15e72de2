/*
 * Framework client-building hook whose body casts the supplied options and reads the static
 * ClientImpl.version.
 */
package client;

import android.content.Context;
import android.os.Looper;

import internal.ClientImpl;

public final class AdClientBuilder extends com.google.android.gms.common.api.if__2.if__3 {
  @Override
  public final com.google.android.gms.common.api.if__2.else__2 buildClient(
      Context context,
      Looper looper,
      com.google.android.gms.common.internal.try__2 clientSettings,
      Object apiOptions,
      com.google.android.gms.common.api.goto__2.if__2 connectionCallbacks,
      com.google.android.gms.common.api.goto__2.for__2 connectionFailedListener) {
    // The cast throws ClassCastException for any non-null options object that is not a
    // ClientOptionsStub; a null passes through.
    ClientOptionsStub stub = (ClientOptionsStub) apiOptions;
    int version = ClientImpl.version;
    throw null;
  }
}
