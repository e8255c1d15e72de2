/*
 * Sets a LinearLayout's height to the measured height of a scroll view found in the same view
 * hierarchy. It does this only when the flag is true, and there is one function for each of two
 * scroll view ids.
 */
package app.ui

import android.widget.LinearLayout
import app.resids.ViewIds
import com.drabevel.common.widget.HXScrollView

object LayoutHeightHelper {

    @JvmStatic
    fun fitHeightToScrollView(linearLayout: LinearLayout, calculateHeightH: Boolean) {

        if (calculateHeightH) {
            val scrollView = linearLayout.rootView.findViewById<HXScrollView>(ViewIds.scrollView)
            // Posting defers the read until after layout; before the scroll view is measured, its
            // measuredHeight is still 0.
            linearLayout.post {
                val layoutParams = linearLayout.layoutParams
                // If no view with that id exists, the height becomes 0 and the layout collapses.
                layoutParams.height = scrollView?.measuredHeight ?: 0
                linearLayout.requestLayout()
            }
        }

    }

    @JvmStatic
    fun fitHeightToScrollViewH(linearLayout: LinearLayout, calculateHeightH: Boolean) {
        if (calculateHeightH) {
            // Same steps as above, but for the scrollViewH id.
            val scrollView = linearLayout.rootView.findViewById<HXScrollView>(ViewIds.scrollViewH)
            linearLayout.post {
                setHeightFromViewH(linearLayout, scrollView)
            }
        }

    }

    private fun setHeightFromViewH(view: LinearLayout, scrollView: HXScrollView?) {
        val layoutParams = view.layoutParams
        layoutParams.height = scrollView?.measuredHeight ?: 0
        view.requestLayout()
    }
}
