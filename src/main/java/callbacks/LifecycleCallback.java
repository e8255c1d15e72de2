/*
 * Adds onCreate to the callbacks inherited from EventCallback.
 */
package callbacks;

public interface LifecycleCallback extends EventCallback {
	void onCreate();
}
