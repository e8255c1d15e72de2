/*
 * Makes smooth scrolling stop with the target item's start edge on the list's start edge, ignoring
 * the snap preference. Every target except position 0 moves at a fixed pace, while position 0
 * keeps the scroller's default speed.
 */
package com.drabevel.module_original.bindingadapter

import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

/**
 * 自定义滚动类
 */
class SmoothLinearLayoutManager : LinearLayoutManager(null) {
    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State, position: Int) {
        val smoothScroller = object : LinearSmoothScroller(recyclerView.context) {
            override fun calculateDtToFit(viewStart: Int, viewEnd: Int, boxStart: Int, boxEnd: Int, snapPreference: Int): Int {
                return boxStart - viewStart
            }

            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                if (position == 0) {
                    return super.calculateSpeedPerPixel(displayMetrics)
                }
                // This is milliseconds per pixel, giving 80 ms per inch of travel; for example, at
                // 160 dpi each pixel takes 0.5 ms.
                return 80f / displayMetrics.densityDpi
            }
        }
        smoothScroller.targetPosition = position
        startSmoothScroll(smoothScroller)
    }
}
