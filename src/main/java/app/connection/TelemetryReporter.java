/*
 * Records one API method invocation for telemetry. create decides when a call starts whether to
 * track it and whether to take timestamps, and returns null when it should not be tracked.
 * onComplete runs when the call's task completes and turns the outcome into a MethodInvocation
 * that it sends through the manager. Both steps check the manager's telemetry switch and the root
 * configuration. When the client is a BaseGmsClient with connection info that is not connecting,
 * both also apply that client's per-method allow and deny lists and its invocation cap.
 */
package app.connection;

import android.os.SystemClock;

import app.compat2.ArrayUtils;
import app.status.StatusParcel;
import app.tasks.OnCompleteListener;
import app.tasks.Task;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.ConnectionTelemetryConfiguration;
import com.google.android.gms.common.internal.MethodInvocation;
import com.google.android.gms.common.internal.RootTelemetryConfigManager;
import com.google.android.gms.common.internal.RootTelemetryConfiguration;

public final class TelemetryReporter implements OnCompleteListener {

    public final GoogleApiManager manager;
    public final int clientId;
    public final ApiKey apiKey;
    /**
     * Both start times are 0 when timing is off, and onComplete reads startTimeMillis > 0 as the
     * sign that timing is on.
     */
    public final long startTimeMillis;
    public final long startElapsedRealtime;

    public TelemetryReporter(GoogleApiManager manager, int clientId, ApiKey apiKey, long startTimeMillis, long startElapsedRealtime, String packageName, String s) {
        this.manager = manager;
        this.clientId = clientId;
        this.apiKey = apiKey;
        this.startTimeMillis = startTimeMillis;
        this.startElapsedRealtime = startElapsedRealtime;
    }

    public static ConnectionTelemetryConfiguration getApplicableTelemetryConfig(ClientConnectionManager clientConnectionManager, BaseGmsClient gmsClient, int clientId) {
        ConnectionTelemetryConfiguration telemetryConfiguration = gmsClient.getTelemetryConfiguration();
        if (telemetryConfiguration == null || !telemetryConfiguration.getMethodInvocationTelemetryEnabled()) {
            return null;
        }
        // An allowlist, when present, decides alone and must contain the method key. Without one,
        // a key in the denylist is rejected. With neither list, every key passes.
        int[] allowLog = telemetryConfiguration.getMethodInvocationMethodKeyAllowlist();
        if (allowLog == null) {
            int[] denyLog = telemetryConfiguration.getMethodInvocationMethodKeyDisallowlist();
            if (denyLog != null && ArrayUtils.containsInt(denyLog, clientId)) {
                return null;
            }
        } else if (!ArrayUtils.containsInt(allowLog, clientId)) {
            return null;
        }
        // The config is returned only while the manager's getSignInRetryCount value is below the
        // configured maximum; with a maximum of 3 and a count of 3 the result is null.
        return clientConnectionManager.getSignInRetryCount() >= telemetryConfiguration.getMaxMethodInvocationsLogged() ? null : telemetryConfiguration;
    }

    public static TelemetryReporter create(GoogleApiManager manager, int clientId, ApiKey apiKey) {
        boolean z;
        if (!manager.isTelemetryEnabled()) {
            return null;
        }
        RootTelemetryConfiguration telemetryConfiguration = RootTelemetryConfigManager.getInstance().getConfig();
        // A root config with invocation telemetry disabled stops tracking, while no root config at
        // all means tracking with timing on.
        if (telemetryConfiguration != null && !telemetryConfiguration.getMethodInvocationTelemetryEnabled()) {
            return null;
        }
        if (telemetryConfiguration == null) {
            z = true;
        } else {
            z = telemetryConfiguration.getMethodTimingTelemetryEnabled();
            ClientConnectionManager clientConnectionManager = manager.getClientManager(apiKey);
            if (clientConnectionManager != null) {
                // A registered client that is not a BaseGmsClient is never tracked.
                if (!(clientConnectionManager.getClient() instanceof BaseGmsClient)) {
                    return null;
                }
                BaseGmsClient gmsClient = (BaseGmsClient) clientConnectionManager.getClient();
                // The per-client config is read only once connection info exists and the client is
                // not mid-connect; otherwise the root timing flag stands.
                if (gmsClient.hasConnectionInfo() && !gmsClient.isConnecting()) {
                    ConnectionTelemetryConfiguration applicableTelemetryConfig = getApplicableTelemetryConfig(clientConnectionManager, gmsClient, clientId);
                    if (applicableTelemetryConfig == null) {
                        return null;
                    }
                    // Each accepted call raises the count that getApplicableTelemetryConfig
                    // compares with the maximum, so once the count reaches it, later calls on this
                    // path return null.
                    clientConnectionManager.incrementSignInRetryCount();
                    z = applicableTelemetryConfig.getMethodTimingTelemetryEnabled();
                }
            }
        }
        // Timestamps are taken only when timing is on; 0 marks them as absent.
        return new TelemetryReporter(manager, clientId, apiKey, z ? System.currentTimeMillis() : 0, z ? SystemClock.elapsedRealtime() : 0, null, null);
    }

