package mediation;

/**
 * Receives each change to the immersive mode setting.
 */
public interface ImmersiveModeListener {

  /**
   * Called when the immersive mode setting is changed.
   *
   * @param enabled whether immersive mode is enabled.
   */
  public void onImmersiveModeUpdated(boolean enabled);
}
