/*
 * A queued call that registers a stored listener operation on the client and, once registration
 * returns, records it under its listener key so registerListeners can register it again after a
 * reconnect.
 */
package app.connection;

import app.common.ClientFeature;

public final class RegisterListenerCall extends TaskApiCall {

    public final RegistrationHolder registration;

    public RegisterListenerCall(RegistrationHolder registration, m4.final__2 callback) {
        // Passes 3 and the callback up to TaskApiCall.
        super(3, callback);
        this.registration = registration;
    }

    @Override
    public final void prepare(SignInTracker signInTracker, boolean requiresSignIn) {
        // Nothing to do
    }

    @Override
    public final ClientFeature[] getRequiredFeatures(ClientConnectionManager manager) {
        // The required features come from the operation, so tryExecuteCall can hold this call
        // until the client offers them.
        return registration.apiOperation.getRequiredFeatures();
    }

    @Override
    public final boolean canRun(ClientConnectionManager manager) {
        return registration.apiOperation.canRun();
    }

    @Override
    public final void doExecute(ClientConnectionManager manager) {
        registration.apiOperation.register(manager.getClient(), callback);
        ListenerHolder.ListenerKey listenerKey = registration.apiOperation.getListenerKey();
        // Operations without a key are registered but not stored, so they are not restored after a
        // reconnect.
        if (listenerKey != null) {
            manager.getRegistrations().put(listenerKey, registration);
        }
    }
}
