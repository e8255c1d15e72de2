/*
 * Manages one API client's connection and the calls that need it. Calls enter through enqueueCall
 * and run at once on a connected client; otherwise they wait in pendingCalls while connect()
 * starts a connection. onConnected and onConnectionSuspended are moved onto the manager handler's
 * looper when they arrive on another thread, and then run registerListeners or
 * handleConnectionSuspended. Those methods re-register stored listeners and drain the queue, or
 * unregister the listeners and schedule resume messages 9 and 11. handleConnectionResult either
 * fails the waiting calls or holds them. Calls needing a client feature the client lacks are held
 * while delayed messages 15 and 16 are pending, and resumeFeatureRequest and failFeatureRequest
 * later retry or fail them.
 */
package app.connection;

import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.util.Log;

import app.compat2.ArrayUtils;
import app.common.ClientFeature;
import app.common.StatusParcel;
import app.service.ServiceUpdateClient;
import app.collection.ExpectedSizeHashMap;

import com.google.android.gms.common.api.Status;
import com.google.errorprone.annotations.ResultIgnorabilityUnspecified;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;

public final class ClientConnectionManager implements com.google.android.gms.common.api.goto__2.if__2,
        com.google.android.gms.common.api.goto__2.for__2 {

    public final ApiManager manager;
    /**
     * Built in the constructor with the handler's looper and this object as its connection
     * callbacks; every connection query, connect and disconnect goes through it.
     */
    public final com.google.android.gms.common.api.if__2.else__2 client;
    public final ApiKey apiKey;
    public final SignInTracker signInTracker;
    /**
     * Calls waiting for a connection or for a missing feature, in arrival order; retryPendingCalls
     * drains it and failPendingCalls empties it.
     */
    public final Queue pendingCalls;
    /**
     * Id taken from the builder and passed along with errors to resolveError and to the sign-in
     * coordinator.
     */
    public final int sessionId;
    /**
     * Set while a suspended connection is expected to come back; resume messages 9 and 11 may be
     * pending while it is set, and resumeFeatureRequest does nothing during that time.
     */
    public boolean resuming;
    /**
     * Non-null only when the client requires sign-in; it gets the dispatcher before connecting and
     * is disposed on every connection result.
     */
    public final ToastBinding signInClient;

    /**
     * Callbacks that hear about the next connection outcome once; notifyCompletions clears them
     * afterwards.
     */
    public final Set pendingCompletions;
    /**
     * Listener key to registration; each connect registers these again and each suspension
     * unregisters them, and while the map is not empty idle disconnect is skipped.
     */
    public final Map listenerRegistrations;
    /**
     * FeatureKey entries for features currently requested; indexOf (key equality) decides whether
     * a new request starts or the pending retry message is pushed back.
     */
    public final List pendingFeatureRequests;
    /**
     * Failed result kept when no calls were waiting; a later enqueueCall replays it if it has a
     * resolution instead of connecting again.
     */
    public StatusParcel lastConnectionResult;
    public int signInRetryCount;

    public ClientConnectionManager(ApiManager manager, com.google.android.gms.common.api.else__2 clientBuilder) {
        this.manager = manager;
        pendingCalls = new LinkedList<>();
        pendingCompletions = new HashSet<>();
        listenerRegistrations = new HashMap<>();
        pendingFeatureRequests = new ArrayList<>();
        lastConnectionResult = null;
        signInRetryCount = 0;
        // The client is bound to the handler's looper, so its callbacks arriving on that looper
        // can be handled inline by onConnected and onConnectionSuspended.
        client = clientBuilder.zab(ApiManager.getHandler(manager).getLooper(), this);
        apiKey = clientBuilder.getApiKey();
        signInTracker = new SignInTracker();
        sessionId = clientBuilder.zaa();
        // Has to come after client is assigned, because the choice depends on the client.
        if (client.requiresSignIn()) {
            signInClient = clientBuilder.zac(ApiManager.getContext(manager), ApiManager.getHandler(manager));
        } else {
            signInClient = null;
        }
    }

    public final void connect() {
        com.google.android.gms.common.internal.while__2.try__4(ApiManager.getHandler(manager));
        // An attempt already in progress is left alone; queued calls wait for its outcome.
        if (client.isConnected() || client.isConnecting()) {
            return;
        }

        try {
            int result = ApiManager.getAvailability(manager).checkClientAvailability(ApiManager.getContext(manager), client);

            // A nonzero availability code becomes a failed result with no resolution and goes
            // through the normal failure path, so queued calls are failed or held there.
            if (result != 0) {
                StatusParcel status = new StatusParcel(result,
                        null);
                Log.w("GoogleApiManager", "The service for " + this.client.getClass().getName()
                        + " is not available: " + status.toString());
                this.handleConnectionResult(status, null);
                return;
            }
        } catch (IllegalStateException e) {
            // An IllegalStateException from the check is reported as code 10 with the exception as
            // cause, so handleConnectionResult fails every queued call with that exception.
            handleConnectionResult(new StatusParcel(10), e);
            return;
        }

        // One dispatcher is shared by the sign-in client and the connect call, so both report to
        // the same manager and key.
        SignInDispatcher signInDispatcher = new SignInDispatcher(manager, client, apiKey);
        if (client.requiresSignIn()) {
            com.google.android.gms.common.internal.while__2.const__3(signInClient).setDispatcher(signInDispatcher);
        }

        try {
            client.connect(signInDispatcher);
        } catch (SecurityException e) {
            // Same handling as above: queued calls are failed with the SecurityException itself.
            handleConnectionResult(new StatusParcel(10), e);
        }
    }

    public final boolean isClientConnected() {
        return client.isConnected();
    }

    public final void handleConnectionSuspended(int cause) {
        // Clears any stored failure so the next enqueueCall connects instead of replaying an old
        // resolution.
        clearLastConnectionResult();
        resuming = true;

        String lastDisconnectMessage = client.getLastDisconnectMessage();
        signInTracker.recordSuspension(cause, lastDisconnectMessage);

        ApiKey apiKey = this.apiKey;
        ApiManager manager = this.manager;

        // Message 9 after 5 seconds and message 11 after 120 seconds, both keyed by apiKey so
        // cancelResumeTimeouts can remove exactly these once connected again.
        ApiManager.getHandler(manager).sendMessageDelayed(
                Message.obtain(ApiManager.getHandler(manager), 9, apiKey),
                5000L
        );

        ApiManager.getHandler(manager).sendMessageDelayed(
                Message.obtain(ApiManager.getHandler(manager), 11, apiKey),
                120000L
        );

        ApiManager.getAvailability(this.manager).reset();
        // Each unregister task runs but the entries stay in the map, so registerListeners
        // registers them again after the reconnect.
        Iterator iterator = listenerRegistrations.values().iterator();

        RegistrationHolder registration;
        while(iterator.hasNext()) {
            registration = (RegistrationHolder) iterator.next();
            registration.unregisterTask.run();
        }
    }

    public final void failAll(Status status) {
        com.google.android.gms.common.internal.while__2.try__4(ApiManager.getHandler(manager));

        failPendingCalls(status, null, false);
    }

    public final void scheduleKeepAlive() {
        ApiManager manager = this.manager;
        ApiKey key = this.apiKey;

        // Removing first keeps at most one keep-alive message per key; each call pushes the
        // deadline back by the manager's delay.
        ApiManager.getHandler(manager).removeMessages(12, key);

        ApiManager.getHandler(manager).sendMessageDelayed(
                ApiManager.getHandler(manager).obtainMessage(12, key),
                ApiManager.getRetryDelay(manager));
    }

    /**
     * Runs the call on the connected client.
     */
    public final void executeCall(final ApiCall call) {
        // The call gets the sign-in tracker and the client's sign-in requirement before it runs.
        call.prepare(
                signInTracker,
                requiresSignIn()
        );

        try {
            call.execute(this);
        } catch (DeadObjectException e) {
            onConnectionSuspended(1);
            client.disconnect("DeadObjectException thrown while running ApiCallRunner.");
        }
    }

    public final void cancelResumeTimeouts() {
        // Acts only while resuming; clearing the flag makes a later onResumeTimeout do nothing.
        if (resuming) {

            ApiManager.getHandler(manager)
                    .removeMessages(
                            11,
                            apiKey
                    );

            ApiManager.getHandler(manager)
                    .removeMessages(
                            9,
                            apiKey
                    );

            resuming = false;
        }
    }

    /**
     * Runs the call right away when the client is connected, otherwise queues it and connects.
     */
    public final void enqueueCall(ApiCall call) {
        com.google.android.gms.common.internal.while__2.try__4(ApiManager.getHandler(manager));

        if (client.isConnected()) {
            // False means the call waits on a feature request, so it is queued to be retried.
            if (tryExecuteCall(call)) {
                scheduleKeepAlive();
            } else {
                // Call was not executed, queue it.
                pendingCalls.add(call);
            }
        } else {
            pendingCalls.add(call);

            // A stored failure with a resolution is reported again, so the new call follows that
            // resolution path instead of a fresh connect attempt.
            if (lastConnectionResult != null && lastConnectionResult.hasResolution()) {
                handleConnectionResult(lastConnectionResult, null);
            } else {
                connect();
            }
        }
    }

    /**
     * Disconnects a connected client without listener registrations unless the sign-in tracker
     * reports it as timed out; in that case the keep-alive is rescheduled when requested.
     *
     * @return whether the client was disconnected
     */
    public final boolean checkIdleDisconnect(boolean fromKeepAlive) {
        com.google.android.gms.common.internal.while__2.try__4(ApiManager.getHandler(manager));

        // Any listener registration keeps the connection open.
        if (client.isConnected() && listenerRegistrations.isEmpty()) {
            if (!signInTracker.isTimedOut()) {
                client.disconnect("Timing out service connection.");
                return true;
            } else if (fromKeepAlive) {
                scheduleKeepAlive();
            }
        }
        return false;
    }

    /**
     * Fails queued calls with either a status or an exception; exactly one of them must be set.
     *
     * @param result The status to fail the calls with.
     * @param exception The exception to fail the calls with.
     * @param canSignIn If set, only calls whose call type is 2 are failed.
     */
    public final void failPendingCalls(Status result, Exception exception, boolean canSignIn) {
        com.google.android.gms.common.internal.while__2.try__4(ApiManager.getHandler(manager));
        // Both null or both set throws; for example failPendingCalls(null, e, false) fails every
        // queued call with e.
        if ((result != null) == (exception != null)) {
            throw new IllegalArgumentException("Status XOR exception should be null");
        }

        Iterator iterator = pendingCalls.iterator();

        while (iterator.hasNext()) {
            ApiCall call = (ApiCall) iterator.next();
            if (!canSignIn || call.callType == 2) {
                if (result != null) {
                    call.fail(result);
                } else {
                    call.failWithException(exception);
                }

                // Removing through the iterator keeps the walk over the queue valid.
                iterator.remove();
            }
        }
    }

    public final boolean tryExecuteCall(ApiCall call) {
        // Runs the call if the client offers every feature it requires at a sufficient version.
        // Otherwise the call either stays pending while the missing feature is requested,
        // or it is failed.
        boolean executed;
        if (!(call instanceof FeatureGatedTask)) {
            executeCall(call);
            executed = true;
        } else {
            FeatureGatedTask featureCall = (FeatureGatedTask) call;
            // Null means every required feature is present at a high enough version.
            ClientFeature feature = findUnavailableFeature(featureCall.getRequiredFeatures(this));
            if (feature == null) {
                executeCall(call);
                executed = true;
            } else {
                Log.w("GoogleApiManager", client.getClass().getName() + " could not execute call because it requires feature (" + feature.getName() + ", " + feature.getVersion() + ").");
                // The call stays pending only when the manager has sign-in enabled and the call
                // agrees to wait; otherwise it is failed with the missing feature.
                if (ApiManager.isSignInEnabled(manager) && featureCall.canRun(this)) {
                    FeatureKey featureKey = new FeatureKey(apiKey, feature, null);
                    int index = pendingFeatureRequests.indexOf(featureKey);
                    // A repeated request for the same key and feature restarts only the 5-second
                    // message 15, so the 120-second message 16 from the first request still bounds
                    // the wait.
                    if (index >= 0) {
                        FeatureKey existingKey = (FeatureKey) pendingFeatureRequests.get(index);
                        ApiManager.getHandler(manager).removeMessages(15, existingKey);
                        ApiManager.getHandler(manager).sendMessageDelayed(Message.obtain(ApiManager.getHandler(manager), 15, existingKey), 5000L);
                    } else {
                        // A new request gets message 15 after 5 seconds and message 16 after 120
                        // seconds; failFeatureRequest removes both.
                        pendingFeatureRequests.add(featureKey);
                        ApiManager.getHandler(manager).sendMessageDelayed(Message.obtain(ApiManager.getHandler(manager), 15, featureKey), 5000L);
                        ApiManager.getHandler(manager).sendMessageDelayed(Message.obtain(ApiManager.getHandler(manager), 16, featureKey), 120000L);
                        StatusParcel status = new StatusParcel(2, null);
                        // Error code 2 goes to the sign-in coordinator when it tracks this key,
                        // otherwise to resolveError.
                        if (!tryDelegateToClientManager(status)) {
                            manager.resolveError(status, sessionId);
                        }
                    }

                    executed = false;
                } else {
                    featureCall.failWithException(new com.google.android.gms.common.api.super__2(feature));
                    // Counted as executed because the call is already completed with a failure, so
                    // callers drop it from the queue.
                    executed = true;
                }
            }
        }

        return executed;
    }

    /**
     * Disconnects the client when it is connected and idle.
     *
     * @return whether the client was disconnected
     */
    @ResultIgnorabilityUnspecified
    public final boolean tryDisconnectWhenIdle() {
        return checkIdleDisconnect(true);
    }

    /**
     * Runs queued calls while the client stays connected. A copy of the queue is iterated so
     * executed calls can be removed from it.
     */
    public final void retryPendingCalls() {
        // The loop runs over a snapshot of the queue, so the calls removed inside it do not
        // disturb the iteration.
        List copy = new ArrayList<>(pendingCalls);
        int size = copy.size();

        for (int i = 0; i < size; ++i) {
            ApiCall call = (ApiCall) copy.get(i);

            // Stops as soon as a call has dropped the connection, leaving the remaining calls
            // queued for the next connect.
            if (!client.isConnected()) {
                return;
            }

            if (tryExecuteCall(call)) {
                // Calls that return false stay queued.
                pendingCalls.remove(call);
            }
        }
    }

    public final boolean requiresSignIn() {
        return client.requiresSignIn();
    }

    public final void signOut() {
        com.google.android.gms.common.internal.while__2.try__4(ApiManager.getHandler(manager));

        // Queued calls are failed before any unregister calls are enqueued, so only those new
        // calls are left in the queue.
        failAll(ApiManager.SIGN_OUT_STATUS);
        signInTracker.reset();
        Set keys = listenerRegistrations.keySet();

        for (ListenerHolder.ListenerKey listenerKey
                : (ListenerHolder.ListenerKey[]) keys.toArray(new ListenerHolder.ListenerKey[0])) {
            enqueueCall(new UnregisterListenerCall(listenerKey, new m4.final__2<>()));
        }

        notifyCompletions(new StatusParcel(4));
        if (client.isConnected()) {
            client.onUserSignOut(new DisconnectCallback(this));
        }

    }

    public final com.google.android.gms.common.api.if__2.else__2 getClient() {
        return client;
    }

    public final int getSignInRetryCount() {
        return signInRetryCount;
    }

    @Override
    public final void onConnected(Bundle bundle0) {
        // On the handler's looper the listeners are registered at once; from any other thread the
        // work is posted, so the state changes happen on that looper.
        if (Looper.myLooper() == ApiManager.getHandler(manager).getLooper()) {
            registerListeners();
        } else {
            ApiManager.getHandler(manager).post(new RegisterListenersRunnable(this));
        }
    }

    @Override
    public final void onConnectionSuspended(int cause) {
        if (Looper.myLooper() == ApiManager.getHandler(manager).getLooper()) {
            handleConnectionSuspended(cause);
        } else {
            ApiManager.getHandler(manager).post(new SuspendNotifier(this, cause));
        }
    }

    @Override
    public final void onConnectionFailed(StatusParcel result) {
        handleConnectionResult(result, null);
    }

    public final void onResumeTimeout() {
        com.google.android.gms.common.internal.while__2.try__4(ApiManager.getHandler(manager));
        if (resuming) {
            cancelResumeTimeouts();
            Status status;
            // Play services status 18 gives status 21 with the update-timeout message; any other
            // status gives 22.
            if (ApiManager.getPlayServicesAvailability(manager).getPlayServicesStatus(ApiManager.getContext(manager)) == 18) {
                status = new Status(21, "Connection timed out waiting for Google Play services update to complete.");
            } else {
                status = new Status(22, "API failed to connect while resuming due to an unknown error.");
            }

            // Queued calls are failed before the client is disconnected.
            failAll(status);
            client.disconnect("Timing out connection while resuming.");
        }
    }

    public final void onSignInFailed(StatusParcel result) {
        com.google.android.gms.common.internal.while__2.try__4(ApiManager.getHandler(manager));
        // The client is disconnected first, then the result takes the normal failure path.
        client.disconnect("onSignInFailed for " + client.getClass().getName() + " with " + result);
        handleConnectionResult(result, null);
    }

    public final StatusParcel getLastConnectionResult() {
        com.google.android.gms.common.internal.while__2.try__4(ApiManager.getHandler(manager));
        return lastConnectionResult;
    }

    public final ClientFeature findUnavailableFeature(ClientFeature[] features) {
        // Null or empty input needs no check and returns null.
        if (features != null && features.length != 0) {
            ClientFeature[] availableFeatures = client.getAvailableFeatures();
            // A null list from the client counts as no features, so every required feature is then
            // reported missing.
            if (availableFeatures == null) {
                availableFeatures = new ClientFeature[0];
            }

            Map map = new ExpectedSizeHashMap<>(availableFeatures.length);

            for (int i = 0; i < availableFeatures.length; ++i) {
                ClientFeature feature = availableFeatures[i];
                // Name to version; if a name appears twice, the last version listed wins.
                map.put(feature.getName(), feature.getVersion());
            }

            for (ClientFeature requiredFeature : features) {
                Long version = (Long) map.get(requiredFeature.getName());
                // Returns the first required feature that is absent or older; for example required
                // (x, 3) against available (x, 2) is returned, while against (x, 3) it passes.
                if (version == null || version < requiredFeature.getVersion()) {
                    return requiredFeature;
                }
            }

        }

        return null;
    }

    // Checks for an idle disconnect without rescheduling the keep-alive.
    public static boolean checkIdleDisconnectOf(ClientConnectionManager connectionManager, boolean fromKeepAlive) {
        return connectionManager.checkIdleDisconnect(false);
    }

    public static void dispatchConnected(ClientConnectionManager connectionManager) {
        connectionManager.registerListeners();
    }

    public static void dispatchConnectionSuspended(ClientConnectionManager connectionManager, int cause) {
        connectionManager.handleConnectionSuspended(cause);
    }

    public static void resumeFeatureRequest(ClientConnectionManager connectionManager, FeatureKey featureKey) {
        // Ignored once the request has been dropped or while resuming; otherwise it connects if
        // needed, and when already connected it retries the whole queue.
        if (connectionManager.pendingFeatureRequests.contains(featureKey) && !connectionManager.resuming) {
            if (!connectionManager.client.isConnected()) {
                connectionManager.connect();
                return;
            }
            connectionManager.retryPendingCalls();
        }
    }

    // Drops the feature request and fails every queued call that needs the requested feature.
    public static void failFeatureRequest(ClientConnectionManager connectionManager, FeatureKey featureKey) {
        if (connectionManager.pendingFeatureRequests.remove(featureKey)) {
            ApiManager.getHandler(connectionManager.manager).removeMessages(15, featureKey);
            ApiManager.getHandler(connectionManager.manager).removeMessages(16, featureKey);
            ClientFeature feature = FeatureKey.getFeature(featureKey);
            Collection calls = connectionManager.pendingCalls;
            // Matching calls are collected first and removed afterwards, so the queue is not
            // changed while it is being iterated.
            ArrayList list = new ArrayList<>(calls.size());
            for (ApiCall call : (Queue<ApiCall>) connectionManager.pendingCalls) {
                if (call instanceof FeatureGatedTask) {
                    ClientFeature[] requiredFeatures = ((FeatureGatedTask) call).getRequiredFeatures(connectionManager);
                    if (requiredFeatures != null && ArrayUtils.contains(requiredFeatures, feature)) {
                        list.add(call);
                    }
                }
            }
            int size = list.size();
            for (int i = 0; i < size; i++) {
                ApiCall call = (ApiCall) list.get(i);
                connectionManager.pendingCalls.remove(call);
                call.failWithException(new com.google.android.gms.common.api.super__2(feature));
            }
        }
    }

    public static com.google.android.gms.common.api.if__2.else__2 getClientOf(ClientConnectionManager connectionManager) {
        return connectionManager.client;
    }

    public static ApiKey getApiKeyOf(ClientConnectionManager connectionManager) {
        return connectionManager.apiKey;
    }

    public static boolean isResumingOf(ClientConnectionManager connectionManager) {
        return connectionManager.resuming;
    }

    public static void failAllOf(ClientConnectionManager connectionManager, Status status) {
        connectionManager.failAll(status);
    }

    public final void clearLastConnectionResult() {
        com.google.android.gms.common.internal.while__2.try__4(ApiManager.getHandler(manager));
        lastConnectionResult = null;
    }

    public final void handleConnectionResult(StatusParcel result, Exception cause) {
        com.google.android.gms.common.internal.while__2.try__4(ApiManager.getHandler(manager));

        // The sign-in client is disposed on every result, success or not.
        if (signInClient != null) {
            signInClient.dispose();
        }

        clearLastConnectionResult();
        ApiManager.getAvailability(manager).reset();
        // Completions hear about the result even when the calls are held.
        notifyCompletions(result);

        // For this client type, any result except code 24 sets the manager's resuming flag and
        // sends message 19 after 300 seconds.
        if (client instanceof ServiceUpdateClient) {
            if (result.getErrorCode() != 24) {
                ApiManager.setResuming(manager, true);

                ApiManager.getHandler(manager).sendMessageDelayed(ApiManager.getHandler(manager)
                        .obtainMessage(19), 300000L);
            }
        }

        // Code 4 fails everything with the manager's sign-in-required status.
        if (result.getErrorCode() == 4) {
            failAll(ApiManager.getSignInRequiredStatus());
        } else if (pendingCalls.isEmpty()) {
            // No calls are waiting, so the result is kept for enqueueCall to replay later.
            lastConnectionResult = result;
        } else {
            if (cause != null) {
                com.google.android.gms.common.internal.while__2.try__4(ApiManager.getHandler(manager));
                failPendingCalls(null, cause, false);
            } else {
                if (ApiManager.isSignInEnabled(manager)) {
                    // With sign-in enabled, only call-type-2 calls fail now; the rest wait for the
                    // coordinator, for resolveError or for a resume retry.
                    failPendingCalls(ApiManager.getErrorStatus(apiKey, result), null, true);
                    if (!pendingCalls.isEmpty()) {
                        if (!tryDelegateToClientManager(result)) {
                            if (!manager.resolveError(result, sessionId)) {
                                // Code 18 switches to resuming; while resuming, a retry is sent as
                                // message 9 after 5 seconds instead of failing the queue.
                                if (result.getErrorCode() == 18) {
                                    resuming = true;
                                }

                                if (resuming) {
                                    ApiManager.getHandler(manager).sendMessageDelayed(Message.obtain(ApiManager.getHandler(manager), 9, apiKey), 5000L);
                                } else {
                                    failAll(ApiManager.getErrorStatus(apiKey, result));
                                }
                            }
                        }
                    }
                } else {
                    failAll(ApiManager.getErrorStatus(apiKey, result));
                }

            }
        }
    }

    public final void addSignInCompletion(CompletionCallback completion) {
        com.google.android.gms.common.internal.while__2.try__4(ApiManager.getHandler(manager));
        pendingCompletions.add(completion);
    }

    public final void incrementSignInRetryCount() {
        signInRetryCount++;
    }

    public final int getSessionId() {
        return sessionId;
    }

    public final boolean tryDelegateToClientManager(StatusParcel result) {
        Object lock = ApiManager.getLock();
        // Under the manager's shared lock, when a coordinator exists and this key is pending with
        // it, the failure is recorded there and true is returned; callers then skip resolveError.
        synchronized (lock) {
            if (ApiManager.getSignInCoordinator(manager) != null
                    && ApiManager.getPendingSignInClients(manager).contains(apiKey)) {
                ApiManager.getSignInCoordinator(manager).recordFailure(result, sessionId);
                return true;
            }
        }

        return false;
    }

    public final Map getRegistrations() {
        return listenerRegistrations;
    }

    public final void reconnectIfResuming() {
        com.google.android.gms.common.internal.while__2.try__4(ApiManager.getHandler(manager));
        if (resuming) {
            connect();
        }
    }

    /**
     * Called once connected: notifies the pending completions, registers the stored listeners
     * again, then runs the queued calls and schedules the keep-alive.
     */
    public final void registerListeners() {
        clearLastConnectionResult();
        notifyCompletions(StatusParcel.SUCCESS);
        cancelResumeTimeouts();

        Iterator listenerIterator = listenerRegistrations.values().iterator();

        while(listenerIterator.hasNext()) {
            RegistrationHolder registration = (RegistrationHolder) listenerIterator.next();
            // A registration needing a feature the client lacks is dropped from the map for good.
            if (findUnavailableFeature(registration.apiOperation.getRequiredFeatures()) != null) {
                listenerIterator.remove();
            } else {
                try {
                    // Keeps the DeadObjectException clause below valid.
                    if (false) {
                        throw (DeadObjectException) null;
                    }
                    registration.apiOperation.register(client, new m4.final__2<>());
                } catch (DeadObjectException e) {
                    // The loop stops at a dead remote process: suspension cause 3, then
                    // disconnect, and the remaining registrations are left for the next connect.
                    onConnectionSuspended(3);
                    client.disconnect("DeadObjectException thrown while calling register listener method.");
                    break;
                } catch (RemoteException e) {
                    // Any other RemoteException drops only this registration; DeadObjectException
                    // extends RemoteException, so it is caught above first.
                    listenerIterator.remove();
                }
            }
        }

        // Queued calls run once the listeners are back, and then the keep-alive is scheduled.
        retryPendingCalls();
        scheduleKeepAlive();
    }

    /**
     * Notifies and clears the pending completion callbacks.
     */
    public final void notifyCompletions(StatusParcel result) {
        for(Iterator iterator = pendingCompletions.iterator(); iterator.hasNext();) {
            CompletionCallback completion = (CompletionCallback) iterator.next();
            String clientEndpointPackage;
            if (com.google.android.gms.common.internal.super__2.for__4(result, StatusParcel.SUCCESS)) {
                clientEndpointPackage = this.client.getEndpointPackageName();
            } else {
                clientEndpointPackage = null;
            }
            completion.onComplete(apiKey, result, clientEndpointPackage);
        }
        // Cleared after the loop, so each callback hears about only one outcome.
        pendingCompletions.clear();
    }
}
