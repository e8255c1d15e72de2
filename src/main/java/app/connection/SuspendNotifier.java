/*
 * Runnable that ClientConnectionManager posts to its handler when a suspension callback arrives on
 * another thread; it replays the suspension with the same cause on the handler's looper.
 */
package app.connection;

public final class SuspendNotifier implements Runnable {

    public final ClientConnectionManager manager;
    public final int cause;

    public SuspendNotifier(ClientConnectionManager manager, int cause) {
        this.manager = manager;
        this.cause = cause;
    }

    @Override
    public final void run() {
        ClientConnectionManager.dispatchConnectionSuspended(this.manager, this.cause);
    }
}
