/*
 * Lays out the header, target and footer from one signed offset. A positive offset pushes the
 * target down and reveals the header; a negative one pushes it up and reveals the footer. A drag
 * is intercepted only in STATE_DEFAULT, and onTouchEvent turns half the finger travel into the
 * offset through setOffset, which also sets the swiping or release state. Releasing in a release
 * state starts a refresh or load; anything else snaps back. Ending either action goes through
 * finishReturning, which resets state and offset in one step, with no animation.
 */
package com.drabevel.common.widget.swipelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.drabevel.phone.R;

import listeners.FooterListener;
import listeners.HeaderListener;

/**
 * Pull-to-refresh and pull-to-load-more around one scrolling child (id swipe_target), with an
 * optional header (swipe_refresh_header) above it and footer (swipe_load_more_footer) below it.
 * Pulling the target down past its top, or up past its end, and releasing beyond the trigger
 * distance starts a refresh or a load; setRefreshing(false) / setLoadingMore(false) end them.
 * Header and footer views that implement callbacks.EventCallback follow the state through
 * HeaderStateListener and FooterStateListener.
 */
public class SwipeToLoadLayout extends ViewGroup {
    /**
     * Negative states belong to refresh, positive ones to load more, and zero is idle. The
     * RETURNING states last only through the onRefreshFinished or onLoadFinished call, because
     * finishReturning replaces them at once.
     */
    public static final int STATE_REFRESH_RETURNING = -4;
    public static final int STATE_REFRESHING = -3;
    public static final int STATE_RELEASE_TO_REFRESH = -2;
    public static final int STATE_SWIPING_TO_REFRESH = -1;
    public static final int STATE_DEFAULT = 0;
    public static final int STATE_SWIPING_TO_LOAD_MORE = 1;
    public static final int STATE_RELEASE_TO_LOAD_MORE = 2;
    public static final int STATE_LOADING_MORE = 3;
    public static final int STATE_LOAD_MORE_RETURNING = 4;

    /** What the header view is told as a refresh goes through its states. */
    public abstract static class HeaderCallbacks {
        public abstract void onPullRefresh();

        public abstract void onRefreshFinished();

        public abstract void showHeader();

        public abstract void hideHeader();

        public abstract void resetHeader();

        public abstract void onPullDistanceChanged(int distance, boolean pivotType, boolean ifTop);
    }

    /** What the footer view is told as a load goes through its states. */
    public abstract static class FooterCallbacks {
        public abstract void onLoadMore();

        public abstract void showFooter();

        public abstract void hideFooter();

        public abstract void resetFooter();

        public abstract void onLoadDistanceChanged(int distance, boolean pivotType, boolean ifTop);

        public abstract void onLoadFinished();
    }

    private View headerView;
    private View targetView;
    private View footerView;
    private HeaderListener headerListener;
    private FooterListener footerListener;
    /**
     * Created with this layout, so they exist before inflation finishes and never change.
     */
    private final HeaderCallbacks headerCallbacks = new HeaderStateListener(this);
    private final FooterCallbacks footerCallbacks = new FooterStateListener(this);
    private int state = STATE_DEFAULT;
    private boolean refreshEnabled = true;
    private boolean loadMoreEnabled = true;
    /**
     * Pixels the target is shifted by: positive toward refresh, negative toward load more, zero at
     * rest.
     */
    private int offset;
    private float downY;
    private final int touchSlop;
    private final int triggerDistance;

