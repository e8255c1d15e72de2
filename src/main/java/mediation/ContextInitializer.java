package mediation;

import android.content.Context;

/**
 * Hands an Android Context to the implementer so it can initialize.
 */
public interface ContextInitializer {
  /**
   * Passes an Android context instance for initialization.
   *
   * @param context Android context instance.
   */
  public void initialize(Context context);
}
