/*
 * Callbacks a client calls when its service connection is established or suspended.
 */
package app.connection;

import android.os.Bundle;

public interface ConnectionCallbacks {
    void onConnected(Bundle bundle);

    void onConnectionSuspended(int i);
}
