/*
 * Groups the operation, the listener operation and a Runnable kept as the unregister task into one
 * registration record. It does no work itself.
 */
package app.connection;

public final class RegistrationHolder {
    public final ApiOperation apiOperation;
    public final ListenerOperation listenerOperation;
    public final Runnable unregisterTask;

    public RegistrationHolder(ApiOperation apiOperation, ListenerOperation listenerOperation, Runnable runnable) {
        this.apiOperation = apiOperation;
        this.listenerOperation = listenerOperation;
        this.unregisterTask = runnable;
    }
}
