/*
 * Five callbacks for pull, show, reset, hide and configuration changes; the last one takes a
 * config int and two flags.
 */
package callbacks;

public interface EventCallback {
	void onPull();
	
	void onShow();
	
	void onReset();
	
	void onHide();
	
	void onConfigChanged(int config, final boolean supportsResize, boolean multiMode);
}
