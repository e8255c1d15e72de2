/*
 * Shows a bound ViewPager's page titles as a horizontally scrolling row of bold tabs, one per
 * page, keeping the selected tab marked and scrolled into view. setViewPager registers this view
 * as the pager's page-change listener and rebuilds the row through populateTabs. Page changes and
 * tab clicks both reach setCurrentItem through onPageSelected. Every page gets a tab, in order, so
 * a child's position in the row equals its page index, and selection relies on that. A single
 * pending scroll Runnable is replaced on each selection and is reposted or removed as the view
 * attaches and detaches.
 */
package com.drabevel.common.widget.indicator

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager
import app.ui.widget.BoldTextItemView
import app.util2.dp2px

class HomeTitleIndicator  @JvmOverloads constructor(context: Context?, attrs: AttributeSet?, defStyle: Int = 0) : HorizontalScrollView(context, attrs, defStyle), ViewPager.OnPageChangeListener {

    private var viewPager: ViewPager? = null
    private var pageChangeListener: ViewPager.OnPageChangeListener? = null

    private val tabContainer: LinearLayout
    private var touchSlop = 0

    private var pendingScrollTask: Runnable? = null

    /**
     * Readable from outside; it holds the page index, which here is also the child position of the
     * selected tab.
     */
    var currentIndex = 0
        private set


    init {
        isHorizontalScrollBarEnabled = false


        tabContainer = LinearLayout(context)
        addView(tabContainer, ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT))

        if (context != null) {
            val configuration = ViewConfiguration.get(context)

            touchSlop = configuration.scaledPagingTouchSlop
        }
    }


    /**
     * Every title, empty ones included, gets a tab, which keeps child positions equal to page
     * indices.
     */
    private fun addTab(index: Int, text: String) {
        val tab = BoldTextItemView(context)
        tab.mIndex = index

        tab.updateSelected(index == currentIndex)
        tab.isFocusable = true
        tab.setOnClickListener { v -> onTabClicked(v) }
        tab.setText(text)

        tab.measure(0,0)
        // Width is the bold text's natural width (measured with UNSPECIFIED specs) plus
        // dp2px(context, 26f) of padding.
        val tabWidth = tab.measuredWidth + dp2px(context, 26f)

        val params = LinearLayout.LayoutParams(tabWidth, ViewGroup.LayoutParams.MATCH_PARENT)
        tabContainer?.addView(tab, params)
    }

    private fun scheduleScrollToChild(position: Int) {
        if (tabContainer == null) {
            return
        }
        // An index past the last child returns without scheduling anything.
        val childView = tabContainer.getChildAt(position) ?: return

        // Only the newest scroll should run, so the previous task is unposted first.
        pendingScrollTask?.let {
            childView.removeCallbacks(it)
        }
        val task = Runnable {
            scrollToChild(childView)
        }
        pendingScrollTask = task
        childView.post(task)
    }

    /**
     * With no pager or no adapter, only the clearing happens. Example: currentIndex 4 with 2 pages
     * becomes 1; with 0 pages it stays 0.
     */
    fun populateTabs() {
        tabContainer.removeAllViews()
        viewPager?.let { viewPager ->
            val adapter = viewPager.adapter ?: return@let

            val count = adapter.count
            if (currentIndex >= adapter.count) {
                currentIndex = (adapter.count - 1).coerceAtLeast(0)
            }

            for (i in 0 until count) {
                val title = adapter.getPageTitle(i) ?: ""

                addTab(i, title.toString())
            }
            setCurrentItem(currentIndex)

            requestLayout()
        }
    }


    override fun onPageScrollStateChanged(state: Int) {
        pageChangeListener?.onPageScrollStateChanged(state)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        invalidate()
        pageChangeListener?.onPageScrolled(position, positionOffset, positionOffsetPixels)
    }

    override fun onPageSelected(position: Int) {
        // setCurrentItem sets isSelected by child position, the loop then calls updateSelected by
        // mIndex, and the outer listener is told last.
        setCurrentItem(position)
        tabContainer?.let { ll ->
            for (index in 0 until ll.childCount) {
                val child = ll.getChildAt(index) as BoldTextItemView?

                child?.updateSelected(child.mIndex == position)
            }
        }
        pageChangeListener?.onPageSelected(position)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Reposts a scroll that was cancelled when the view was detached.
        pendingScrollTask?.let {
            post(it)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        pendingScrollTask?.let {
            removeCallbacks(it)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val lockedExpanded = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY
        // An EXACTLY width stretches the row to at least the viewport's width.
        isFillViewport = lockedExpanded

        if (tabContainer == null) {
            return
        }

        val oldWidth = measuredWidth
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val newWidth = measuredWidth

        // When the exact width changes, the selected tab's scroll is scheduled again; the pager
        // check matters because setCurrentItem throws when no pager is bound.
        if (lockedExpanded && oldWidth != newWidth && viewPager != null) {
            setCurrentItem(currentIndex)
        }
    }

    /**
     * Throws IllegalStateException when no pager is bound. Child positions are compared with
     * position directly, so a position past the last tab selects nothing and schedules no scroll.
     */
    fun setCurrentItem(position: Int) {
        if (viewPager == null) {
            throw IllegalStateException("ViewPager has not been bound.")
        }
        currentIndex = position
        tabContainer?.let { ll ->
            for (index in 0 until ll.childCount) {
                val child = ll.getChildAt(index)

                val select = index == position
                child?.isSelected = select

                if (select) {
                    scheduleScrollToChild(position)
                }
            }
        }
    }

    fun setOnPageChangeListener(listener: ViewPager.OnPageChangeListener?) {
        pageChangeListener = listener
    }

    fun setViewPager(view: ViewPager?) {
        // Rebinding the same pager returns early, so the listener is never registered twice; null
        // unbinds the old pager and empties the row.
        if (viewPager == view) {
            return
        }
        viewPager?.removeOnPageChangeListener(this)
        viewPager = view
        viewPager?.addOnPageChangeListener(this)
        populateTabs()
    }

    fun onTabClicked(v: View) {
        // The pager reports onPageSelected back to this view when the page changes, and that call
        // updates the row.
        viewPager?.currentItem = (v as BoldTextItemView).mIndex
    }

    private fun scrollToChild(view: View) {
        // Brings the tab's left edge to the viewport's left edge, limited by the scroll range;
        // clearing the field keeps a reattach from replaying the scroll.
        smoothScrollTo(view.left, 0)
        pendingScrollTask = null
    }

    companion object
}