    public SwipeToLoadLayout(Context context) {
        this(context, null);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // 64 dp in pixels. At density 3.0 it is 192 px, so a refresh needs a 384 px drag, since
        // the offset is half the travel.
        triggerDistance = (int) (64 * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Static accessors to private fields, for code outside the class that holds a layout
     * reference.
     */
    public static View getHeaderView(SwipeToLoadLayout layout) {
        return layout.headerView;
    }

    public static View getFooterView(SwipeToLoadLayout layout) {
        return layout.footerView;
    }

    public static int getState(SwipeToLoadLayout layout) {
        return layout.state;
    }

    public static HeaderListener getHeaderListener(SwipeToLoadLayout layout) {
        return layout.headerListener;
    }

    public static FooterListener getFooterListener(SwipeToLoadLayout layout) {
        return layout.footerListener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children are found by id, so any view types carrying these ids work. The header and
        // footer start GONE.
        headerView = findViewById(R.id.swipe_refresh_header);
        targetView = findViewById(R.id.swipe_target);
        footerView = findViewById(R.id.swipe_load_more_footer);
        if (headerView != null) headerView.setVisibility(GONE);
        if (footerView != null) footerView.setVisibility(GONE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // The target gets exactly the inner height, while the header and footer may take up to
            // it. All children get the full inner width.
            int childHeight = child == targetView ? MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST);
            child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), childHeight);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int childTop;
            if (child == headerView) {
                // At offset 0 the header sits just above the top edge. An offset of 100 with a 150
                // px header puts its top at padding minus 50, so two thirds of it show.
                childTop = top + Math.max(offset, 0) - child.getMeasuredHeight();
            } else if (child == footerView) {
                // The footer's top is the inner bottom edge moved up by the pull, so an offset of
                // -80 shows its top 80 px.
                childTop = b - t - getPaddingBottom() + Math.min(offset, 0);
            } else {
                childTop = top + offset;
            }
            child.layout(left, childTop, left + child.getMeasuredWidth(), childTop + child.getMeasuredHeight());
        }
    }

    private boolean canPullDown() {
        // A pull down needs refresh enabled, a refresh listener and a target that can't scroll
        // further up.
        return refreshEnabled && headerListener != null && targetView != null && !targetView.canScrollVertically(-1);
    }

    private boolean canPullUp() {
        return loadMoreEnabled && footerListener != null && targetView != null && !targetView.canScrollVertically(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Nothing is intercepted during a refresh, load or pull, or while the layout is disabled.
        if (!isEnabled() || state != STATE_DEFAULT) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return false;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                // Only movement past the touch slop, in a direction that can pull, is taken from
                // the child; otherwise the target scrolls normally.
                return (dy > touchSlop && canPullDown()) || (dy < -touchSlop && canPullUp());
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                // Claiming the down lets the layout keep a gesture that no child consumed.
                return true;
            case MotionEvent.ACTION_MOVE:
                // Uses half the travel, so a 200 px drag gives an offset of 100.
                setOffset((int) ((ev.getY() - downY) / 2));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (state == STATE_RELEASE_TO_REFRESH) {
                    setRefreshing(true);
                } else if (state == STATE_RELEASE_TO_LOAD_MORE) {
                    setLoadingMore(true);
                } else {
                    state = STATE_DEFAULT;
                    setOffset(0);
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    private void setOffset(int value) {
        // A direction that can't pull, such as down while the list can still scroll up, is held at
        // 0.
        if (value > 0 && !canPullDown() || value < 0 && !canPullUp()) value = 0;
        offset = value;
        if (value > 0) {
            // At a 192 px trigger, an offset of 191 is still swiping and 192 is
            // release-to-refresh.
            state = value >= triggerDistance ? STATE_RELEASE_TO_REFRESH : STATE_SWIPING_TO_REFRESH;
            // A drag is no finished refresh: the header judges the pull against its own height.
            headerCallbacks.onPullDistanceChanged(value, false, true);
        } else if (value < 0) {
            state = -value >= triggerDistance ? STATE_RELEASE_TO_LOAD_MORE : STATE_SWIPING_TO_LOAD_MORE;
            // The footer gets the pull as a positive distance, along with whether it has reached
            // the trigger.
            footerCallbacks.onLoadDistanceChanged(-value, -value >= triggerDistance, true);
        }
        requestLayout();
    }

    public boolean isRefreshing() {
        return state == STATE_REFRESHING;
    }

    public boolean isLoadingMore() {
        return state == STATE_LOADING_MORE;
    }

    /** Starts a refresh (and tells the listener), or ends the running one. */
    public void setRefreshing(boolean refreshing) {
        if (refreshing) {
            // Ignored while refresh is disabled or one already runs, so the listener fires once
            // per refresh. Code can also call it without a drag.
            if (!refreshEnabled || state == STATE_REFRESHING) return;
            state = STATE_REFRESHING;
            // Holds the target down by the header's measured height, so the whole header shows
            // while refreshing. Without a header, the target stays in place.
            offset = headerView != null ? headerView.getMeasuredHeight() : 0;
            requestLayout();
            headerCallbacks.onPullRefresh();
            if (headerListener != null) headerListener.onRefresh();
        } else if (state == STATE_REFRESHING) {
            // Set before onRefreshFinished, so the header can read the returning state through
            // getState. hideHeader and resetHeader run after finishReturning has made it default.
            state = STATE_REFRESH_RETURNING;
            headerCallbacks.onRefreshFinished();
            finishReturning();
            headerCallbacks.hideHeader();
            headerCallbacks.resetHeader();
        }
    }

    /** Starts loading more (and tells the listener), or ends the running load. */
    public void setLoadingMore(boolean loadingMore) {
        if (loadingMore) {
            // Ignored while load more is disabled or a load already runs.
            if (!loadMoreEnabled || state == STATE_LOADING_MORE) return;
            // The offset keeps the drag's value, so the target stays pushed up over the footer
            // until the load ends.
            state = STATE_LOADING_MORE;
            if (footerView != null) footerView.setVisibility(VISIBLE);
            footerCallbacks.onLoadMore();
            if (footerListener != null) footerListener.onLoadMore();
        } else if (state == STATE_LOADING_MORE) {
            // Only onLoadFinished sees this state; hideFooter and resetFooter run after the reset
            // to default.
            state = STATE_LOAD_MORE_RETURNING;
            footerCallbacks.onLoadFinished();
            finishReturning();
            footerCallbacks.hideFooter();
            footerCallbacks.resetFooter();
        }
    }

    private void finishReturning() {
        state = STATE_DEFAULT;
        offset = 0;
        requestLayout();
    }

    public boolean isRefreshEnabled() {
        return refreshEnabled;
    }

    /**
     * Takes effect on the next pull or setRefreshing(true). A running refresh can still end
     * through setRefreshing(false).
     */
    public void setRefreshEnabled(boolean enabled) {
        refreshEnabled = enabled;
    }

    public boolean isLoadMoreEnabled() {
        return loadMoreEnabled;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    public void setOnRefreshListener(HeaderListener listener) {
        headerListener = listener;
    }

    public void setOnLoadMoreListener(FooterListener listener) {
        footerListener = listener;
    }

    /** Drops the listeners when the screen goes away. */
    public void release() {
        // Without listeners, canPullDown and canPullUp are false, so no drag starts afterwards.
        headerListener = null;
        footerListener = null;
    }
}