    @Override
    public final void onComplete(Task task) {
        // The switch and the configs are read again at completion instead of being reused from
        // create.
        if (!this.manager.isTelemetryEnabled()) {
            return;
        }
        RootTelemetryConfiguration telemetryConfiguration = RootTelemetryConfigManager.getInstance().getConfig();
        if (telemetryConfiguration == null || telemetryConfiguration.getMethodInvocationTelemetryEnabled()) {
            ClientConnectionManager clientConnectionManager = this.manager.getClientManager(this.apiKey);
            if (clientConnectionManager != null && (clientConnectionManager.getClient() instanceof BaseGmsClient)) {
                BaseGmsClient gmsClient = (BaseGmsClient) clientConnectionManager.getClient();
                // Timing needs a start timestamp from create and, when a root config exists, its
                // timing flag as well.
                boolean z = this.startTimeMillis > 0;
                int gCoreServiceId = gmsClient.getGCoreServiceId();
                int batchPeriodMillis;
                int maxInvocationsInBatch;
                int version;
                if (telemetryConfiguration != null) {
                    z &= telemetryConfiguration.getMethodTimingTelemetryEnabled();
                    batchPeriodMillis = telemetryConfiguration.getBatchPeriodMillis();
                    maxInvocationsInBatch = telemetryConfiguration.getMaxMethodInvocationsInBatch();
                    version = telemetryConfiguration.getVersion();
                    // The per-client config can veto the report, and its logged-invocations
                    // maximum replaces the batch size.
                    if (gmsClient.hasConnectionInfo() && !gmsClient.isConnecting()) {
                        ConnectionTelemetryConfiguration applicableTelemetryConfig = getApplicableTelemetryConfig(clientConnectionManager, gmsClient, this.clientId);
                        if (applicableTelemetryConfig == null) {
                            return;
                        }
                        z = applicableTelemetryConfig.getMethodTimingTelemetryEnabled() && this.startTimeMillis > 0;
                        maxInvocationsInBatch = applicableTelemetryConfig.getMaxMethodInvocationsLogged();
                    }
                } else {
                    // Without a root config, fixed values apply: version 0, at most 100
                    // invocations per batch and a 5000 ms batch period.
                    version = 0;
                    maxInvocationsInBatch = 100;
                    batchPeriodMillis = 5000;
                }
                GoogleApiManager googleApiManager = this.manager;
                int statusCode;
                int errorCode;
                // Success gives codes 0/0. An ApiException gives its status code and its
                // connection result's code, or -1 when that is absent. Any other exception gives
                // 101/-1, and a cancelled task gives 100/-1.
                if (task.isSuccessful()) {
                    statusCode = 0;
                    errorCode = 0;
                } else if (!task.isCanceled()) {
                    Exception exception = task.getException();
                    if (exception instanceof ApiException) {
                        Status status = ((ApiException) exception).getStatus();
                        statusCode = status.getStatusCode();
                        StatusParcel statusParcel = status.getConnectionResult();
                        if (statusParcel != null) {
                            errorCode = statusParcel.getStatusCode();
                        } else {
                            errorCode = -1;
                        }
                    } else {
                        statusCode = 101;
                        errorCode = -1;
                    }
                } else {
                    // Cancelled tasks are reported with status 100.
                    statusCode = 100;
                    errorCode = -1;
                }
                // The duration stays -1 when the call is not timed.
                int duration = -1;
                long startMillis;
                long endMillis;
                if (z) {
                    startMillis = this.startTimeMillis;
                    long startElapsed = this.startElapsedRealtime;
                    endMillis = System.currentTimeMillis();
                    // The duration uses elapsedRealtime, which wall-clock changes do not affect,
                    // while start and end use wall-clock time; a start at elapsed 10000 and an end
                    // at 10250 gives 250.
                    duration = (int) (SystemClock.elapsedRealtime() - startElapsed);
                } else {
                    startMillis = 0L;
                    endMillis = 0L;
                }
                // Passes the record along with the version, batch period and batch size for the
                // manager to batch.
                googleApiManager.sendTelemetryData(new MethodInvocation(this.clientId, statusCode, errorCode, startMillis, endMillis, null, null, gCoreServiceId, duration), version, batchPeriodMillis, maxInvocationsInBatch);
            }
        }
    }
}
