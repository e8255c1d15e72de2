/*
 * Runs the app's tasks one after another on a single shared background thread, which is made
 * lazily by the first start or execute.
 */
package com.drabevel.phone.module.task.scheduler;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The DF app's background tasks: one worker thread, started with the app. */
public class TaskManager {
    private static final TaskManager instance = new TaskManager();
    private ExecutorService executor;

    public static TaskManager getInstance() { return instance; }

    public synchronized void start() {
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor();
        }
    }

    /**
     * Calls start first, so a task still gets a thread even if the app never started the manager;
     * tasks run in the order given.
     */
    public synchronized void execute(Runnable task) {
        start();
        executor.execute(task);
    }
}
