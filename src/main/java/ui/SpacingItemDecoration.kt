/*
 * Gives each list item left and right offsets in dp, chosen by whether it is first, last or in
 * between, plus a bottom gap of height pixels that onDraw fills with the paint's colour. setColor
 * and setHeight return the decoration so they can be chained. With height left at 0 there is
 * neither a gap nor a line.
 */
package ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Left and right spacing in dp for the first, last and middle items of a list, and an optional
 * divider line of setHeight pixels in setColor's colour under each item.
 */
class SpacingItemDecoration(
    private val context: Context,
    private val firstLeft: Number,
    private val firstRight: Number,
    private val lastLeft: Number,
    private val lastRight: Number,
    private val middleLeft: Number,
    private val middleRight: Number
) : RecyclerView.ItemDecoration() {
    private val paint = Paint()
    private var height = 0

    fun setColor(color: Int): SpacingItemDecoration {
        paint.color = color
        return this
    }

    fun setHeight(height: Int): SpacingItemDecoration {
        this.height = height
        return this
    }

    /**
     * Rounds to the nearest pixel: 10dp at density 2.75 gives 27.5 + 0.5 = 28.
     */
    private fun px(dp: Number): Int = (dp.toFloat() * context.resources.displayMetrics.density + 0.5f).toInt()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        when (position) {
            // Position 0 is checked first, so a one-item list gets the first-item spacing, not the
            // last-item spacing.
            0 -> outRect.set(px(firstLeft), 0, px(firstRight), height)
            state.itemCount - 1 -> outRect.set(px(lastLeft), 0, px(lastRight), height)
            else -> outRect.set(px(middleLeft), 0, px(middleRight), height)
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (height <= 0) return
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            // The rectangle fills exactly the bottom offset set above and spans the child's own
            // width, without its side offsets.
            c.drawRect(child.left.toFloat(), child.bottom.toFloat(), child.right.toFloat(), (child.bottom + height).toFloat(), paint)
        }
    }
}
