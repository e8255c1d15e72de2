/*
 * Forwards each click to UIMediaController.stopPlayback; bindStepButton installs it on the bound
 * view.
 */
package app.cast.ui;

import android.view.View;

public final class StopClickListener implements View.OnClickListener {
    public final UIMediaController controller;

    public StopClickListener(UIMediaController controller) {
        this.controller = controller;
    }

    @Override
    public final void onClick(View view) {
        controller.stopPlayback(view);
    }
}
