/*
 * Callbacks for a Cast session: connect, disconnect, and the name of the receiving device to show.
 */
package com.drabevel.phone.play;

/** Told when a Cast session starts or ends, and the name of the device cast to. */
public interface CastListener {
    void onCastConnected();

    void onCastDisconnected();

    void setCastDeviceName(String deviceName);
}
