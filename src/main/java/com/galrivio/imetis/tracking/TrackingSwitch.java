/*
 * Switch contract for turning tracking on with start and off with stop.
 */
package com.galrivio.imetis.tracking;

public interface TrackingSwitch {

    void start();

    void stop();

}
