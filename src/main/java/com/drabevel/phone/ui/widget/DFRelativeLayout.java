/*
 * A RelativeLayout that consumes every touch reaching its own onTouchEvent, so taps on its empty
 * areas are not passed on to the parent.
 */
package com.drabevel.phone.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class DFRelativeLayout extends RelativeLayout {

    public DFRelativeLayout(Context context) {
        super(context);
    }

    public DFRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DFRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }
}
