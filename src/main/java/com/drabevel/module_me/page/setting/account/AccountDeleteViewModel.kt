package com.drabevel.module_me.page.setting.account

import app.me.request.MeRepository
import app.state.ObservableValue
import app.util2.LogUtils
import com.drabevel.common.base.BaseViewModel
import com.drabevel.common.network.ErrorResponse
import com.drabevel.common.network.HXDataCallback
import okhttp3.ResponseBody

/**
 * 注销账号页面 ViewModel
 */
class AccountDeleteViewModel : BaseViewModel() {

    /** 注销成功：true，失败：false */
    val deleteResult = ObservableValue<Boolean>()

    init {
        tag = "AccountDeleteViewModel"
    }

    fun deleteAccount() {
        LogUtils.logDebug(tag, "deleteConsumer.")
        // The request goes out through deleteAccount, and the result body is ignored; any success
        // callback counts as a deleted account.
        MeRepository.deleteAccount(object : HXDataCallback<ResponseBody> {
            override fun onSuccess(obj: ResponseBody?) {
                LogUtils.logDebug(tag, "deleteConsumer success.")
                deleteResult.value = true
            }

            override fun onFailed(errorResponse: ErrorResponse) {
                LogUtils.logDebug(tag, "deleteConsumer failed.")
                // False drives the failure toast on the page; no error detail is passed on.
                deleteResult.value = false
            }
        }, tag)
    }
}
