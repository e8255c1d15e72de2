/*
 * Single-method callback that BitmapLoader.storeBitmap invokes with the stored bitmap.
 */
package app.cast.media;

import android.graphics.Bitmap;

public interface BitmapFetchCallback {
    void onBitmapFetched(Bitmap bitmap);
}
