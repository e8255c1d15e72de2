/*
 * Implements TaskDispatcher with two paths. executeSerially hands commands to a MediaPlayerEngine
 * that wraps the constructor's executor. mainThreadExecutor and postToMainThread queue runnables
 * on a Handler bound to the main looper.
 */
package app.dispatch;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import executor.MediaPlayerEngine;

public class MainThreadDispatcher implements TaskDispatcher {

    public final MediaPlayerEngine serialExecutor;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Adapts the Executor interface to postToMainThread, so code that takes an Executor can run
     * work on the main thread; execute returns at once without waiting for the task.
     */
    public final Executor mainThreadExecutor = new Executor() {
        @Override
        public void execute(Runnable task) {
            postToMainThread(task);
        }
    };

    public MainThreadDispatcher(Executor executor) {
        serialExecutor = new MediaPlayerEngine(executor);
    }

    @Override
    public void executeSerially(Runnable command) {
        serialExecutor.execute(command);
    }

    @Override
    public Executor getMainThreadExecutor() {
        return mainThreadExecutor;
    }

    @Override
    public MediaPlayerEngine getSerialExecutor() {
        return serialExecutor;
    }

    public void postToMainThread(Runnable r) {
        mainHandler.post(r);
    }
}
