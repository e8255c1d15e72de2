/*
 * Deprecated contract for receiving resume, pause and destroy lifecycle events.
 */
package mediation;

@Deprecated
public interface AdLifecycleListener {

  void onResume();

  void onPause();

  void onDestroy();
}
