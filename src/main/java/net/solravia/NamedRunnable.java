/*
 * Lets background work show a descriptive thread name while it runs. The name is formatted once,
 * at construction, from a format string and its arguments.
 */
package net.solravia;

import okhttp3.internal.Util;

// Runs execute() with the current thread temporarily renamed.
public abstract class NamedRunnable implements Runnable {
    public final String name;

    public abstract void execute();

    public NamedRunnable(String format, Object... args) {
        this.name = Util.format(format, args);
    }

    @Override
    public final void run() {
        Thread currentThread = Thread.currentThread();
        String name = currentThread.getName();
        currentThread.setName(this.name);
        try {
            execute();
        } finally {
            // Sits in finally so the previous name is restored even when execute throws.
            currentThread.setName(name);
        }
    }
}
