/*
 * Framework client-building hook that returns a new ClientImpl wired with the given context,
 * looper, client settings, extras computed from those same settings, and both connection
 * listeners.
 */
package client;

import android.content.Context;
import android.os.Looper;

import internal.ClientImpl;

public final class AdClientFactory extends com.google.android.gms.common.api.if__2.if__3 {
  @Override
  public final com.google.android.gms.common.api.if__2.else__2 buildClient(
      Context context,
      Looper looper,
      com.google.android.gms.common.internal.try__2 clientSettings,
      Object apiOptions,
      com.google.android.gms.common.api.goto__2.if__2 connectionCallbacks,
      com.google.android.gms.common.api.goto__2.for__2 connectionFailedListener) {
    // Any non-null options object that is not a ClientOptions makes this cast throw
    // ClassCastException.
    ClientOptions options = (ClientOptions) apiOptions;
    return new ClientImpl(context, looper, true, clientSettings, ClientImpl.createExtras(clientSettings),
        connectionCallbacks, connectionFailedListener);
  }
}
