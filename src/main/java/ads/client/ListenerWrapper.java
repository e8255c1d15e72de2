/*
 * Binds a ListenerTarget to the ListenerHolder passed at construction, and declares no methods of
 * its own.
 */
package ads.client;

import listeners.ListenerTarget;

/** A listener wrapper. */
public final class ListenerWrapper implements ListenerTarget {
  public final ListenerHolder owner;

  public ListenerWrapper(ListenerHolder owner) {
    this.owner = owner;
  }
}
