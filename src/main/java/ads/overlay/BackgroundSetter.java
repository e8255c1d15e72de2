/*
 * Runnable that sets the hosting activity's window background to the drawable it was given;
 * BlurBackgroundTask posts it instead of setting the background directly.
 */
package ads.overlay;

import android.graphics.drawable.Drawable;

public final class BackgroundSetter implements Runnable {
    public final BlurBackgroundTask task;
    public final Drawable drawable;

    public BackgroundSetter(BlurBackgroundTask task, Drawable drawable) {
        this.task = task;
        this.drawable = drawable;
    }

    @Override
    public final void run() {
        task.activity.activity.getWindow().setBackgroundDrawable(drawable);
    }
}
