/*
 * Callbacks for a connection result, for permission changes with a set, and for suspension with an
 * int.
 */
package app.connection;

import java.util.Set;

public interface ConnectionCallbacks2 {
    void onConnectionResult(common.StatusParcel statusParcel);

    void onPermissionsChanged(com.google.android.gms.common.internal.catch__2 permissionGrant, Set set);

    void onSuspended(int i);
}
