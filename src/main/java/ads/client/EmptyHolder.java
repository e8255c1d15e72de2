package ads.client;

/** Empty holder for the listener. */
public final class EmptyHolder {
  /** Dummy constructor. */
  public EmptyHolder() {}
}
