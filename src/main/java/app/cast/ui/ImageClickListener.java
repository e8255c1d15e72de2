/*
 * Forwards each click to UIMediaController.togglePlayback; the clicked view is cast to ImageView,
 * so it must be one.
 */
package app.cast.ui;

import android.view.View;
import android.widget.ImageView;

public final class ImageClickListener implements View.OnClickListener {
    public final UIMediaController controller;

    public ImageClickListener(UIMediaController controller) {
        this.controller = controller;
    }

    @Override
    public final void onClick(View view) {
        controller.togglePlayback((ImageView) view);
    }
}
