/*
 * Runnable that, when run, passes null to ListenerHolder.setCallback for its owner, clearing that
 * callback.
 */
package ads.client;

/** Class that clears the callback. */
public final class ClearRunnable implements Runnable {
  public final ListenerHolder owner;

  public ClearRunnable(ListenerHolder owner, String string) {
    this.owner = owner;
  }

  @Override
  public final void run() {
    ListenerHolder.setCallback(owner, null);
  }
}
