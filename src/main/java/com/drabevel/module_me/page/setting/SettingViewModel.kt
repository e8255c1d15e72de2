/*
 * Runs the settings screen's logout and upgrade-check requests through UserCenterApi and publishes
 * each outcome into observable values that the screen watches. Each request has its own pair of
 * values: one for success and one for the ErrorResponse. Each method passes an anonymous callback
 * that logs under tag and then fills exactly one value of its pair.
 */
package com.drabevel.module_me.page.setting

import app.network.ucenter.UserCenterApi
import app.state.ObservableValue
import app.util2.LogUtils
import com.drabevel.common.base.BaseViewModel
import com.drabevel.common.network.ErrorResponse
import com.drabevel.common.network.HXDataCallback
import com.drabevel.lib_ucenter.bean.UpgradeInfo
import okhttp3.ResponseBody

/**
 * 设置页面 ViewModel
 */
class SettingViewModel : BaseViewModel() {

    /**
     * Set from a nullable onSuccess argument, so observers can receive null even when logout
     * succeeded.
     */
    val logoutResult = ObservableValue<ResponseBody>()
    val logoutError = ObservableValue<ErrorResponse>()
    val upgradeInfo = ObservableValue<UpgradeInfo>()
    val upgradeError = ObservableValue<ErrorResponse>()

    init {
        // Set in init so that every log line from these callbacks carries the class's simple name.
        tag = SettingViewModel::class.java.simpleName
    }

    /**
     * 退出登录
     */
    fun logout() {
        UserCenterApi.logout(object : HXDataCallback<ResponseBody> {
            override fun onSuccess(obj: ResponseBody?) {
                LogUtils.logDebug(tag, "logout onSuccess")
                logoutResult.value = obj
            }

            override fun onFailed(errorResponse: ErrorResponse) {
                LogUtils.logError(tag, "logout onFailed")
                logoutError.value = errorResponse
            }
        })
    }

    /**
     * clientType is forwarded unchanged. The result or error lands in upgradeInfo or upgradeError,
     * never both for one callback.
     */
    fun checkUpgrade(clientType: String) {
        UserCenterApi.checkUpgrade(clientType, object : HXDataCallback<UpgradeInfo> {
            override fun onSuccess(obj: UpgradeInfo?) {
                LogUtils.logDebug(tag, "UpgradeInfo onSuccess")
                upgradeInfo.value = obj
            }

            override fun onFailed(errorResponse: ErrorResponse) {
                LogUtils.logError(tag, "UpgradeInfo onFailed")
                upgradeError.value = errorResponse
            }
        })
    }
}
