package app.dispatch;

import java.util.concurrent.Executor;

import executor.MediaPlayerEngine;

public interface TaskDispatcher {
    
    /**
     * Gives the command to the same executor that getSerialExecutor returns.
     */
    void executeSerially(Runnable command);
    
    /**
     * Returns an Executor that runs all tasks on the main thread.
     */
    Executor getMainThreadExecutor();

    /**
     * Returns the executor that {@link #executeSerially} hands tasks to.
     */
    MediaPlayerEngine getSerialExecutor();
}
