/*
 * Receives progress reports over binder and relays each pair, as a two-element Long array, to
 * ImageFetchTask.postProgress for the task it was built with.
 */
package app.cast.media;

public final class BitmapProgressPublisherImpl extends BitmapProgressPublisherStub {
    public final ImageFetchTask fetchTask;

    public BitmapProgressPublisherImpl(ImageFetchTask fetchTask, MediaFetchFlags flags) {
        this.fetchTask = fetchTask;
    }

    @Override
    public final void onProgress(long progress, long total) {
        ImageFetchTask.postProgress(this.fetchTask, new Long[]{Long.valueOf(progress), Long.valueOf(total)});
    }
}
