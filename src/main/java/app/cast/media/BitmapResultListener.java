/*
 * Forwards each fetched bitmap to its BitmapFetchService through the static notifyBitmap, always
 * passing the value 3.
 */
package app.cast.media;

import android.graphics.Bitmap;

/**
 * A callback that handles a bitmap result.
 */
public final class BitmapResultListener implements BitmapFetchCallback {
  public final BitmapFetchService service;

  public BitmapResultListener(BitmapFetchService svc) {
    this.service = svc;
  }

  @Override
  public final void onBitmapFetched(Bitmap bitmap) {
    BitmapFetchService.notifyBitmap(service, bitmap, 3);
  }
}
