/*
 * Holds task dispatchers in a lazily created FIFO queue and drains them for a task. The running
 * flag lets only one thread drain at a time, so a concurrent dispatch returns at once. Dispatchers
 * enqueued during a drain are picked up by the same loop.
 */
package app.tasks;

import java.util.ArrayDeque;
import java.util.Queue;

public final class ListenerQueue {
    public final Object lock = new Object();
    public Queue listeners;
    public boolean running;

    public final void enqueue(TaskDispatcher listener) {
        synchronized (this.lock) {
            if (this.listeners == null) {
                this.listeners = new ArrayDeque();
            }
            this.listeners.add(listener);
        }
    }

    public final void dispatch(Task task) {
        synchronized (this.lock) {
            // A null queue means nothing was ever enqueued.
            if (this.listeners == null || this.running) {
                return;
            }
            this.running = true;
        }
        // Listeners are invoked outside the lock; only polling the queue is synchronized.
        while (true) {
            TaskDispatcher listener;
            synchronized (this.lock) {
                listener = (TaskDispatcher) this.listeners.poll();
                if (listener == null) {
                    // Clearing running in the same locked step as the empty poll means anything
                    // enqueued afterwards is drained by the next dispatch call.
                    this.running = false;
                    return;
                }
            }
            listener.dispatch(task);
        }
    }
}
