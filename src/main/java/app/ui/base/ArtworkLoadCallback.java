/*
 * Handles the result of an artwork bitmap fetch. When a bitmap arrives, it hides the controller's
 * placeholder view and shows the bitmap in the controller's image view.
 */
package app.ui.base;

import android.annotation.TargetApi;
import android.graphics.Bitmap;

import app.cast.media.BitmapFetchCallback;

public final class ArtworkLoadCallback implements BitmapFetchCallback {
    public final ExpandedControllerActivity controller;

    public ArtworkLoadCallback(ExpandedControllerActivity controllerActivity) {
        this.controller = controllerActivity;
    }

    @TargetApi(23)
    @Override
    public final void onBitmapFetched(Bitmap bitmap) {
        // A null bitmap leaves both views unchanged.
        if (bitmap != null) {
            if (ExpandedControllerActivity.getPlaceholderView(this.controller) != null) {
                // Visibility 8 is View.GONE and 0 is View.VISIBLE; each view is null-checked on
                // its own, so either may be absent.
                ExpandedControllerActivity.getPlaceholderView(this.controller).setVisibility(8);
            }
            if (ExpandedControllerActivity.getImageView(this.controller) != null) {
                ExpandedControllerActivity.getImageView(this.controller).setVisibility(0);
                ExpandedControllerActivity.getImageView(this.controller).setImageBitmap(bitmap);
            }
        }
    }
}
