/*
 * Encodes a bitmap as JPEG at quality 90 into memory. Recycling happens after encoding, so the
 * bytes are complete, but the bitmap can't be used afterwards.
 */
package app.wechat;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public final class BitmapUtil {

    /**
     * The bitmap as JPEG bytes; the bitmap is recycled afterwards when asked.
     */
    public static byte[] compress(Bitmap bitmap, boolean recycle) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        if (recycle) {
            bitmap.recycle();
        }
        return out.toByteArray();
    }
}
