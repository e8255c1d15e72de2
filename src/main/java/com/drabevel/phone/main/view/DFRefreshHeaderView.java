/*
 * Pull-to-refresh header whose hint text changes while the user pulls, by comparing the pull
 * distance with the header's own height. That height is measured once, after the first layout.
 */
package com.drabevel.phone.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.drabevel.phone.R;
import com.drabevel.phone.ui.widget.swipetoload.SwipeLoadHeader;
import com.drabevel.phone.util.AppInitUtil;

public class DFRefreshHeaderView extends SwipeLoadHeader {

    private TextView hintText;
    private int headerHeight;

    public DFRefreshHeaderView(Context context) {
        super(context);
        AppInitUtil.init(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        hintText = (TextView) findViewById(R.id.pull_to_refresh_header_hint_textview);
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Until this runs headerHeight is 0, so any positive pull shows the pull-up text.
                headerHeight = getHeight();
                // Removed at once so the height is captured only from the first layout pass.
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    @Override
    public void showNormalHint() {
        hintText.setText(R.string.pull_to_refresh_header_hint_normal);
    }

    @Override
    public void showLoadingHint() {
        hintText.setText(R.string.pushmsg_center_load_more_ongoing_text);
    }

    @Override
    public void onPullMove(int currentMoveY, boolean isReverse, boolean isStartPull) {
        // Reverse moves leave the text unchanged, and so does a pull exactly equal to the height.
        // With a height of 120, a pull of 150 shows the pull-up text and a pull of 80 shows the
        // pull-down text.
        if (!isReverse) {
            if (currentMoveY > headerHeight) {
                hintText.setText(R.string.pushmsg_center_pull_up_text);
            } else if (currentMoveY < headerHeight) {
                hintText.setText(R.string.pushmsg_center_pull_down_text);
            }
        }
    }

    public DFRefreshHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        AppInitUtil.init(context);
    }

    public DFRefreshHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        AppInitUtil.init(context);
    }
}
