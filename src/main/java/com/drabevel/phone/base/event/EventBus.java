/*
 * Delivers events to registered objects that implement EventListener, synchronously, on the
 * posting thread. Registration and removal lock on the bus, and post works on a copy taken under
 * that lock.
 */
package com.drabevel.phone.base.event;

import java.util.ArrayList;
import java.util.List;

/** The DF app's in-process events: each posted event goes to the registered listeners. */
public class EventBus {
    private static final EventBus instance = new EventBus();
    private final List<Object> subscribers = new ArrayList<>();

    public static EventBus getInstance() { return instance; }

    public synchronized void register(Object subscriber) {
        // contains uses equals, so registering the same subscriber again adds nothing and it still
        // gets each event once.
        if (!subscribers.contains(subscriber)) {
            subscribers.add(subscriber);
        }
    }

    public synchronized void unregister(Object subscriber) {
        subscribers.remove(subscriber);
    }

    public void post(Object event) {
        List<Object> copy;
        synchronized (this) {
            // Delivery runs on a copy outside the lock, so a listener may register or unregister
            // during onEvent without a ConcurrentModificationException, and a slow listener does
            // not block the bus.
            copy = new ArrayList<>(subscribers);
        }
        for (Object subscriber : copy) {
            // Any registered object may be passed, but only EventListener implementations receive
            // events, in the order they registered.
            if (subscriber instanceof EventListener) {
                ((EventListener) subscriber).onEvent(event);
            }
        }
    }
}
