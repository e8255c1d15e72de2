/*
 * Click handler that forwards a press to the controller's remote media client, but only while the
 * controller's play button is clickable.
 */
package app.ui.base;

import android.view.View;

public final class ControlClickListener implements View.OnClickListener {
    public final ExpandedControllerActivity controller;

    public ControlClickListener(ExpandedControllerActivity controllerActivity) {
        this.controller = controllerActivity;
    }

    @Override
    public final void onClick(View view) {
        com.google.android.gms.cast.framework.media.break__2 mediaClient;
        // Clickability is tested first, so a non-clickable button never looks up the client; a
        // null client ignores the click.
        if (ExpandedControllerActivity.getPlayButton(this.controller).isClickable() && (mediaClient = ExpandedControllerActivity.getRemoteMediaClient(this.controller)) != null) {
            mediaClient.synchronized__3();
        }
    }
}
