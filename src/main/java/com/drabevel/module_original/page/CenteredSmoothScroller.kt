/*
 * Smooth scroller that always moves the target view's start to the parent's start, whatever the
 * snap preference. When its direction value is non-zero, it scrolls at a fixed, density-scaled
 * speed.
 */
package com.drabevel.module_original.page

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearSmoothScroller

class CenteredSmoothScroller internal constructor(
    private val direction: Int,
    context: Context?
) :
    LinearSmoothScroller(context) {
    override fun calculateDtToFit(
        viewStart: Int,
        viewEnd: Int,
        boxStart: Int,
        boxEnd: Int,
        snapPreference: Int
    ): Int {
        return boxStart - viewStart
    }

    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
        if (direction == 0) {
            return super.calculateSpeedPerPixel(displayMetrics)
        }
        // The result is milliseconds per pixel, 80 divided by densityDpi. For example, 80 / 440 is
        // about 0.18 ms per pixel on a 440 dpi screen, and 0.25 ms per pixel at 320 dpi.
        return sScrollSpeed / displayMetrics.densityDpi
    }

    companion object {
        private const val sScrollSpeed = 80f
    }
}
