/*
 * LinearLayoutManager whose smooth scrolls use CenteredSmoothScroller. It passes the target
 * position both as the scroller's target and as its direction argument.
 */
package com.drabevel.module_original.page

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class CenteredLayoutManager(context: Context?) : LinearLayoutManager(context) {
    override fun smoothScrollToPosition(
        recyclerView: RecyclerView,
        state: RecyclerView.State,
        position: Int
    ) {
        val smoothScroller =
            CenteredSmoothScroller(position, recyclerView.context)
        smoothScroller.targetPosition = position
        startSmoothScroll(smoothScroller)
    }
}
