/*
 * Receives every event the bus posts, whatever its type.
 */
package com.drabevel.phone.base.event;

/** A receiver of the DF app's events. */
public interface EventListener {
    /**
     * Does nothing by default, so an implementer picks out the event types it needs.
     */
    default void onEvent(Object event) {
    }
}
