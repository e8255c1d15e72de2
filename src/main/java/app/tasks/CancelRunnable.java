/*
 * Runs on CancelDispatcher's executor. It takes that dispatcher's lock and calls onCanceled only
 * if a listener is still set, so the callback runs while holding the lock.
 */
package app.tasks;

public final class CancelRunnable implements Runnable {
    public final CancelDispatcher source;

    public CancelRunnable(CancelDispatcher source) {
        this.source = source;
    }

    @Override
    public final void run() {
        synchronized (CancelDispatcher.getLock(this.source)) {
            if (CancelDispatcher.getListener(this.source) != null) {
                CancelDispatcher.getListener(this.source).onCanceled();
            }
        }
    }
}
