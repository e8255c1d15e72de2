/*
 * Disconnects the manager's client when run, with a message built from the client's class name
 * saying it was signed out. DisconnectCallback posts this task after sign-out completes.
 */
package app.connection;

public final class SignOutDisconnectTask implements Runnable {
    public final DisconnectCallback handler;

    public SignOutDisconnectTask(DisconnectCallback disconnectCallback) {
        this.handler = disconnectCallback;
    }

    @Override
    public final void run() {
        ClientConnectionManager client = this.handler.client;
        ClientConnectionManager.getClientOf(client).disconnect(
                ClientConnectionManager.getClientOf(client).getClass().getName() + " disconnecting because it was signed out.");
    }
}
