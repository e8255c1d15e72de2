/*
 * Callbacks for media control events: errors, seek completion, status, metadata and playback
 * changes, close requests, and changes to the queue, such as items inserted, preloaded, updated,
 * removed, reset or loaded.
 */
package app.log;

import com.google.android.gms.cast.MediaError;

import java.util.List;

public interface MediaControlListener {
    public void onMediaError(MediaError error);

    public void onSeekComplete();

    public void onItemsInserted(int[] itemIds);

    public void onItemsPreloaded(int[] itemIds);

    public void onQueueUpdated(List itemIds, List items, int index);

    public void onQueueReset();

    public void onQueueLoaded(com.google.android.gms.cast.native__2[] items);

    public void onStatusUpdated();

    public void onCloseRequested();

    public void onMetadataChanged();

    public void onPlaybackComplete();

    public void onItemsRemoved(int[] itemIds);

    public void onItemsUpdated(int[] itemIds, int index);
}
