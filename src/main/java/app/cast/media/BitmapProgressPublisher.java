/*
 * Binder interface that reports fetch progress as a progress value and a total.
 */
package app.cast.media;

import android.os.IInterface;

public interface BitmapProgressPublisher extends IInterface {
    void onProgress(long progress, long total);
}
