/*
 * Forwards each click on the bound view to UIMediaController.clearRemoteQueue, passing the clicked
 * view along.
 */
package app.cast.ui;

import android.view.View;

public final class ActionClickListener implements View.OnClickListener {
    public final UIMediaController controller;

    public ActionClickListener(UIMediaController controller) {
        this.controller = controller;
    }

    @Override
    public final void onClick(View view) {
        controller.clearRemoteQueue(view);
    }
}
