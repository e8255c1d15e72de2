/*
 * A ListView that always measures with an at-most height so large that it sizes to all of its
 * rows.
 */
package com.drabevel.module_epg.page.search.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

// 自定义一个listview组件，让listview自动拉伸，而不出现滚动条

public final class HXListView extends ListView {

    public HXListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // MeasureSpec keeps the mode in its top two bits, so the size is shifted right by 2 to fit
        // within the remaining bits.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);

        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
