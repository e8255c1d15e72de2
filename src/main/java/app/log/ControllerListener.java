/*
 * Callback interface through which a cast device controller reports connection changes, launch
 * results, device status, volume, input and standby changes, namespace messages, and per-request
 * acks and completions.
 */
package app.log;

import android.os.IInterface;

public interface ControllerListener extends IInterface {
    void onAckReceived(String namespace, long requestId);

    /**
     * The arguments are listed in the order ControllerListenerStub reads them from the parcel for
     * transaction code 2.
     */
    void onApplicationConnected(com.google.android.gms.cast.try__2 metadata, String sessionId, String statusText, boolean flag);

    void onApplicationDisconnected(int value);

    void onApplicationLaunched(ApplicationLaunchResult result);

    void onBinaryMessageReceived(String namespace, byte[] payload);

    void onDisconnectedWithError(int value);

    void onErrorReceived(int value);

    void onInputStateChanged(int value);

    void onRequestCompleted(String namespace, long requestId, int status);

    void onSessionError(int value);

    void onStandbyChanged(int value);

    void onStatusChanged(DeviceStatus status);

    void onStopResult(int value);

    void onTextMessageReceived(String namespace, String message);

    void onVolumeChanged(String name, double volume, boolean flag);
}
