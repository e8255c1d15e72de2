/*
 * When run, sends a new StatusParcel with code 4 to the binding's status notifier.
 */
package app.connection;

public final class StatusNotifyTask implements Runnable {
    public final ToastBinding owner;

    public StatusNotifyTask(ToastBinding toastBinding) {
        this.owner = toastBinding;
    }

    @Override
    public final void run() {
        ToastBinding.getStatusNotifier(this.owner).notifyStatus(new common.StatusParcel(4));
    }
}
