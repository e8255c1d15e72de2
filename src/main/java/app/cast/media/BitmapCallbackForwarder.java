/*
 * Forwards each fetched bitmap to the held BitmapFetchService: the bitmap first goes through
 * BitmapFetchService.copyBitmap, and the result is then passed to deliver along with the service
 * and 0.
 */
package app.cast.media;

import android.graphics.Bitmap;

public final class BitmapCallbackForwarder implements BitmapFetchCallback {
    public final BitmapFetchService service;

    public BitmapCallbackForwarder(BitmapFetchService service) {
        this.service = service;
    }

    @Override
    public final void onBitmapFetched(Bitmap bitmap) {
        Bitmap bmp = BitmapFetchService.copyBitmap(bitmap);
        BitmapFetchService.deliver(this.service, bmp, 0);
    }
}
