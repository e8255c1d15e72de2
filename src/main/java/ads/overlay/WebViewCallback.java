/*
 * Callback that ignores all four arguments it receives and calls g() on the overlay's current web
 * view, skipping the call when that view is null.
 */
package ads.overlay;

import com.google.android.gms.internal.ads.ku;
import com.google.android.gms.internal.ads.rt;

public final class WebViewCallback implements ku {
    public final OverlayActivityBase activity;

    public WebViewCallback(OverlayActivityBase activity) {
        this.activity = activity;
    }

    /** {@inheritDoc} */
    @Override
    public final void if__5(boolean canGoBack, int webViewId, String webViewVersion, String updateSpec) {
        rt webView = this.activity.webView;
        if (webView != null) {
            webView.g();
        }
    }
}
