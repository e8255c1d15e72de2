/*
 * A vertical RecyclerView that acts as the outer list of a nested pair: its adapter, a
 * ParentAdapter, supplies an NAChildRecyclerView and a fragment. A downward fling that reaches
 * this list's bottom is measured against the distance actually scrolled, and the remainder is
 * replayed on the child as a new fling once scrolling goes idle. Touch interception decides per
 * vertical move whether this list or the child gets the gesture, and drags made while this list
 * sits at its bottom are forwarded to the child with scrollBy. totalDy, startFling and
 * pendingFling are shared between fling, the scroll listener and finishFling.
 */
package com.drabevel.phone.main.northamerica.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.drabevel.phone.main.northamerica.NALatestFragment
import com.drabevel.phone.main.northamerica.adapter.ParentAdapter
import com.drabevel.phone.main.view.DFNorthAmericaCategoryView
import com.drabevel.phone.ui.widget.dialog.DialogController
import com.drabevel.phone.ui.widget.viewpagerindicator.NATitleIndicator
import com.drabevel.phone.util.DensityUtil
import com.drabevel.phone.util.Logger
import com.drabevel.phone.util.ScrollHelper
import kotlin.math.abs

class NAParentRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RecyclerView(context, attrs, defStyle) {
    /**
     * Distance scrolled since the last fling began, which finishFling compares against the fling's
     * expected distance.
     */
    var totalDy = 0
    private var startFling = false

    /**
     * Velocity of the last accepted downward fling, or 0 when there is nothing to hand to the
     * child.
     */
    private var pendingFling = 0
    private val scrollHelper: ScrollHelper
    /**
     * 0 means unset; onTouchEvent then seeds it from the current event.
     */
    private var lastTouchY = 0f
    private var lastX = 0f
    private var lastY = 0f

    private var headerBottom = 0
    private var downAtBottom = false
    private var upAtBottom = false


