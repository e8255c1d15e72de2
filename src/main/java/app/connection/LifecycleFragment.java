/*
 * Host for callbacks registered and looked up by a string key and type, which can also launch
 * activities for a result.
 */
package app.connection;

import android.app.Activity;
import android.content.Intent;

public interface LifecycleFragment {
    <T extends LifecycleCallbackHelper> T getCallback(String str, Class<T> cls);
    Activity getActivity();
    void addCallback(String str, LifecycleCallbackHelper lifecycleCallback);
    void startActivityForResult(Intent intent, int requestCode);
}
