/*
 * A NestedScrollView with two switches: one stops it from taking touch gestures away from its
 * children, the other stops it from scrolling on touches that reach it directly. Both are on by
 * default.
 */
package com.drabevel.phone.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.widget.NestedScrollView;

public class DFInterceptScrollerView extends NestedScrollView {

    private boolean interceptEnabled = true;

    private boolean scrollEnabled = true;

    public DFInterceptScrollerView(Context context) {
        super(context);
    }

    public DFInterceptScrollerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DFInterceptScrollerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With interception off, drags that start over a child stay with that child; events that
        // reach onTouchEvent can still scroll this view.
        if (interceptEnabled) {
            return super.onInterceptTouchEvent(ev);
        }
        return false;
    }

    public void setIntercept(boolean enabled) {
        this.interceptEnabled = enabled;
    }

    public void setWebView(ScrollWebView view) {

    }

    public void setScrollable(boolean enabled) {
        scrollEnabled = enabled;
    }


    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning true consumes the whole gesture, so nothing scrolls and the event is not
        // handed back to the parent.
        if (!scrollEnabled) {
            return true;
        }
        return super.onTouchEvent(ev);
    }
}
