/*
 * Runnable that hands one DeviceStatus to its DeviceChannel through DeviceChannel.dispatchStatus
 * when run. The host argument is not kept.
 */
package app.log;

public final class StatusDispatchTask implements Runnable {
    public final DeviceChannel channel;
    public final DeviceStatus status;

    public StatusDispatchTask(ChannelHost host, DeviceChannel channel, DeviceStatus status) {
        this.channel = channel;
        this.status = status;
    }

    @Override
    public final void run() {
        DeviceChannel.dispatchStatus(channel, status);
    }
}
