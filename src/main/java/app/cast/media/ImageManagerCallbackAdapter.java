/*
 * Listener adapter whose five callback overrides each call setEnabled(false) on the held
 * BitmapFetchService, so any of those events switches the service off.
 */
package app.cast.media;

public final class ImageManagerCallbackAdapter extends com.google.android.gms.cast.framework.media.break__2.if__2 {

    /**
     * Target of every override; set once in the constructor.
     */
    public final BitmapFetchService imageManager;

    public ImageManagerCallbackAdapter(BitmapFetchService imageManager, MediaFetchStates remoteMediaClient) {
        this.imageManager = imageManager;
    }

    @Override
    public final void case__4() {
        this.imageManager.setEnabled(false);
    }

    @Override
    public final void goto__4() {
        this.imageManager.setEnabled(false);
    }

    @Override
    public final void if__5() {
        this.imageManager.setEnabled(false);
    }

    @Override
    public final void new__4() {
        this.imageManager.setEnabled(false);
    }

    @Override
    public final void try__4() {
        this.imageManager.setEnabled(false);
    }
}
