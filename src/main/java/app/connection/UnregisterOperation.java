/*
 * An ApiOperation that unregisters. Its execute passes the client and task source to the
 * unregister callback from its RemoteCall, while the listener holder, features, auto-resolve flag
 * and feature id go to ApiOperation unchanged.
 */
package app.connection;

import app.tasks.TaskCompletionSource;

public final class UnregisterOperation extends ApiOperation {
    public final RegistrationMethods.RemoteCall unregisterMethod;

    public UnregisterOperation(RegistrationMethods.RemoteCall remoteCall, ListenerHolder listenerHolder, common.ClientFeature[] features,
            boolean z, int i) {
        super(listenerHolder, features, z, i);
        this.unregisterMethod = remoteCall;
    }

    @Override
    public final void execute(com.google.android.gms.common.api.if__2.for__2 client, TaskCompletionSource toolbarController) {
        RegistrationMethods.RemoteCall.unregister(this.unregisterMethod).accept(client, toolbarController);
    }
}
