/*
 * Task subclass whose case__4 callback refreshes the owning controller's controls through
 * ExpandedControllerActivity.updateControllers.
 */
package app.ui.base;

public final class ControllerUpdateTask
        extends com.google.android.gms.cast.case__2.try__2 {
    public final ExpandedControllerActivity controller;

    public ControllerUpdateTask(ExpandedControllerActivity expandedControllerActivity) {
        this.controller = expandedControllerActivity;
    }

    @Override
    public final void case__4() {
        ExpandedControllerActivity.updateControllers(this.controller);
    }
}
