/*
 * Forwards each click to UIMediaController.openExpandedControls, which starts the activity named
 * in the cast options when one is set.
 */
package app.cast.ui;

import android.view.View;

public final class ExpandedControlsClickListener implements View.OnClickListener {
    public final UIMediaController controller;

    public ExpandedControlsClickListener(UIMediaController controller) {
        this.controller = controller;
    }

    @Override
    public final void onClick(View view) {
        controller.openExpandedControls(view);
    }
}
