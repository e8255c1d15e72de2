/*
 * A gap of size pixels is reserved below every item, and a rectangle as wide as the item is
 * painted into each gap with the shared paint. Both setters return the decoration, so calls can be
 * chained.
 */
package app.decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A divider line of setSize pixels in setColor's colour under each item of a vertical list. */
class ListDividerDecoration(context: Context) : RecyclerView.ItemDecoration() {
    private val paint = Paint()
    /**
     * Defaults to 1 dp rounded to pixels: density 2.75 plus 0.5 gives 3.25, truncated to 3.
     */
    private var size = (context.resources.displayMetrics.density + 0.5f).toInt()

    fun setColor(color: Int): ListDividerDecoration {
        paint.color = color
        return this
    }

    fun setSize(size: Int): ListDividerDecoration {
        this.size = size
        return this
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(0, 0, 0, size)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // Only attached children are drawn, so gaps are painted for visible items alone.
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            c.drawRect(child.left.toFloat(), child.bottom.toFloat(), child.right.toFloat(), (child.bottom + size).toFloat(), paint)
        }
    }
}
