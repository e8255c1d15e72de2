package app.text2;

/**
 * A value with a name.
 */
public final class NamedValue implements Marker {
  /**
   * Both fields are final and set once; label is stored as given, including null.
   */
  public final String label;
  public final int count;

  public NamedValue(String label, int count) {
    this.label = label;
    this.count = count;
  }
}
