/*
 * When the error view's retry is clicked, this hides the scroll view and the player's ad view,
 * then asks DetailActivity to load the detail data again.
 */
package com.drabevel.module_detail.page

import android.view.View
import com.drabevel.common.widget.HXErrorView

class ErrorRetryListener(private val activity: DetailActivity) :
    HXErrorView.ErrorClickListener {
    override fun onRetry() {
        DetailActivity.getBinding(activity)?.scrollView?.visibility = View.GONE
        DetailActivity.getBinding(activity)?.vodView?.hideAdView()
        DetailActivity.triggerDetailData(activity)
    }
}
