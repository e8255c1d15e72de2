/*
 * Retry handler for the error view, which hides the view, restores the activity's purchase
 * observable and reloads the pay state.
 */
package com.drabevel.module_me.page.vip

import android.view.View
import com.drabevel.lib_ucenter.view.ErrorView
import app.util2.LogUtils

class VIPErrorViewListener(private val errorCode: Int, private val activity: VIPActivity) : ErrorView.BtnClickListener {
    /**
     * The constructor's errorCode is only logged, and the button's own argument is not used.
     */
    override fun onErrorViewBtnClick(p1: Int) {
        LogUtils.logDebug("VIPActivity", "showErrorView. onErrorViewBtnClick : $errorCode")
        activity.getErrorView().setVisibility(View.GONE)
        activity.setGoogleObservable(activity.getPurchaseObservable())
        activity.reloadPayState()
    }
}
