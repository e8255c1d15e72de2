/*
 * A pending result tied to a GoogleApiClient.
 */
package app.connection;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

public class ConnectionlessResult extends BasePendingResult {
    public ConnectionlessResult(GoogleApiClient googleApiClient) {
        super(googleApiClient);
    }

    @Override
    public final Result createFailedResult(Status status) {
        // Returns the Status itself as the failed result, since Status implements Result, so
        // callers get the failure status directly.
        return status;
    }
}
