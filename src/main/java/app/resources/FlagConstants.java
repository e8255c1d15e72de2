package app.resources;

/**
 * A collection of constants.
 */
public class FlagConstants {
  /**
   * These are compile-time constants, so any change needs callers to be recompiled.
   */
  public static final int forFlag = 3;
  public static final int ifFlag = 0;
  public static final int newFlag = 4;
  public static final int tryFlag = 15;
}
