/*
 * A Runnable that calls ClientConnectionManager.runRegisterListeners for its manager, so that work
 * can be posted and run later.
 */
package app.connection;

public final class DispatchTask implements Runnable {
    public final ClientConnectionManager client;

    public DispatchTask(ClientConnectionManager clientConnectionManager) {
        this.client = clientConnectionManager;
    }

    @Override
    public final void run() {
        ClientConnectionManager.runRegisterListeners(this.client);
    }
}
