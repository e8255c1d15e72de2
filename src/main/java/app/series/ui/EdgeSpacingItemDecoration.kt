/*
 * Sets per-item left and right margins for a horizontal RecyclerView, converting each dp value to
 * pixels with ScreenUtils.dp2px on every offset pass. The first position, the last position and
 * all others each get their own pair of margins.
 */
package app.series.ui

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.util2.ScreenUtils

// Horizontal spacing with separate values for the first, last and middle items
class EdgeSpacingItemDecoration(private val context: Context,private val firstLeft: Float,private val firstRight: Float,private val lastLeft: Float,private val lastRight: Float,private val middleLeft: Float,private val middleRight: Float) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Position 0 is checked before the last position, so a one-item list gets the first-item
        // margins. With three items, positions 0, 2 and 1 take the first, last and middle values.
        val position = parent.getChildAdapterPosition(view)
        val itemCount = state.itemCount


        if (position == 0) {
            outRect.left = ScreenUtils.dp2px(context,firstLeft)
            outRect.right = ScreenUtils.dp2px(context,firstRight)
        } else if (position == itemCount - 1) {
            outRect.left = ScreenUtils.dp2px(context,lastLeft)
            outRect.right = ScreenUtils.dp2px(context,lastRight)
        } else {
            outRect.left = ScreenUtils.dp2px(context,middleLeft)
            outRect.right = ScreenUtils.dp2px(context,middleRight)
        }


    }
}
