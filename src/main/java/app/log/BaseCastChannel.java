/*
 * Keeps a list of request trackers for a media channel that many threads can share, and can fail
 * every tracker at once with code 2002. Trackers are only added here and are never removed, so a
 * later failure reaches every tracker added before it.
 */
package app.log;

import com.google.android.gms.common.util.VisibleForTesting;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

@VisibleForTesting
public class BaseCastChannel
extends MediaChannelBase {
    /**
     * A synchronized list: each single call is locked, but iterating over it needs the caller to
     * hold the list's own lock.
     */
    public final List<RequestTracker> listeners;

    public BaseCastChannel(String namespace, String tag, String prefix) {
        super(namespace, "MediaControlChannel", null);
        this.listeners = Collections.synchronizedList(new ArrayList<RequestTracker>());
    }

    /**
     * Returns the live list, not a copy, so callers that iterate it must synchronize on it as
     * notifyListenersOfError does.
     */
    public final List<RequestTracker> getListeners() {
        return this.listeners;
    }

    public final void notifyListenersOfError() {
        List<RequestTracker> list = this.listeners;
        // Holding the list's lock keeps an addListener on another thread from changing the list
        // mid-loop and making the iterator throw ConcurrentModificationException.
        synchronized (list) {
            Iterator<RequestTracker> iterator = this.listeners.iterator();
            while (iterator.hasNext()) {
                iterator.next().fail(2002);
            }
            return;
        }
    }

    public final void addListener(RequestTracker requestTracker) {
        this.listeners.add(requestTracker);
    }
}
