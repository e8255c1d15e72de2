/*
 * Forwards each click to UIMediaController.showTracksChooser, which opens the tracks dialog only
 * when the activity type allows.
 */
package app.cast.ui;

import android.view.View;

public final class TracksClickListener implements View.OnClickListener {
    public final UIMediaController controller;

    public TracksClickListener(UIMediaController controller) {
        this.controller = controller;
    }

    @Override
    public final void onClick(View view) {
        controller.showTracksChooser(view);
    }
}
