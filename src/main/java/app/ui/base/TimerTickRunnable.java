/*
 * Main-thread step of the progress timer that runs the controller's progress update with the media
 * client held by its ProgressTimerTask.
 */
package app.ui.base;

public final class TimerTickRunnable implements Runnable {
    public final ProgressTimerTask timerTask;

    public TimerTickRunnable(ProgressTimerTask progressTimerTask) {
        this.timerTask = progressTimerTask;
    }

    @Override
    public final void run() {
        // Both values are read from the task at run time rather than copied here.
        ExpandedControllerActivity expandedControllerActivity = this.timerTask.controller;
        ExpandedControllerActivity.updateProgress(expandedControllerActivity, this.timerTask.remoteClient);
    }
}
