/*
 * Footer for a swipe-to-load list that shows a hint text and a progress bar while more items load.
 * Its child views are found in onFinishInflate, so it must be inflated from a layout containing
 * all three footer ids before any callback runs. isBottomMode chooses between showing a separate
 * bottom layout and the hint-and-progress pair; it defaults to false.
 */
package com.drabevel.phone.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.drabevel.phone.R;
import com.drabevel.phone.ui.widget.swipetoload.SwipeLoadFooter;

public class DFLoadMoreFooterView extends SwipeLoadFooter{
    private ProgressBar progressBar;
    private TextView hintText;
    private View bottomLayout;
    private boolean isBottomMode;

    public DFLoadMoreFooterView(Context context) {
        super(context);
    }

    public DFLoadMoreFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DFLoadMoreFooterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMove(int refreshHeight, boolean needRefresh, boolean pureScrollProcess) {
        // Updates only when needRefresh is false, showing the same text and progress as
        // onLoadMore.
        if (!needRefresh) {
            if (isBottomMode) {
                bottomLayout.setVisibility(View.VISIBLE);
            } else {
                hintText.setVisibility(View.VISIBLE);
                hintText.setText(R.string.pushmsg_center_load_more_ongoing_text);
                progressBar.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onPrepare() {
    }

    @Override
    public void onRelease() {

    }

    @Override
    public void onLoadComplete() {
        // In the default mode only the progress bar is hidden; the hint keeps its loading text.
        if (isBottomMode) {
            bottomLayout.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLoadMore() {
        if (isBottomMode) {
            bottomLayout.setVisibility(View.VISIBLE);
        } else {
            hintText.setVisibility(View.VISIBLE);
            hintText.setText(R.string.pushmsg_center_load_more_ongoing_text);
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onReset() {

    }

    public void setNoMoreData(boolean isNoMoreData) {

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children exist only after inflation, so they are looked up here; the callbacks above
        // would throw NullPointerException before this runs.
        progressBar = findViewById(R.id.pull_to_load_footer_progressbar);
        hintText = findViewById(R.id.pull_to_load_footer_hint_textview);
        bottomLayout = findViewById(R.id.refresh_widget_footer_bottom_layout);
    }
}
