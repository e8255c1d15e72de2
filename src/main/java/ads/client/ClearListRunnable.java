/*
 * Runnable that, when run, passes null to ListenerHolder.setListener for its owner, clearing that
 * listener.
 */
package ads.client;

/** Class that clears the listener. */
public final class ClearListRunnable implements Runnable {
  public final ListenerHolder owner;

  public ClearListRunnable(ListenerHolder owner, String string) {
    this.owner = owner;
  }

  @Override
  public final void run() {
    ListenerHolder.setListener(owner, null);
  }
}
