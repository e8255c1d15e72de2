/*
 * Runnable that, when run, delivers one application launch result to its DeviceChannel through
 * DeviceChannel.dispatchLaunchResult. The host argument is accepted but not stored.
 */
package app.log;

public final class LaunchResultTask implements Runnable {
    public final DeviceChannel channel;
    public final ApplicationLaunchResult launchResult;

    public LaunchResultTask(ChannelHost host, DeviceChannel channel, ApplicationLaunchResult launchResult) {
        this.channel = channel;
        this.launchResult = launchResult;
    }

    @Override
    public final void run() {
        DeviceChannel.dispatchLaunchResult(channel, launchResult);
    }
}
