/*
 * Holds a fixed amount and, on each click, calls UIMediaController.seekBackward with it;
 * bindSeekBackward creates it with that method's j.
 */
package app.cast.ui;

import android.view.View;

public final class SeekClickListener implements View.OnClickListener {
    public final UIMediaController controller;
    public final long position;

    public SeekClickListener(UIMediaController controller, long position) {
        this.controller = controller;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        controller.seekBackward(view, position);
    }
}
