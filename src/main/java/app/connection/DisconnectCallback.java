/*
 * When sign-out completes, posts a task to the manager's main handler, so the disconnect runs on
 * that handler's thread and not inside this callback.
 */
package app.connection;

import com.google.android.gms.common.internal.BaseGmsClient;

public final class DisconnectCallback implements BaseGmsClient.SignOutCallbacks {
    public final ClientConnectionManager client;

    public DisconnectCallback(ClientConnectionManager clientConnectionManager) {
        this.client = clientConnectionManager;
    }

    @Override
    public final void onSignOutComplete() {
        Handlers.getMainHandler(this.client.manager).post(new SignOutDisconnectTask(this));
    }
}
