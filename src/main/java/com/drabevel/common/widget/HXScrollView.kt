/*
 * A NestedScrollView that passes its own positive-velocity flings on to a RecyclerView nested
 * inside it, searching inside an HXScrollViewPager first if one is present. It also takes positive
 * dy from nested pre-scrolls until it reaches its own end, so the outer view scrolls before the
 * inner list does. resetScroll returns both the list and this view to the top.
 */
package com.drabevel.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView

class HXScrollView : NestedScrollView {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    /**
     * A depth-first search that matches the exact class, so subclasses never match. Only ViewGroup
     * children are searched into, so a matching non-group view below the root is never returned.
     */
    fun <T> findViewByType(view: View?, type: Class<T>): T? {
        if (view != null && view.javaClass == type) {
            return view as T
        }
        if (view != null && view is ViewGroup) {
            for (i in 0 until view.childCount) {
                val childView = view.getChildAt(i)
                if (childView is ViewGroup) {
                    val viewByType = findViewByType(childView, type)
                    if (viewByType != null) {
                        return viewByType
                    }
                }
            }
        }
        return null
    }

    override fun fling(velocityY: Int) {
        super.fling(velocityY)
        if (velocityY > 0) {
            val scrollViewPager = findViewByType(this, HXScrollViewPager::class.java)
            if (scrollViewPager == null) {
                // The child at index 0 is searched for the first RecyclerView, which then gets the
                // same velocity. With a pager, this is the pager's child at index 0, which is not
                // necessarily the current page.
                val viewGroup= getChildAt(0) as ViewGroup?
                val rv: RecyclerView? = findViewByType(viewGroup, RecyclerView::class.java)
                rv?.apply { fling(0, velocityY) }
            } else {
                val viewGroup = scrollViewPager.getChildAt(0) as ViewGroup?
                val rv: RecyclerView? = findViewByType(viewGroup, RecyclerView::class.java)
                rv?.apply { fling(0, velocityY) }
            }
        }
    }

    fun resetScroll() {
        val scrollViewPager = findViewByType(this, HXScrollViewPager::class.java)
        if (scrollViewPager == null) {
            // Unlike in fling, this cast is non-null, so the call throws if the scroll view or
            // pager has no child.
            val viewGroup= getChildAt(0) as ViewGroup
            val rv: RecyclerView? = findViewByType(viewGroup, RecyclerView::class.java)
            rv?.stopScroll()
            rv?.scrollToPosition(0)
        } else {
            val child = scrollViewPager.getChildAt(0) as ViewGroup
            val rv: RecyclerView? = findViewByType(child, RecyclerView::class.java)
            rv?.stopScroll()
            rv?.scrollToPosition(0)
        }
        scrollTo(0, 0)
    }

    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) {
        // Take the upward scroll ourselves until this view has reached the end of its content.
        var maxDy = getChildAt(0).measuredHeight - measuredHeight
        if (dy > 0 && scrollY < maxDy) {
            scrollBy(0, dy)
            consumed[1] = dy
        }
    }
}
