package callbacks;

public interface EventCallback {
	void onStart();
	
	void onStop();
	
	void onResume();
	
	void onPause();
	
	/**
	 * Given the new config value and whether resizing and multi mode are supported.
	 */
	void onConfigChanged(int config, final boolean supportsResize, boolean multiMode);
}
