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
  /** Data-binding variable ids: 0 is the whole-object change a LiveData reports; the rest name binding variables. */
  public static final int _all = 0;
  public static final int all = _all;
  public static final int listener = forFlag;
  public static final int viewModel = tryFlag;
  public static final int uiState = 16;
}
