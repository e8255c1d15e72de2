/*
 * Chooses the output from what a GifBitmapWrapper target carries, delegating bitmaps to the
 * transcoder given at construction. Drawable targets are passed back untouched.
 */
package app.transcode;

import app.drawable.ImageResource;
import app.resource.BitmapDrawableResource;
import app.target.Target2;
import app.wrapper.GifBitmapWrapper;

import android.graphics.Bitmap;

/**
 * Transcodes GifBitmapWrapper → ImageResource.
 *
 * If the wrapper holds a Bitmap it is transcoded with the given bitmap transcoder;
 * otherwise the wrapper's drawable resource is returned.
 */
public class GifBitmapWrapperTranscoder implements ResourceTranscoder<GifBitmapWrapper, ImageResource> {
    public final ResourceTranscoder<Bitmap, BitmapDrawableResource> bitmapTranscoder;

    public GifBitmapWrapperTranscoder(ResourceTranscoder<Bitmap, BitmapDrawableResource> bitmapTranscoder) {
        this.bitmapTranscoder = bitmapTranscoder;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public Target2<ImageResource> transcode(Target2<GifBitmapWrapper> toTranscode) {
        GifBitmapWrapper gifBitmap = toTranscode.get();
        Target2<Bitmap> bitmapResource = gifBitmap.getBitmapTarget();

        // A non-null bitmap target wins even if the wrapper also holds a drawable;
        // getDrawableTarget is read only when there is no bitmap.
        if (bitmapResource != null) {
            // The cast goes through raw Target2 because Target2<BitmapDrawableResource> cannot be
            // cast directly to Target2<ImageResource>. Erasure means nothing is checked at run
            // time.
            return (Target2<ImageResource>) (Target2) bitmapTranscoder.transcode(bitmapResource);
        } else {
            // Whatever getDrawableTarget returns, null included, is handed back without a check.
            return (Target2<ImageResource>) (Target2) gifBitmap.getDrawableTarget();
        }
    }

    @Override
    public String getId() {
        return "GifBitmapWrapperDrawableTranscoder.com.bumptech.glide.load.resource.transcode";
    }

}
