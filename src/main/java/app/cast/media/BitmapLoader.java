/*
 * Loads one bitmap per URI on a background task and keeps the result. load starts an
 * ImageFetchTask when the URI changes and passes the loader itself to that task. storeBitmap
 * caches a result, marks it loaded and notifies the callback. reset cancels any running task and
 * clears the URI and cached bitmap, and release also drops the callback.
 */
package app.cast.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;

public final class BitmapLoader {
    public final Context context;
    public FetchState fetchState;

    public final com.google.android.gms.cast.framework.media.for__2 mediaOptions;
    public Bitmap bitmap;
    public BitmapFetchCallback callback;
    public ImageFetchTask fetchTask;
    public boolean loaded;
    public Uri uri;

    public BitmapLoader(Context context) {
        this(context, new com.google.android.gms.cast.framework.media.for__2(-1, 0, 0));
    }

    public BitmapLoader(Context context, com.google.android.gms.cast.framework.media.for__2 mediaOptions) {
        this.context = context;
        this.mediaOptions = mediaOptions;
        this.fetchState = new FetchState();
        // No task exists yet, so reset here only puts the URI, bitmap and loaded flag into the
        // unloaded state.
        reset();
    }

    public final void reset() {
        if (this.fetchTask != null) {
            this.fetchTask.cancel(true);
            this.fetchTask = null;
        }
        this.uri = null;
        this.bitmap = null;
        this.loaded = false;
    }

    public final void storeBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        this.loaded = true;
        if (this.callback != null) {
            this.callback.onBitmapFetched(this.bitmap);
        }
        // The task reference is cleared after the callback runs, so a later reset does not try to
        // cancel a task that has already finished.
        this.fetchTask = null;
    }

    public final void release() {
        reset();
        this.callback = null;
    }

    public final void setCallback(BitmapFetchCallback callback) {
        this.callback = callback;
    }

    /**
     * Returns true when there is nothing to wait for. A null URI clears state and returns true.
     * The same URI as before returns whether its bitmap has arrived. A new URI starts a fetch and
     * returns false.
     */
    public final boolean load(Uri uri) {
        if (uri == null) {
            reset();
            return true;
        } else if (!uri.equals(this.uri)) {
            reset();
            this.uri = uri;
            // If either option value is 0, the task gets 0 and 0 for those two arguments;
            // otherwise both option values are passed through. The remaining arguments are fixed
            // constants and this loader.
            this.fetchTask = this.mediaOptions.finally__3() == 0 || this.mediaOptions.default__3() == 0 ?
                    new ImageFetchTask(this.context, 0, 0, false, 2097152L, 5, 333, 10000, this, null) :
                    new ImageFetchTask(this.context, this.mediaOptions.finally__3(), this.mediaOptions.default__3(), false, 2097152L, 5, 333, 10000, this, null);
            ImageFetchTask task = (ImageFetchTask) com.google.android.gms.common.internal.while__2.const__3(this.fetchTask);
            // Running on the shared thread pool instead of the serial default executor lets
            // fetches from several loaders proceed at the same time.
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Uri[]{com.google.android.gms.common.internal.while__2.const__3(this.uri)});
            return false;
        } else {
            return this.loaded;
        }
    }
}
