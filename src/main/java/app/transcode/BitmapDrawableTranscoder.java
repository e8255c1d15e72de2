/*
 * Turns a Bitmap target into a drawable target in two wraps. The stored Resources and bitmap pool
 * are held from construction and supplied to each result.
 */
package app.transcode;

import app.pool.BitmapPool;
import app.resource.BitmapDrawableResource;
import app.resource.MediaPlayerEngine;
import app.target.Target2;

import android.content.res.Resources;
import android.graphics.Bitmap;

/**
 * Transcodes Bitmap → BitmapDrawableResource.
 *
 * Wraps the decoded Bitmap in a BitmapDrawableResource, then wraps that in a
 * MediaPlayerEngine together with the bitmap pool.
 */
public class BitmapDrawableTranscoder implements ResourceTranscoder<Bitmap, BitmapDrawableResource> {
    public final BitmapPool bitmapPool;

    public BitmapDrawableTranscoder(Resources resources, BitmapPool bitmapPool) {
        this.resources = resources;
        this.bitmapPool = bitmapPool;
    }

    @Override
    public Target2<BitmapDrawableResource> transcode(Target2<Bitmap> toTranscode) {
        // get() is called on the input target, so a null toTranscode throws NullPointerException
        // before anything is built.
        BitmapDrawableResource drawable = new BitmapDrawableResource(resources, toTranscode.get());
        return new MediaPlayerEngine(drawable, bitmapPool);
    }

    @Override
    public String getId() {
        // The id is a fixed literal, identical for every instance whatever Resources or pool it
        // holds.
        return "GlideBitmapDrawableTranscoder.com.bumptech.glide.load.resource.transcode";
    }

    /**
     * It is declared below the methods but assigned in the constructor like bitmapPool; field
     * order within a class has no effect in Java.
     */
    public final Resources resources;
}
