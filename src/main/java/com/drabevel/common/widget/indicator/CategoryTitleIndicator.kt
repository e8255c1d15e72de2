/*
 * Shows one tab per page of a bound ViewPager in a horizontally scrolling row, highlights the tab
 * for the selected page, and scrolls that tab into view. Setting viewPager registers this view as
 * a page listener and rebuilds the tabs through populateTabs and addTab. A tab click changes the
 * pager's current item, and the pager then calls onPageSelected. That call marks the matching tab
 * and queues a scroll through scheduleScrollToTab. A scroll that has not yet run is kept in
 * pendingScroll, so attach, detach and the next scheduling call can find it.
 */
package com.drabevel.common.widget.indicator

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager
import app.ui.widget.ChoiceItemView
import app.util2.dp2px

/**
 * Horizontally scrolling row of page titles bound to a [ViewPager].
 */
class CategoryTitleIndicator : HorizontalScrollView, ViewPager.OnPageChangeListener {

    /**
     * Sole child of the scroll view; child i is the tab for page i, and setCurrentItem and
     * scheduleScrollToTab depend on that order.
     */
    private val mTabContainer: LinearLayout
    /**
     * Receives every pager callback after this view has handled it.
     */
    var onPageChangeListener: ViewPager.OnPageChangeListener? = null
    private var mTouchSlop: Int = 0

    /**
     * Clamped by populateTabs when the adapter has fewer pages than this index.
     */
    var currentItemIndex = 0
        private set

    /**
     * The posted scroll that has not run yet; scrollToTab sets it back to null once it runs.
     */
    private var pendingScroll: Runnable? = null

    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int)
            : super(context, attrs, defStyle) {
        isHorizontalScrollBarEnabled = false

        mTabContainer = LinearLayout(context)
        mTabContainer.gravity = Gravity.CENTER

        addView(mTabContainer, ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT))

        if (context != null) {
            val config = ViewConfiguration.get(context)
            mTouchSlop = config.scaledPagingTouchSlop
        }
    }

    /**
     * Assigning the same pager does nothing, so tabs are not rebuilt needlessly; assigning null
     * leaves the tab row empty.
     */
    var viewPager: ViewPager? = null
        set(viewPager) {
            if (field == viewPager) {
                return
            }

            field?.removeOnPageChangeListener(this)
            field = viewPager
            field?.addOnPageChangeListener(this)

            populateTabs()
        }

    /**
     * Example: index 5 with a 3-page adapter is clamped to 2; with 0 pages it becomes 0, no tabs
     * are added and no scroll is queued.
     */
    fun populateTabs() {
        mTabContainer.removeAllViews()
        val adapter = viewPager?.adapter ?: return
        if (currentItemIndex >= adapter.count) {
            currentItemIndex = maxOf(adapter.count - 1, 0)
        }
        for (i in 0 until adapter.count) {
            // A null page title gives an empty tab label.
            val title = adapter.getPageTitle(i) ?: ""
            addTab(i, title.toString(), i == adapter.count - 1)
        }
        setCurrentItem(currentItemIndex)
        requestLayout()
    }

    fun addTab(i: Int, title: String, last: Boolean) {
        val context = context
        val tabView = ChoiceItemView(context)

        // The first tab gets extra bindState arguments, and a one-page adapter's only tab is both
        // first and last.
        if (i == 0) {
            if (last) {
                tabView.bindState(i, true, true)
            } else {
                tabView.bindState(i, true)
            }
        } else {
            tabView.bindState(i)
        }

        if (i == currentItemIndex) {
            tabView.updateSelected(true)
        } else {
            tabView.updateSelected(false)
        }
        tabView.isFocusable = true


        // The click only moves the pager; the highlight changes when the pager reports
        // onPageSelected.
        tabView.setOnClickListener { v -> viewPager?.currentItem = (v as ChoiceItemView).index }

        tabView.setText(title)
        // Measuring with zero specs, which is UNSPECIFIED, gives the tab's natural width, and 5dp
        // is added to that for the fixed layout width.
        tabView.measure(0, 0)
        val lpWidth = tabView.measuredWidth + dp2px(getContext(), 5f)
        mTabContainer.addView(tabView, LinearLayout.LayoutParams(lpWidth, ViewGroup.LayoutParams.MATCH_PARENT))
    }


    override fun onPageScrollStateChanged(state: Int) {
        onPageChangeListener?.onPageScrollStateChanged(state)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        invalidate()

        onPageChangeListener?.onPageScrolled(position, positionOffset, positionOffsetPixels)
    }

    /**
     * setCurrentItem sets isSelected by child position, while this loop calls updateSelected by
     * each tab's own index.
     */
    override fun onPageSelected(position: Int) {
        setCurrentItem(position)

        for (i in 0 until mTabContainer.childCount) {
            (mTabContainer.getChildAt(i) as ChoiceItemView?)?.let {
                it.updateSelected(it.index == position)
            }
        }

        onPageChangeListener?.onPageSelected(position)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        pendingScroll?.let { post(it) }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        pendingScroll?.let { removeCallbacks(it) }
    }

    /**
     * Fill-viewport is on only for an EXACTLY width, and a width change can move tabs, so the
     * selected tab is scrolled into view again.
     */
    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val lockedExpanded = View.MeasureSpec.getMode(widthMeasureSpec) == View.MeasureSpec.EXACTLY
        isFillViewport = lockedExpanded
        val oldWidth = measuredWidth
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (lockedExpanded && oldWidth != measuredWidth && viewPager != null) {
            // Scroll to the selected tab again after the width changed
            setCurrentItem(currentItemIndex)
        }
    }

    /**
     * An item with no matching child selects no tab and queues no scroll.
     */
    fun setCurrentItem(item: Int) {
        if (viewPager == null) {
            throw IllegalStateException("ViewPager has not been bound.")
        }

        currentItemIndex = item
        val tabCount = mTabContainer.childCount
        for (i in 0 until tabCount) {
            val child = mTabContainer.getChildAt(i)
            val isSelected = (i == item)
            child.isSelected = isSelected
            if (isSelected) {
                scheduleScrollToTab(item)
            }
        }
    }

    /**
     * The scroll is posted to the tab rather than run at once, and any earlier pending runnable is
     * removed first so only the newest request is kept.
     */
    fun scheduleScrollToTab(pos: Int) {
        val tabView = mTabContainer.getChildAt(pos)
        if (tabView != null) {
            val tmpScroll = pendingScroll
            if (tmpScroll != null) {
                tabView.removeCallbacks(tmpScroll)
            }
            pendingScroll = Runnable { scrollToTab(tabView, this) }
            tabView.post(pendingScroll)
        }
    }

    companion object {

        internal fun scrollToTab(tabView: View, indicator: CategoryTitleIndicator) {
            // Leaves 20dp before the tab's left edge; e.g. left 300px at density 2 gives 300 − 40
            // = 260.
            val scrollPos = tabView.left - dp2px(tabView.context, 20f)
            indicator.smoothScrollTo(scrollPos, 0)
            indicator.pendingScroll = null
        }
    }
}
