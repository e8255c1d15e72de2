/*
 * Relays each foreground/background change to the manager's handler as message 1 carrying the
 * boolean, so the change is handled on that handler's thread rather than the caller's.
 */
package app.connection;

public final class BackgroundStateForwarder implements ForegroundTracker.BackgroundListener {
    public final GoogleApiManager manager;

    public BackgroundStateForwarder(GoogleApiManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onBackgroundStateChanged(boolean background) {
        GoogleApiManager.getHandler(this.manager).sendMessage(GoogleApiManager.getHandler(this.manager).obtainMessage(1, Boolean.valueOf(background)));
    }
}
