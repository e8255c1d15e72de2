/*
 * Splits an 8dp gap across neighbouring cells by column, so every gap between columns comes out
 * the same width.
 */
package widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Even gaps between the cells of a grid with spanCount columns (the episode and for-you grids of
 * the detail page): 8dp between columns and under each row.
 */
class GridSpacingDecoration(private val spanCount: Int, private val includeEdge: Boolean = false) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val spacing = (8 * view.resources.displayMetrics.density).toInt()
        val position = parent.getChildAdapterPosition(view)
        val column = position % spanCount
        if (includeEdge) {
            // The outer edges get a full gap too, and the first row a gap above it.
            outRect.left = spacing - column * spacing / spanCount
            // With 3 columns and a 24px gap, left/right come out 24/8, 16/16 and 8/24, so the
            // edges get 24 and each inner gap gets 8 + 16 = 24.
            outRect.right = (column + 1) * spacing / spanCount
            if (position in 0 until spanCount) outRect.top = spacing
        } else {
            outRect.left = column * spacing / spanCount
            // With 3 columns at density 3 (24px), left/right come out 0/16, 8/8 and 16/0, so each
            // gap between cells is 16 + 8 = 24.
            outRect.right = spacing - (column + 1) * spacing / spanCount
        }
        outRect.bottom = spacing
    }
}
