/*
 * On each run, this timer task posts a TimerTickRunnable to a handler on the main looper. That
 * runnable then updates the controller's progress from the stored media client, so the timer
 * thread itself touches no views.
 */
package app.ui.base;

import android.os.Looper;

import com.google.android.gms.internal.cast.D_2;

import java.util.TimerTask;

public final class ProgressTimerTask
        extends TimerTask {
    public final ExpandedControllerActivity controller;
    public final com.google.android.gms.cast.framework.media.break__2 remoteClient;

    public ProgressTimerTask(ExpandedControllerActivity controllerActivity, com.google.android.gms.cast.framework.media.break__2 mediaClient) {
        this.controller = controllerActivity;
        this.remoteClient = mediaClient;
    }

    @Override
    public final void run() {
        // Progress updates have to run on the main thread.
        D_2 handler = new D_2(Looper.getMainLooper());
        // A fresh runnable is made on each tick and reads the controller and client back from this
        // task.
        TimerTickRunnable timerTickRunnable = new TimerTickRunnable(this);
        handler.post(timerTickRunnable);
    }
}
