package app.factory;

/** Holder of the singleton instance of {@link EventMessageEncoderFactory}. */
public final class EncoderFactoryHolder {
  /**
   * The JVM creates this once, at class initialization, which is thread-safe.
   */
  public static final EventMessageEncoderFactory INSTANCE = new EventMessageEncoderFactory();
}
