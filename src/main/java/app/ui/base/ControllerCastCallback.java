/*
 * Listener on the remote media client that reacts to its callbacks by refreshing parts of the
 * owning ExpandedControllerActivity through its static helpers. Two callbacks do nothing; the
 * others refresh view state, status or controllers, reset the title text, or close the activity.
 */
package app.ui.base;

import app.cast.framework.StringIds;

public final class ControllerCastCallback implements com.google.android.gms.cast.framework.media.break__2.for__2 {
    public final ExpandedControllerActivity controller;

    public ControllerCastCallback(ExpandedControllerActivity expandedControllerActivity, PlaybackCallbacks callbacks) {
        this.controller = expandedControllerActivity;
    }

    @Override
    public final void catch__3() {
    }

    @Override
    public final void class__3() {
        // While a media session exists the controller is refreshed; otherwise it closes unless told to stay open.
        com.google.android.gms.cast.framework.media.break__2 mediaClient = ExpandedControllerActivity.getRemoteMediaClient(this.controller);
        if (mediaClient != null && mediaClient.throw__3()) {
            // Clearing keepOpen here means a later call that finds no session will finish the
            // activity.
            this.controller.keepOpen = false;
            ExpandedControllerActivity.updateControllers(this.controller);
            ExpandedControllerActivity.updateStatus(this.controller);
            return;
        }
        ExpandedControllerActivity expandedControllerActivity = this.controller;
        if (!expandedControllerActivity.keepOpen) {
            expandedControllerActivity.finish();
        }
    }

    @Override
    public final void for__4() {
    }

    @Override
    public final void if__5() {
        // Delegates entirely to the activity's view-state refresh.
        ExpandedControllerActivity.updateViewState(this.controller);
    }

    @Override
    public final void new__4() {
        ExpandedControllerActivity expandedControllerActivity = this.controller;
        // The title is reset to the fixed titleText string resource.
        ExpandedControllerActivity.getTitleTextView(expandedControllerActivity).setText(expandedControllerActivity.getResources().getString(StringIds.titleText));
    }

    @Override
    public final void super__3() {
        // Only the status is refreshed, not the controllers.
        ExpandedControllerActivity.updateStatus(this.controller);
    }
}
