/*
 * A ListView that measures itself tall enough to show all of its rows, for use inside a scrolling
 * parent.
 */
package com.drabevel.phone.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class DFListView extends ListView {
    public DFListView(Context context) {
        super(context);
    }

    public DFListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DFListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    /**
     * Integer.MAX_VALUE>>2 fits the 30-bit size field of a MeasureSpec. With AT_MOST, ListView
     * measures every row and adds up their heights.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //这里设置heightMeasureSpec的量越大，可显示的Item也就越多
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE>>2, MeasureSpec.AT_MOST));
    }
}
