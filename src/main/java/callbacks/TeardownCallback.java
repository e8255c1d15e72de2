/*
 * Adds onDestroy to the callbacks inherited from EventCallback.
 */
package callbacks;

public interface TeardownCallback extends EventCallback {
	void onDestroy();
}
