/*
 * Runs user-center startup when the app initializes. It stores a newly generated device UUID,
 * initializes the ad event sender, then publishes the stored login state to loginStateLive, with a
 * null state treated as logged out.
 */
package com.drabevel.lib_ucenter

import android.app.Application
import app.auth.UserSession
import app.statistics.AdEventSender
import app.statistics.ConfigHolder
import app.util2.DeviceInfo
import com.drabevel.common.base.AppContextHolder

/**
 * 用户中心相关初始化放在这里
 */
class UCenterApplication : AppContextHolder() {
    override fun initializeApp(app: Application) {
        ConfigHolder.setDeviceId(DeviceInfo.generateUuid())
        AdEventSender.initialize(app)
        UserSession.loginStateLive.value = UserSession.getLoginState() == true
    }
}
