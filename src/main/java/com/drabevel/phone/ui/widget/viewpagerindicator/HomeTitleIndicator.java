/*
 * A horizontally scrolling strip of page titles kept in step with a ViewPager. setViewPager
 * registers this view with the pager and calls updateTabs, which builds one TabView per adapter
 * page. Tapping a tab moves the pager, and the pager's selection callback b(int) marks the tab
 * selected, scrolls it into view and restyles all tabs. When tab mode is enabled, touches on the
 * strip can also drag the pager or step it one page left or right, and the selected position
 * survives instance-state save and restore.
 */
package com.drabevel.phone.ui.widget.viewpagerindicator;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import b.h.q.i_2;
import b.h.q.x;

import com.drabevel.phone.R;
import com.drabevel.phone.ui.widget.SlideViewPager;
import com.drabevel.phone.util.DensityUtil;

public class HomeTitleIndicator extends HorizontalScrollView implements PageChangeListener {

    /**
     * Stands in for a null page title so that every page still gets its own tab.
     */
    private static final CharSequence emptyTitle = "";

    /**
     * Child i is the TabView for page i. It is created in the constructor and never reassigned, so
     * it is non-null after construction even though some methods still check it.
     */
    private final LinearLayout tabContainer;
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener pageChangeListener;
    private OnTitleReselectedListener titleReselectedListener;

    private Runnable scrollRunnable;

    /**
     * The item most recently passed to setCurrentItem. addTab reads it to style the tab that
     * starts out selected, and updateTabs clamps it to the page count.
     */
    private int currentPage;

    /**
     * Only written in tab mode, and read by b(int) to tell a settled selection from one made
     * mid-scroll.
     */
    protected int scrollState;

    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    protected boolean isDragging;
    protected float lastMotionX = -1;
    protected int activePointerId = -1;
    protected int touchSlop;

    /**
     * Only meaningful in tab mode, where it drives the left/right tap paging and is saved and
     * restored with the instance state.
     */
    protected int selectedPosition;

    /**
     * Passed to TextView.setTextSize(float), which treats the value as sp, so selected tabs render
     * at 18sp and the others at 16sp.
     */
    private float selectedTextSize = 18;
    private float unselectedTextSize = 16;// 16sp
    private ColorStateList textColorStateList;

    private boolean tabModeEnabled;
    /**
     * When true, the selected tab is set bold and every other tab is reset to the default
     * typeface; when false, the typeface is never touched.
     */
    private boolean boldSelected;

    public HomeTitleIndicator(Context context) {
        this(context, null);
    }

    /**
     * The old item is read before the pager is moved, so comparing it with the tapped index tells
     * a reselect from a new selection. A SlideViewPager jumps without animation, while any other
     * pager animates.
     */
    private final OnClickListener tabClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            TabView tabView = (TabView) v;
            int oldSelected = viewPager.getCurrentItem();
            final int newSelected = tabView.getIndex();

            if (viewPager instanceof SlideViewPager) {
                viewPager.setCurrentItem(newSelected, false);
            } else {
                viewPager.setCurrentItem(newSelected);
            }

