/*
 * A RecyclerView that reports whether it can scroll further up or down and can start a vertical
 * fling on request, so it can work together with its parent list.
 */
package com.drabevel.phone.main.northamerica.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/** The list inside a North America tab page; it scrolls once the parent list (NAParentRecyclerView) is at its bottom. */
public class NAChildRecyclerView extends RecyclerView {
    public NAChildRecyclerView(Context context) {
        super(context);
    }

    public NAChildRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isAtBottom() {
        // Direction 1 means downward; false means there is no more content below.
        return !canScrollVertically(1);
    }

    public boolean isAtTop() {
        return !canScrollVertically(-1);
    }

    /** At its top, the rest of an upward fling goes back to the parent list. */
    public boolean shouldParentFling() {
        return isAtTop();
    }

    /** Takes a fling that the parent list handed on. */
    public void handleFling(int velocityY) {
        // The horizontal velocity is 0, so only vertical motion is flung.
        fling(0, velocityY);
    }
}
