/*
 * Callback contract signalling either a failed connection or success with the connected
 * ClientSession.
 */
package client;

import internal.ClientSession;

public interface ClientConnectionCallbacks extends com.google.android.gms.common.api.if__2.else__2 {

  void onConnectionFailed();

  void onConnected(ClientSession clientSession);
}
