/*
 * Callback contract with two no-argument notifications, one for a finished load and one for a
 * failed load.
 */
package ads.webview;

public interface LoadCallback {

  void onLoaded();

  void onFailed();
}
