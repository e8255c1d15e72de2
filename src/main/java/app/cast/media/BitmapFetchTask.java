/*
 * Binder interface with one call that returns a bitmap for a URI.
 */
package app.cast.media;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.IInterface;

public interface BitmapFetchTask extends IInterface {
    Bitmap fetchBitmap(Uri uri);
}
