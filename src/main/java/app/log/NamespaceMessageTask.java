/*
 * Runnable that routes one text message to the handler registered for its namespace on a
 * DeviceChannel. It looks the handler up while holding the lock of the channel's namespace map,
 * and logs a warning when no handler is registered.
 */
package app.log;

public final class NamespaceMessageTask implements Runnable {
    public final DeviceChannel channel;
    public final String namespace;
    public final String message;

    public NamespaceMessageTask(ChannelHost host, DeviceChannel channel, String namespace, String message) {
        this.channel = channel;
        this.namespace = namespace;
        this.message = message;
    }

    @Override
    public final void run() {
        DeviceChannel channel = this.channel;
        String namespace = this.namespace;
        com.google.android.gms.cast.case__2.case__3 handler;
        // Only the lookup sits inside the synchronized block, so the handler runs without holding
        // the map's lock.
        synchronized (DeviceChannel.getNamespaces(channel)) {
            handler = (com.google.android.gms.cast.case__2.case__3) DeviceChannel.getNamespaces(channel).get(namespace);
        }
        if (handler != null) {
            String message = this.message;
            handler.if__5(DeviceChannel.getClient(channel), namespace, message);
        } else {
            DeviceChannel.getLogger().warn("Discarded message for unknown namespace '%s'", namespace);
        }
    }
}
