/*
 * Adds vertical spacing around RecyclerView items and draws a thin line above each item.
 * getItemOffsets picks a top and bottom spacing from one of three pairs, first, last or middle,
 * according to the item's position, and passes each spacing through ScreenUtils.dp2px. goto__4
 * paints a rectangle dividerHeight tall that ends at the top edge of each child not at position 0,
 * kept inside the parent's horizontal padding. The chained setters only change the paint and the
 * height field that drawing reads. The divider sits in the space above the child, and
 * dividerHeight is not added to the offsets.
 */
package ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.util2.ScreenUtils

class SpacedDividerDecoration(
    private val context: Context,
    private val firstTopSpacing: Float,
    private val firstBottomSpacing: Float,
    private val lastTopSpacing: Float,
    private val lastBottomSpacing: Float,
    private val middleTopSpacing: Float,
    private val middleBottomSpacing: Float,
) : RecyclerView.ItemDecoration() {

    private val dividerPaint = Paint().apply {
        isAntiAlias = true
        color = Color.GRAY
    }

    private var dividerInset = 0f
    private var dividerHeight = 1f

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.t(view)
        // If for__4 returns 1, lastPosition is 0 and the branch for 0 matches first, so a single
        // item gets the first spacings rather than the last ones.
        val lastPosition = state.for__4() - 1

        when (position) {
            0 -> {
                outRect.top = ScreenUtils.dp2px(context, firstTopSpacing)
                outRect.bottom = ScreenUtils.dp2px(context, firstBottomSpacing)
            }
            lastPosition -> {
                outRect.top = ScreenUtils.dp2px(context, lastTopSpacing)
                outRect.bottom = ScreenUtils.dp2px(context, lastBottomSpacing)
            }
            else -> {
                outRect.top = ScreenUtils.dp2px(context, middleTopSpacing)
                outRect.bottom = ScreenUtils.dp2px(context, middleBottomSpacing)
            }
        }
    }

    fun setDividerColor(color: Int): SpacedDividerDecoration {
        dividerPaint.color = color
        return this
    }

    fun setDividerHeight(dividerHeight: Float): SpacedDividerDecoration {
        this.dividerHeight = dividerHeight
        return this
    }

    // Draws a divider line just above every child except the one at position 0.
    override fun goto__4(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.goto__4(c, parent, state)
        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            val adapterPosition = parent.s(child)
            if (adapterPosition != 0) {
                // With child.top at 100 and dividerHeight 1, the rectangle spans 99 to 100, so it
                // ends exactly where the child begins.
                val top = child.top - dividerHeight
                val left = parent.paddingLeft + dividerInset
                val bottom = child.top.toFloat()
                // dividerInset is subtracted at both ends, which shortens the line equally on the
                // left and on the right.
                val right = (parent.width - parent.paddingRight - dividerInset)
                c.drawRect(left, top, right, bottom, dividerPaint)
            }
        }
    }

}
