/*
 * Loads the user's info for the VIP page, updates the page views and emits the result into an Rx
 * emitter.
 */
package com.drabevel.module_me.page.vip

import android.view.View
import app.auth.UserSession
import com.drabevel.common.network.ErrorResponse
import com.drabevel.common.network.HXDataCallback
import com.drabevel.lib_ucenter.bean.UserInfoBean
import io.reactivex.rxjava3.core.ObservableEmitter as ValueSink
import app.util2.LogUtils

class UserInfoCallback(private val activity: VIPActivity, private val sink: ValueSink<UserInfoBean>) : HXDataCallback<UserInfoBean> {
    override fun onSuccess(res: UserInfoBean?) {
        LogUtils.logDebug("VIPActivity", "getUserInfo onSuccess")
        // The loading layout is hidden in every branch except a null success body.
        activity.getLoadingLayout().setVisibility(View.GONE)
        if (res != null) {
            activity.setUserInfo(res)
            LogUtils.logDebug("VIPActivity", "mUserInfo.statuscode=${(activity.getUserInfo()?.vip?.status)}")
            // When vip or its status is null, 200 is passed instead.
            UserSession.handleResponseCode(res.vip?.status ?: 200)
            activity.getPlaceholderView().setVisibility(View.GONE)
            activity.selectDisplayFromCallback()
            // This is the only success path that emits, so a null body leaves subscribers without
            // a value.
            sink.onNext(activity.getUserInfo()!!)
        } else {
            // A null body counts as an error and shows the error view with code 0.
            activity.onShowErrorView(0)
        }
    }

    override fun onFailed(errorResponse: ErrorResponse) {
        LogUtils.logDebug("VIPActivity", "getUserInfo onFail")
        // Emits an empty UserInfoBean, so the stream still gets a value on failure before the
        // error view is shown.
        sink.onNext(UserInfoBean())
        activity.onShowErrorView(0)
        activity.getLoadingLayout().setVisibility(View.GONE)
    }
}
