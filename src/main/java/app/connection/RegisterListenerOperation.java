/*
 * A listener operation whose execute passes the client and task source to the register callback
 * from its RemoteCall; UnregisterOperation does the same with the unregister callback.
 */
package app.connection;

import app.tasks.TaskCompletionSource;

public final class RegisterListenerOperation extends ListenerOperation {
    public final RegistrationMethods.RemoteCall registerMethod;

    public RegisterListenerOperation(RegistrationMethods.RemoteCall remoteCall, ListenerHolder.ListenerKey listenerKey) {
        super(listenerKey);
        this.registerMethod = remoteCall;
    }

    @Override
    public final void execute(com.google.android.gms.common.api.if__2.for__2 client, TaskCompletionSource trackOperation) {
        RegistrationMethods.RemoteCall.register(this.registerMethod).accept(client, trackOperation);
    }
}