    init {
        scrollHelper = ScrollHelper(context)
        this.addOnScrollListener(object : OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == SCROLL_STATE_IDLE) {
                    finishFling()
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The first scroll after a fling restarts the count, so totalDy covers only the
                // fling's own travel.
                if (isStartFling()) {
                    totalDy = 0
                    startFling = false
                }
                totalDy += dy
            }
        })
    }

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        if (event?.action == MotionEvent.ACTION_DOWN) {
            // Cleared before stopScroll, because stopping moves the list to idle, which runs
            // finishFling, and a touch must not trigger a handoff.
            pendingFling = 0
            stopScroll()
        }
        // Any non-move event ends a drag, so the next onTouchEvent starts a fresh delta.
        if (event != null && event.action != MotionEvent.ACTION_MOVE) {
            lastTouchY = 0F
        }
        return try {
            super.dispatchTouchEvent(event)
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    override fun fling(velocityX: Int, velocityY: Int): Boolean {
        val result = super.fling(velocityX, velocityY)
        // Only positive velocities are recorded; a fling toward the top never reaches the child.
        if (result && velocityY > 0) {
            startFling = true
            pendingFling = velocityY
        } else {
            pendingFling = 0
        }
        return result
    }

    private fun finishFling() {
        // Example: a fling whose distance is 1200 px that stopped at the bottom after 800 px gives
        // the child a velocity worth the remaining 400 px.
        if (isAtBottom() && pendingFling != 0) {
            val exceed = scrollHelper.getFlingDistance(pendingFling)
            val scrolled = totalDy
            if (exceed > scrolled) {
                // Hand the rest of the fling over to the child list
                postDelayed({
                    flingChild(scrollHelper.getFlingVelocity(exceed - scrolled.toDouble()))
                }, 20L)
            }
        }
        totalDy = 0
        pendingFling = 0
    }

    private fun flingChild(velocity: Int) {
        getChildRecyclerView()?.fling(0, velocity)
    }

    fun isAtBottom(): Boolean {
        return !canScrollVertically(1)
    }

    fun isAtTop(): Boolean {
        return !canScrollVertically(-1)
    }

    fun isStartFling(): Boolean {
        return startFling
    }

    fun setStartFling(startFling: Boolean) {
        this.startFling = startFling
    }

    fun flingParentOrChild(velocityY: Int) {
        val child = getChildRecyclerView()
        // The parent flings when there is no child, or the child is at its top and agrees to let
        // the parent fling.
        if (child == null || (child.isAtTop() && child.shouldParentFling())) {
            super.fling(0, velocityY)
        } else {
            getChildRecyclerView()?.handleFling(velocityY)
        }
    }

    fun getFragment(): NALatestFragment? {
        return (adapter as? ParentAdapter)
            ?.getFragment()
    }

    fun getChildRecyclerView(): NAChildRecyclerView? {
        return (adapter as? ParentAdapter)
            ?.getChildRecyclerView()
    }

    fun setPositionList(positionList: MutableList<Boolean>) {
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        val x: Float = ev?.x ?: throw NullPointerException()
        val y: Float = ev.y ?: throw NullPointerException()
        val rawx: Float = ev.rawX ?: throw NullPointerException()
        val rawy: Float = ev.rawY ?: throw NullPointerException()
        val action = ev.action and MotionEvent.ACTION_MASK
        // Touches above the bottom of the category tab indicator are left to it
        val firstItem: View? = layoutManager?.findViewByPosition(1)
        if (firstItem is DFNorthAmericaCategoryView) {
            val layout = firstItem.getChildAt(0) as LinearLayout
            val indicator: HorizontalScrollView = layout.getChildAt(0) as NATitleIndicator
            val location = IntArray(2)
            indicator.getLocationOnScreen(location)
            headerBottom = location[1] + DensityUtil.dp2px(context, 36F)
            if (rawy < headerBottom) {
                return false
            }
        }
        when (action) {
            MotionEvent.ACTION_DOWN -> {
                super.onInterceptTouchEvent(ev)
            }
            MotionEvent.ACTION_MOVE -> {
                val deltaX: Float = x - lastX
                val deltaY: Float = y - lastY
                Logger.d("onScroll", "deltaY=$deltaY")
                // Deltas use lastX and lastY, which only non-returning actions update, so a move
                // is measured from that earlier event.
                if (abs(deltaX) < abs(deltaY)) {
                    // vertical
                    return if (deltaY > 0) { // finger moves down
                        val recyclerView = getChildRecyclerView()
                        // A downward drag is refused only when the child is missing or at its top
                        // and this list is also at its top.
                        if (recyclerView == null || recyclerView.isAtTop()) {
                            if (isAtTop()) {
                                false
                            } else super.onInterceptTouchEvent(ev)
                        } else super.onInterceptTouchEvent(ev)
                    } else { // finger moves up
                        // A drag up is intercepted while this list can still scroll, then left to
                        // the child.
                        !isAtBottom()
                    }
                } else return super.onInterceptTouchEvent(ev)
            }
            MotionEvent.ACTION_UP -> return super.onInterceptTouchEvent(ev)
        }
        lastX = x
        lastY = y
        return super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(e: MotionEvent): Boolean {
        if (e.action == MotionEvent.ACTION_DOWN) {
            Logger.d("NAParentRecyclerView", "ACTION_DOWN")
            downAtBottom = isAtBottom()
        }

        if (e.action == MotionEvent.ACTION_MOVE) {
            Logger.d("NAParentRecyclerView", "ACTION_MOVE")
            DialogController.getInstance().dismiss()
        }

        if (e.action == MotionEvent.ACTION_UP) {
            Logger.d("NAParentRecyclerView", "ACTION_UP")
            upAtBottom = isAtBottom()
            // The callback fires only when a gesture that started above the bottom ends there.
            if (!downAtBottom && upAtBottom) {
                getFragment()?.onScrolledToBottom()
            }
        }

        if (lastTouchY == 0f) {
            lastTouchY = e.y
        }
        // Once this list is at its bottom, drags move the child list
        if (isAtBottom()) {
            getChildRecyclerView()?.apply {
                // Example: lastTouchY 500 and e.y 460 scroll the child by 40 px.
                val deltaY = lastTouchY - e.y
                if (deltaY.toInt() != 0) {
                    scrollBy(0, deltaY.toInt())
                }
            }
        }
        lastTouchY = e.y
        return try {
            super.onTouchEvent(e)
        } catch (exception: Exception) {
            exception.printStackTrace()
            false
        }
    }
}
