/*
 * Delivers a received list to every listener entry queued on its ListenerHolder.
 */
package ads.client;

import listeners.ListenerEntry;
import listeners.ListenerTarget;

import com.google.android.gms.internal.ads.Hj;

import java.util.ArrayList;
import java.util.List;

/** Callback that hands the received list to the queued listener entries. */
public final class ListenerCallback extends Hj {
  public final ListenerHolder owner;

  public ListenerCallback(ListenerHolder owner, EmptyHolder emptyHolder) {
    this.owner = owner;
  }

  @Override
  public final void B5(List list) {
    ListenerHolder listenerHolder = this.owner;
    ArrayList arrayList;
    // Under the holder's lock, the ready and notifying flags are switched and the queue is copied
    // and then emptied. Each queued entry is therefore dispatched once, and entries queued after
    // the copy are not part of this batch.
    synchronized (ListenerHolder.getLock(listenerHolder)) {
      ListenerHolder.setReady(listenerHolder, false);
      ListenerHolder.setNotifying(listenerHolder, true);
      arrayList = new ArrayList(ListenerHolder.getListeners(listenerHolder));
      ListenerHolder.getListeners(listenerHolder).clear();
    }
    // Dispatch runs outside the lock, so listener code never runs while holding it.
    ListenerTarget wrapListeners = ListenerHolder.wrapListeners(list);
    int size = arrayList.size();
    for (int i = 0; i < size; i++) {
      ((ListenerEntry) arrayList.get(i)).dispatch(wrapListeners);
    }
  }
}
