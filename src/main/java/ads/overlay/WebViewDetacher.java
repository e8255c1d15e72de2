package ads.overlay;

import android.content.Context;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.google.android.gms.internal.ads.rt;

public final class WebViewDetacher {

    public final ViewGroup.LayoutParams layoutParams;
    public final Context context;
    public final ViewGroup parent;
    public final int index;

    /**
     * Detaches the given web view from its parent, remembering where it was.
     * @param webView the web view to detach from its parent
     */
    public WebViewDetacher(rt webView) throws OverlayException {
        this.layoutParams = webView.getLayoutParams();
        ViewParent webViewParent = webView.getParent();
        this.context = webView.default__3();
        if (webViewParent != null && (webViewParent instanceof ViewGroup)) {
            this.parent = (ViewGroup) webViewParent;
            // The index is read before the view is removed, so the view can later go back to the
            // same position among its siblings.
            this.index = parent.indexOfChild(webView.static__3());
            this.parent.removeView(webView.static__3());
            webView.W(true);
        } else {
            // When there is no parent, or the parent is not a ViewGroup, nothing is removed and
            // the constructor throws. No partly built detacher can exist.
            throw new OverlayException("Could not get the parent of the WebView for an overlay.");
        }
    }
}
