/*
 * Holds the sign-in result for one client and asks the client for its remote service once both the
 * account accessor and the ready flag are set. onPermissionsChanged stores the account and scopes
 * and tries to send. markReady followed by trySendService covers the other order, so whichever
 * comes last triggers the request. Failures and suspensions go to the ClientConnectionManager
 * registered under the same ApiKey in the manager's map, and are dropped if none is registered.
 */
package app.connection;

import android.util.Log;

import app.status.StatusParcel;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.IAccountAccessor;

import java.util.Set;

public final class SignInDispatcher implements BaseGmsClient.ConnectionProgressReportCallbacks, ConnectionCallbacks2 {
    public final GoogleApiManager manager;
    public final Api.Client client;
    public final ApiKey apiKey;
    public IAccountAccessor accountInfo = null;
    public Set scopes = null;
    public boolean ready = false;

    public SignInDispatcher(GoogleApiManager manager, Api.Client client, ApiKey apiKey) {
        this.manager = manager;
        this.client = client;
        this.apiKey = apiKey;
    }

    public static Api.Client getClient(SignInDispatcher dispatcher) {
        return dispatcher.client;
    }

    public static ApiKey getApiKey(SignInDispatcher dispatcher) {
        return dispatcher.apiKey;
    }

    // The flag argument is ignored; the dispatcher is always marked ready.
    public static void markReady(SignInDispatcher dispatcher, boolean ready) {
        dispatcher.ready = true;
    }

    public static void trySendService(SignInDispatcher dispatcher) {
        dispatcher.sendServiceIfReady();
    }

    @Override
    public final void onPermissionsChanged(IAccountAccessor accountInfo, Set scope) {
        // A null accessor or scope set is logged as an impossible case and handled as a failure
        // with StatusParcel 4; the stored values are left as they were.
        if (accountInfo == null || scope == null) {
            Log.wtf("GoogleApiManager", "Received null response from onSignInSuccess", new Exception());
            onConnectionResult(new StatusParcel(4));
            return;
        }
        this.accountInfo = accountInfo;
        this.scopes = scope;
        sendServiceIfReady();
    }

    public final void sendServiceIfReady() {
        // Returns until both conditions hold, so an early call is a no-op and the later of the two
        // paths sends the request.
        if (!ready || accountInfo == null) return;
        client.getRemoteService(accountInfo, scopes);
    }

    @Override
    public final void onSuspended(int cause) {
        ClientConnectionManager connectionManager = (ClientConnectionManager) GoogleApiManager.getClientMap(manager).get(apiKey);
        if (connectionManager != null) {
            // While the manager is resuming, a suspension is reported as a sign-in failure with
            // status 17 rather than as a suspension.
            if (ClientConnectionManager.isResumingOf(connectionManager)) {
                connectionManager.onSignInFailed(new StatusParcel(17));
                return;
            }
            connectionManager.onConnectionSuspended(cause);
        }
    }

    @Override
    public final void onConnectionResult(StatusParcel result) {
        ClientConnectionManager connectionManager = (ClientConnectionManager) GoogleApiManager.getClientMap(manager).get(apiKey);
        if (connectionManager != null) {
            connectionManager.onSignInFailed(result);
        }
    }

    @Override
    public final void onReportServiceBinding(StatusParcel result) {
        // Binding reports are posted to the manager's handler inside a ConnectionFailedRunnable
        // instead of being handled on the calling thread.
        GoogleApiManager.getHandler(manager).post(new ConnectionFailedRunnable(this, result));
    }
}
