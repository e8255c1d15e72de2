/*
 * Shows the page titles of a bound ViewPager as a horizontally scrolling row of tabs, keeping one
 * tab marked as selected and scrolled into view. setViewPager registers this view as the pager's
 * page-change listener and rebuilds the row through populateTabs. Tab clicks change the pager's
 * page, which comes back through onPageSelected to setCurrentItem. Titles of three characters or
 * fewer produce no tab, so a child's position can differ from its page number, and selection is
 * matched by each tab's mIndex. Pager callbacks are forwarded to an optional outer listener after
 * the row has updated itself.
 */
package com.drabevel.common.widget.indicator

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager
import app.ui.widget.TextItemView

class DVRTitleIndicator @JvmOverloads constructor(context: Context?, attrs: AttributeSet?, defStyle: Int = 0) : HorizontalScrollView(context, attrs, defStyle), ViewPager.OnPageChangeListener {

    private var viewPager: ViewPager? = null
    private var pageChangeListener: ViewPager.OnPageChangeListener? = null

    private val tabContainer: LinearLayout
    private var touchSlop = 0

    /**
     * At most one scroll Runnable is kept: it is replaced on each selection, reposted on attach,
     * removed on detach, and set to null once it has run.
     */
    private var pendingScrollTask: Runnable? = null

    /**
     * Holds a page index, not a child position; populateTabs clamps it into the adapter's range.
     */
    private var currentIndex = 0


    init {
        isHorizontalScrollBarEnabled = false


        tabContainer = LinearLayout(context)
        tabContainer.gravity = Gravity.CENTER_VERTICAL
        addView(tabContainer, ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT))

        if (context != null) {
            val configuration = ViewConfiguration.get(context)

            touchSlop = configuration.scaledPagingTouchSlop
        }
    }


    /**
     * Takes a child position in tabContainer, not a page index; a position past the last child
     * returns without scheduling anything.
     */
    private fun scheduleScrollToChild(position: Int) {
        if (tabContainer == null) {
            return
        }
        val childView = tabContainer.getChildAt(position) ?: return

        // Only the newest scroll should run, so the earlier task is unposted before being
        // replaced.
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
     * With no pager or no adapter, only the clearing happens. Example: currentIndex 5 with 3 pages
     * becomes 2; with 0 pages, coerceAtLeast keeps it at 0 instead of -1.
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
                // A null title becomes an empty string, which addTab then skips.
                val title = adapter.getPageTitle(i) ?: ""

                addTab(i, title.toString())
            }
            setCurrentItem(currentIndex)

            requestLayout()
        }
    }

    fun addTab(index: Int, text: String?) {
        val tab = TextItemView(context)
        tab.mIndex = index

        tab.updateSelected(index == currentIndex)
        tab.isFocusable = true
        tab.setOnClickListener { v: View -> onTabClicked(v) }

        val ssb = SpannableString(text)
        // Titles of three characters or fewer get no tab
        if (text.isNullOrEmpty() || text.length <= 3) {
            return
        }
        // Bold the first three characters and shrink the rest
        val sub = text.subSequence(0, 3)
        // For the title ABCDEF, characters 0 to 2 are bold and characters 3 to 5 are drawn at 0.8
        // times the text size.
        ssb.setSpan(StyleSpan(Typeface.BOLD), 0, sub.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        ssb.setSpan(RelativeSizeSpan(0.8f), sub.length, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        tab.setText(ssb)

        // Both specs are 0, which is UNSPECIFIED mode, so measuredWidth is the styled text's
        // natural width and the tab is fixed to that width.
        tab.measure(0, 0)
        val width = tab.measuredWidth

        val params = LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT)
        tabContainer?.addView(tab, params)
    }

    override fun onPageScrollStateChanged(state: Int) {
        pageChangeListener?.onPageScrollStateChanged(state)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        invalidate()
        pageChangeListener?.onPageScrolled(position, positionOffset, positionOffsetPixels)
    }

    override fun onPageSelected(position: Int) {
        // Child views get isSelected, and the loop below calls updateSelected, by each tab's
        // mIndex.
        setCurrentItem(position)
        tabContainer?.let { ll ->
            for (index in 0 until ll.childCount) {
                val child = ll.getChildAt(index) as TextItemView?

                child?.updateSelected(child.mIndex == position)
            }
        }
        // The outer listener is called last, after currentIndex and every tab's state already
        // reflect the new page.
        pageChangeListener?.onPageSelected(position)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A scroll cancelled by an earlier detach is posted again, this time on this view.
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
        // Under an EXACTLY width, the row is stretched to at least the viewport's width.
        isFillViewport = lockedExpanded

        if (tabContainer == null) {
            return
        }

        val oldWidth = measuredWidth
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val newWidth = measuredWidth

        // A new exact width can shift the selected tab within the viewport, so its scroll is
        // scheduled again; oldWidth is 0 on the first pass.
        if (lockedExpanded && oldWidth != newWidth) {
            setCurrentItem(currentIndex)
        }
    }

    /**
     * Requires a bound pager. Each tab's mIndex is compared with position, a child that is not a
     * TextItemView never matches, and the child index of the match is what gets scrolled to.
     */
    fun setCurrentItem(position: Int) {
        if (viewPager == null) {
            throw IllegalStateException("ViewPager has not been bound.")
        }
        currentIndex = position
        tabContainer?.let { ll ->
            for (index in 0 until ll.childCount) {
                val child = ll.getChildAt(index)

                val select = (child as? TextItemView)?.mIndex == position
                child?.isSelected = select

                if (select) {
                    scheduleScrollToChild(index)
                }
            }
        }
    }

    fun setOnPageChangeListener(listener: ViewPager.OnPageChangeListener?) {
        pageChangeListener = listener
    }

    fun setViewPager(view: ViewPager?) {
        // Binding the same pager again returns early, so this view is never added as its listener
        // twice; a null view unbinds the old pager and leaves the row empty.
        if (viewPager == view) {
            return
        }
        viewPager?.removeOnPageChangeListener(this)
        viewPager = view
        viewPager?.addOnPageChangeListener(this)
        populateTabs()
    }

    fun onTabClicked(v: View) {
        viewPager?.currentItem = (v as TextItemView).mIndex
    }

    private fun scrollToChild(view: View) {
        // Brings the tab's left edge to the viewport's left edge, limited by the scroll range;
        // clearing the field afterwards stops a reattach from replaying a finished scroll.
        smoothScrollTo(view.left, 0)
        pendingScrollTask = null
    }

    companion object
}