            if (oldSelected == newSelected && titleReselectedListener != null) {
                titleReselectedListener.onTitleReselected(newSelected);
            }
        }
    };

    /**
     * Scrolling is posted rather than done at once, so the tab's left edge is read after pending
     * layout. Any earlier pending scroll is removed first so only the latest target runs. The
     * runnable clears the field when done so onAttachedToWindow will not repost a finished scroll.
     * The strip scrolls until the tab's left edge is flush with its own.
     */
    private void scrollToTab(int position) {
        final View tabView = tabContainer.getChildAt(position);
        if (scrollRunnable != null) {
            removeCallbacks(scrollRunnable);
        }
        scrollRunnable = new Runnable() {
            @Override
            public void run() {
                final int scrollPos = tabView.getLeft();
                smoothScrollTo(scrollPos, 0);
                scrollRunnable = null;
            }
        };
        post(scrollRunnable);
    }

    /**
     * Tabs are matched on their stored index rather than their child position. Only the tab whose
     * index equals position gets the large size and the underline.
     */
    private void setTextSize(int position) {
        if (tabContainer != null) {
            for (int i = 0; i < tabContainer.getChildCount(); i++) {
                TabView tabView = (TabView) tabContainer.getChildAt(i);
                if (tabView != null) {
                    if (tabView.index == position) {
                        tabView.setTextSize(selectedTextSize);
                        if (boldSelected)
                            tabView.setTypeface(Typeface.DEFAULT_BOLD);
                        tabView.setLineVisible(true);
                    } else {
                        tabView.setTextSize(unselectedTextSize);
                        if (boldSelected)
                            tabView.setTypeface(Typeface.DEFAULT);
                        tabView.setLineVisible(false);
                    }
                }
            }
        }
    }

    /**
     * Reposts a scroll that was pending when the view was detached, since onDetachedFromWindow
     * removed it from the queue.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (scrollRunnable != null) {
            post(scrollRunnable);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (scrollRunnable != null) {
            removeCallbacks(scrollRunnable);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // With an exact width, the viewport is filled, so tabs narrower than the strip are
        // stretched to its width.
        final boolean lockedExpanded = widthMode == MeasureSpec.EXACTLY;
        setFillViewport(lockedExpanded);

        final int childCount = tabContainer.getChildCount();
        if (childCount > 1 && (widthMode == MeasureSpec.EXACTLY || widthMode == MeasureSpec.AT_MOST)) {
            if (childCount > 2) {
                final int widthSpec = MeasureSpec.getSize(widthMeasureSpec);
            } else {
                final int widthSpec = MeasureSpec.getSize(widthMeasureSpec) / 2;
            }
        }

        // Widths are compared around super.onMeasure so the selected tab is scrolled to again only
        // when the measured width actually changed.
        final int oldWidth = getMeasuredWidth();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int newWidth = getMeasuredWidth();

        if (lockedExpanded && oldWidth != newWidth && viewPager != null) {
            // Recenter the tab display if we're at a new (scrollable) size.
            setCurrentItem(currentPage);
        }
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // The cast assumes the state came from onSaveInstanceState below. The position is only
        // applied in tab mode.
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        if (tabModeEnabled) {
            selectedPosition = savedState.position;
            requestLayout();
        }
    }

    @Override
    public Parcelable onSaveInstanceState() {
        final Parcelable superState = super.onSaveInstanceState();
        SavedState savedState = new SavedState(superState);
        // Outside tab mode the saved position stays at its default of 0 and is ignored on restore.
        if (tabModeEnabled) {
            savedState.position = selectedPosition;
        }
        return savedState;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // HorizontalScrollView gets the event first, and the paging logic below only runs for
        // events it did not consume.
        if (super.onTouchEvent(event)) {
            return true;
        }
        if (!tabModeEnabled || viewPager == null || viewPager.getAdapter().getCount() == 0) {
            // If we don't have a ViewPager, or it is empty, don't bother.
            return false;
        }

        // Masking drops the pointer-index bits, so the pointer-down and pointer-up cases match on
        // any pointer.
        final int action = event.getAction() & MotionEvent.ACTION_MASK;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                activePointerId = i_2.b(event, 0);
                lastMotionX = event.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                final int activePointerIndex = i_2.a(event, activePointerId);
                final float x = i_2.c(event, activePointerIndex);
                final float deltaX = x - lastMotionX;

                // A drag begins only once the finger has moved more than touchSlop pixels from
                // lastMotionX. After that, lastMotionX is updated on every move, so each
                // fakeDragBy call gets only the increment since the last event.
                if (!isDragging && Math.abs(deltaX) > touchSlop) {
                    isDragging = true;
                }
                if (isDragging) {
                    lastMotionX = x;
                    if (viewPager.e() || viewPager.a()) {
                        viewPager.fakeDragBy(deltaX);
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // A tap that never became a drag pages by position. For a 600px-wide strip, half
                // is 300 and a sixth is 100. A tap left of x=200 goes to the previous page unless
                // selectedPosition is 0, a tap right of x=400 goes to the next unless it is the
                // last page, and taps between fall through. A cancel still returns true but leaves
                // the page unchanged.
                if (!isDragging) {
                    final int count = viewPager.getAdapter().getCount();
                    final int width = getWidth();
                    final float halfWidth = width / 2f;
                    final float sixthWidth = width / 6f;

                    if (selectedPosition > 0 && event.getX() < halfWidth - sixthWidth) {
                        if (action != MotionEvent.ACTION_CANCEL) {
                            viewPager.setCurrentItem(selectedPosition - 1);
                        }
                        return true;
                    } else if (selectedPosition < count - 1 && event.getX() > halfWidth + sixthWidth) {
                        if (action != MotionEvent.ACTION_CANCEL) {
                            viewPager.setCurrentItem(selectedPosition + 1);
                        }
                        return true;
                    }
                }

                // Drag state is reset so the next ACTION_DOWN starts a fresh gesture.
                isDragging = false;
                activePointerId = -1;
                if (viewPager.e()) {
                    viewPager.c();
                }
                break;
            // The newly pressed pointer becomes the active one, and lastMotionX is reset to its x
            // so the next delta is measured from this finger rather than the previous one.
            case MotionEvent.ACTION_POINTER_DOWN: {
                final int index = i_2.a(event);
                lastMotionX = i_2.c(event, index);
                activePointerId = i_2.b(event, index);
                break;
            }
            case MotionEvent.ACTION_POINTER_UP:
                final int pointerIndex = i_2.a(event);
                final int pointerId = i_2.b(event, pointerIndex);
                // If the active pointer lifts, tracking passes to another pointer: index 1 if
                // index 0 lifted, otherwise index 0. lastMotionX is then re-read from whichever
                // pointer is active.
                if (pointerId == activePointerId) {
                    final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                    activePointerId = i_2.b(event, newPointerIndex);
                }
                lastMotionX = i_2.c(event, i_2.a(event, activePointerId));
                break;
        }

        return true;
    }

    /**
     * Throws until setViewPager has bound a pager. In tab mode it also moves the pager. Each child
     * is marked selected or not, and only the matching child triggers a scroll, so an item outside
     * the tab range deselects all tabs and scrolls nowhere.
     */
    public void setCurrentItem(int item) {
        if (viewPager == null) {
            throw new IllegalStateException("ViewPager has not been bound.");
        }
        if (tabModeEnabled) {
            viewPager.setCurrentItem(item);
            selectedPosition = item;
            invalidate();
        }
        currentPage = item;
        final int tabCount = tabContainer.getChildCount();
        for (int i = 0; i < tabCount; i++) {
            View child = tabContainer.getChildAt(i);
            final boolean isSelected = (i == item);
            child.setSelected(isSelected);
            if (isSelected) {
                scrollToTab(item);
            }
        }
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        pageChangeListener = listener;
    }

    public void setSelectedColor(int selectedColor) {
        // The colour is stored on paint, and invalidate schedules a redraw.
        paint.setColor(selectedColor);
        invalidate();
    }

    /**
     * The list is kept in textColorStateList and applied to every tab currently in the container.
     */
    public void setTextColor(ColorStateList colors) {
        textColorStateList = colors;
        if (tabContainer != null) {
            for (int i = 0; i < tabContainer.getChildCount(); i++) {
                ((TabView) tabContainer.getChildAt(i)).setTextColor(textColorStateList);
            }
        }
    }

    public void setTitleReselectedListener(OnTitleReselectedListener onTitleReselectedListener) {
        this.titleReselectedListener = onTitleReselectedListener;
    }

    public void setViewPager(ViewPager view) {
        // Rebinding the same pager is a no-op. Otherwise the old pager's b is called with this
        // before the new pager is checked for an adapter.
        if (viewPager == view) {
            return;
        }
        if (viewPager != null) {
            viewPager.b(this);
        }
        if (view.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        // After registering with the new pager through a(this), the tabs are rebuilt from its
        // adapter.
        viewPager = view;
        viewPager.a(this);
        updateTabs();
    }

    /**
     * Interface for a callback when the selected tab has been reselected.
     */
    public interface OnTitleReselectedListener {
        /**
         * Callback when the selected tab has been reselected.
         *
         * @param position Position of the reselected tab.
         */
        void onTitleReselected(int position);
    }


    /**
     * Extends the superclass state with the selected position, written after the super data and
     * read back in the same order.
     */
    static class SavedState extends BaseSavedState {
        int position;

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(position);
        }

        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };

        public SavedState(Parcelable superState) {
            super(superState);
        }

        private SavedState(Parcel in) {
            super(in);
            position = in.readInt();
        }
    }

    public HomeTitleIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    public void b(int position) {
        // setCurrentItem runs first, to select and scroll. In tab mode the position is stored only
        // when the pager is idle. The listener is then notified, and tab sizes and underlines are
        // updated last.
        setCurrentItem(position);
        if (tabModeEnabled && scrollState == ViewPager.SCROLL_STATE_IDLE) {
            selectedPosition = position;
            invalidate();
        }
        if (pageChangeListener != null) {
            pageChangeListener.b(position);
        }

        setTextSize(position);
    }

    public HomeTitleIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // The container is added before the edit-mode return, so the layout editor still gets an
        // empty strip with the container in place.
        setHorizontalScrollBarEnabled(false);

        tabContainer = new LinearLayout(context);
        addView(tabContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));

        if (isInEditMode()) {
            return;
        }

        final int defaultSelectedColor = Color.rgb(249, 88, 98);

        // Attributes are read from the TitleIndicator styleable by index. The RGB colour above is
        // used only when index 5 is not set.
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TitleIndicator, defStyle, 0);

        tabModeEnabled = a.getBoolean(6, false);
        textColorStateList = a.getColorStateList(2);

        setSelectedColor(a.getColor(5, defaultSelectedColor));

        a.getDimension(3, 1.0F);
        a.getDimension(4, 0.0F);

        boldSelected = a.getBoolean(0, false);
        // The TypedArray is recycled after its last read, and nothing reads from it after this
        // line.
        a.recycle();

        final ViewConfiguration configuration = ViewConfiguration.get(context);
        // The slop taken from the view configuration is the distance a finger must move before
        // onTouchEvent treats it as a drag.
        touchSlop = x.b(configuration);
    }

    /**
     * The underline and text size are set from currentPage as the tab is built, so a fresh strip
     * shows its selection before any pager callback arrives.
     */
    private void addTab(int index, CharSequence text, int iconResId) {
        TabView tabView = new TabView(getContext());
        tabView.setIndex(index);
        if (index == currentPage) {
            tabView.setLineVisible(true);
        } else {
            tabView.setLineVisible(false);
        }
        tabView.setFocusable(true);
        tabView.setOnClickListener(tabClickListener);
        tabView.setText(text);

        if (tabView.getIndex() == currentPage) {
            tabView.setTextSize(selectedTextSize);
            if (boldSelected)
                tabView.setTypeface(Typeface.DEFAULT_BOLD);
        } else {
            tabView.setTextSize(unselectedTextSize);
        }

        // measure(0, 0) passes UNSPECIFIED specs, so the tab measures to its natural content
        // width. Fixed extra width from 26dp is then added; for example, if dpToPx gives 52, a
        // 60px title gets a 112px tab.
        tabView.measure(0, 0);
        int width = tabView.getMeasuredWidth() + DensityUtil.dpToPx(getContext(), 26.0F);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.MATCH_PARENT);
        tabContainer.addView(tabView, params);
    }

    /**
     * Requires a bound pager with an adapter. All tabs are discarded and rebuilt, so calling this
     * again after the adapter changes replaces the old ones.
     */
    public void updateTabs() {
        tabContainer.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        final IconPagerAdapter iadapter = adapter instanceof IconPagerAdapter ? (IconPagerAdapter) adapter : null;
        final int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            CharSequence title = adapter.getPageTitle(i);
            if (title == null) {
                title = emptyTitle;
            }
            int iconResId = 0;
            if (iadapter != null) {
                iconResId = iadapter.getIconResId(i);
            }
            addTab(i, title, iconResId);
        }
        // Keeps currentPage inside the new range; for example, 3 pages with currentPage 5 gives 2.
        // With zero pages it is left unchanged.
        if (count > 0 && currentPage >= count) {
            currentPage = count - 1;
        }
        setCurrentItem(currentPage);
        requestLayout();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // While scrolling in tab mode, selectedPosition follows the position reported by the
        // pager, so tap paging steps from the page being shown.
        if (tabModeEnabled) {
            selectedPosition = position;
        }
        invalidate();
        if (pageChangeListener != null) {
            pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void a(int state) {
        // The state is stored only in tab mode, where b(int) reads it. It is forwarded to the
        // external listener either way.
        if (tabModeEnabled) {
            scrollState = state;
        }

        if (pageChangeListener != null) {
            pageChangeListener.a(state);
        }
    }

    /**
     * An inner class, so each tab is tied to this indicator. It holds a title TextView and an
     * underline view inflated from a layout.
     */
    public class TabView extends RelativeLayout {

        private int index;
        private TextView titleView;
        private View lineView;

        public TabView(Context context) {
            this(context, null);
        }

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        /**
         * GONE rather than INVISIBLE, so a hidden underline takes no space in the tab's layout.
         */
        public void setLineVisible(boolean isVisible) {
            if (isVisible) {
                lineView.setVisibility(VISIBLE);
            } else {
                lineView.setVisibility(GONE);
            }
        }

        public void setText(CharSequence title) {
            titleView.setText(title);
        }

        public void setTextColor(ColorStateList colors) {
            titleView.setTextColor(colors);
        }

        public void setTextSize(float size) {
            titleView.setTextSize(size);
        }

        public void setTypeface(Typeface tf) {
            titleView.setTypeface(tf);
        }

        public TabView(Context context, AttributeSet attrs) {
            this(context, attrs, 0);
        }

        private void bindViews(View view) {
            titleView = (TextView) view.findViewById(R.id.tv_na_tab_title);
            lineView = view.findViewById(R.id.v_na_tab_line);
        }

        /**
         * Inflating with this as the root attaches the layout's views directly to the tab, and
         * bindViews then finds the title and line among them.
         */
        public TabView(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            LayoutInflater mInflater = LayoutInflater.from(context);
            View view = mInflater.inflate(R.layout.layout_na_tab_view, this);
            bindViews(view);
        }
    }
}
