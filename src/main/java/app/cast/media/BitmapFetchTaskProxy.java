/*
 * Client-side binder proxy for the IFetchBitmapTask interface. fetchBitmap writes the URI into a
 * request parcel, issues transaction code 1, and reads a Bitmap back from the reply.
 */
package app.cast.media;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.internal.cast.e_2;
import com.google.android.gms.internal.cast.if__2;

public final class BitmapFetchTaskProxy extends if__2 implements BitmapFetchTask {
    public BitmapFetchTaskProxy(IBinder binder) {
        super(binder, "com.google.android.gms.cast.framework.media.internal.IFetchBitmapTask");
    }

    @Override
    public final Bitmap fetchBitmap(Uri uri) {
        Parcel data = this.A();
        e_2.try__4(data, uri);
        Parcel reply = this.n1(1, data);
        Bitmap bitmap = (Bitmap) e_2.if__5(reply, Bitmap.CREATOR);
        // The reply is recycled only after the bitmap has been read out of it, because a recycled
        // parcel must not be read.
        reply.recycle();
        return bitmap;
    }
}
