/*
 * Gives every RecyclerView item the caller's top and bottom spacing plus a fixed 15dp on the left
 * and right, converting all four values from dp to pixels.
 */
package app.series.ui

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.util2.ScreenUtils

class VerticalSpaceItemDecoration(val context: Context, private val top: Float, private val bottom: Float) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.top = ScreenUtils.dp2px(context,top)
        outRect.bottom = ScreenUtils.dp2px(context,bottom)
        outRect.left = ScreenUtils.dp2px(context,15f)
        outRect.right = ScreenUtils.dp2px(context,15f)
    }
}
