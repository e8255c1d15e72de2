/*
 * Fetches a bitmap for the overlay, blurs it with RenderScript when the signal config allows, and
 * hands the resulting drawable to a BackgroundSetter that installs it as the hosting activity's
 * window background. Blurring needs allowOptOut to be true and the scale, used as the radius, to
 * lie above 0 and at most 25. A RuntimeException thrown while blurring falls back to the plain
 * bitmap.
 */
package ads.overlay;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import ads.webview.AdServices;
import ads.webview.SignalConfig;

import com.google.android.gms.ads.internal.util.O_2;

public final class BlurBackgroundTask extends com.google.android.gms.ads.internal.util.private__2 {
    public final OverlayActivityBase activity;

    public BlurBackgroundTask(OverlayActivityBase activity, OverlayToken token) {
        this.activity = activity;
    }

    @Override
    public final void if__5() {
        Bitmap bitmap = AdServices.getWebViewHelper().if__5(this.activity.adConfig.signalConfig.minVersion);
        // A null bitmap posts nothing, so the window background stays as it was.
        if (bitmap != null) {
            AdServices.getContentHelper();
            SignalConfig signalConfig = this.activity.adConfig.signalConfig;
            boolean enable = signalConfig.allowOptOut;
            float radius = signalConfig.scale;
            Context context = this.activity.activity;
            BitmapDrawable bitmapDrawable;
            // ScriptIntrinsicBlur takes radii only in (0, 25], so a radius of 0 or 30 skips
            // blurring and wraps the bitmap unchanged.
            if (!enable || radius <= 0.0F || radius > 25.0F) {
                bitmapDrawable = new BitmapDrawable(context.getResources(), bitmap);
            } else {
                try {
                    // Input and output allocations are backed by two separate bitmaps of the
                    // source's size, and the blurred pixels end up in bitmap2.
                    Bitmap copy = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth(), bitmap.getHeight(), false);
                    Bitmap bitmap2 = Bitmap.createBitmap(copy);
                    RenderScript rs = RenderScript.create(context);
                    ScriptIntrinsicBlur theIntrinsic = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
                    Allocation tmpIn = Allocation.createFromBitmap(rs, copy);
                    Allocation tmpOut = Allocation.createFromBitmap(rs, bitmap2);
                    theIntrinsic.setRadius(radius);
                    theIntrinsic.setInput(tmpIn);
                    theIntrinsic.forEach(tmpOut);
                    tmpOut.copyTo(bitmap2);
                    bitmapDrawable = new BitmapDrawable(context.getResources(), bitmap2);
                } catch (RuntimeException e) {
                    bitmapDrawable = new BitmapDrawable(context.getResources(), bitmap);
                }
            }
            // The drawable is applied later through this post rather than directly from this
            // method.
            O_2.const__3.post(new BackgroundSetter(this, bitmapDrawable));
        }
    }
}
