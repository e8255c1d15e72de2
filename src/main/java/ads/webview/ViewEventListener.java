/*
 * Callbacks for a view being attached, changed or detached.
 */
package ads.webview;

import android.view.View;

public interface ViewEventListener {
  public void onViewAttached(View view);

  public void onViewChanged();

  public void onViewDetached();
}
