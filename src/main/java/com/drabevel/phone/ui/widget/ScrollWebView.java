package com.drabevel.phone.ui.widget;

import android.content.Context;
import android.webkit.WebView;

/** The web view of the player's comment page, which DFInterceptScrollerView scrolls with. */
public class ScrollWebView extends WebView {
    public ScrollWebView(Context context) {
        super(context);
    }
}
