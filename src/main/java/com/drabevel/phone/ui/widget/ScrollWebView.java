/*
 * Wraps WebView to report, on every scroll change, whether the vertical offset is zero through
 * ScrollStateListener. A view set through setParentView is only stored.
 */
package com.drabevel.phone.ui.widget;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;

/** The web view of the player's comment page, which DFInterceptScrollerView scrolls with. */
public class ScrollWebView extends WebView {
    private View parentView;
    private ScrollStateListener scrollStateListener;

    public ScrollWebView(Context context) {
        super(context);
    }

    /** The view that holds the page. */
    public void setParentView(View parentView) {
        this.parentView = parentView;
    }

    public void setOnWebViewScrollStateListener(ScrollStateListener listener) {
        this.scrollStateListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollStateListener != null) {
            // Fires on every scroll step, so the listener receives repeated values rather than
            // only changes. For example, t = 0 gives true.
            scrollStateListener.onScrollStateChanged(t == 0);
        }
    }

    public interface ScrollStateListener {
        /** isAtTop: the page is scrolled back to its top. */
        void onScrollStateChanged(boolean isAtTop);
    }
}
