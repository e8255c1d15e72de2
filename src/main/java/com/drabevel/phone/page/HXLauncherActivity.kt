/*
 * Shows the first-run launcher screen with sign-up, login and skip choices. onCreate styles the
 * status bar, stores the launcher setting and writes the login state into LoadingViewModel, which
 * the layout is bound to along with LauncherActions. Each action sends a LauncherJumpEvent naming
 * its target before it opens the next screen or finishes.
 */
package com.drabevel.phone.page

import android.os.Bundle
import app.tracking.AdConfigProvider
import app.auth.UserSession
import app.res4.StyleAndLayoutIds
import app.res4.ColorIds
import app.setting.SettingKeys
import app.state.BaseActivity
import app.state.BindingConfig
import app.statistics.AdEventSender
import app.util2.PrefStore
import app.util2.StatusBarUtils
import app.viewmodel2.LoadingViewModel
import com.alibaba.android.arouter.facade.annotation.Route
import com.drabevel.lib_statistic.bean.LauncherJumpEvent

@Route(path = "/app/HXLauncherActivity")
class HXLauncherActivity : BaseActivity(){
    /**
     * The property is lateinit, so reading it before initViews assigns it throws
     * UninitializedPropertyAccessException, in getBindingConfig and in onCreate alike.
     */
    lateinit var mState: LoadingViewModel

    override fun getBindingConfig(): BindingConfig
            = BindingConfig(StyleAndLayoutIds.launcher, 15, mState)
            .addExtraBinding(3, LauncherActions())

    override fun initViews() {
        mState = createViewModel(LoadingViewModel::class.java)
    }

    inner class LauncherActions {
        /**
         * A logged-out user gets launcher_type "signUp" and a "signUp" event; a logged-in user
         * gets an empty bundle and a "home" event.
         */
        fun onSignUpClick() {
            val bundle = Bundle()
            if (!UserSession.isLoggedIn()) {
                bundle.putString("launcher_type", "signUp")
                sendLauncherJump("signUp")
            } else {
                sendLauncherJump("home")
            }
            openEpgActivity(bundle)
        }

        fun onLoginClick() {
            val bundle = Bundle()
            bundle.putString("launcher_type", "login")
            sendLauncherJump("login")
            openEpgActivity(bundle)
        }

        fun onSkipClick() {
            sendLauncherJump("skip")
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        /**初始化状态栏*/
        StatusBarUtils.setStatusBarStyle(activity = this, color = ColorIds.statusBarColor)
        /**设置状态栏图标*/
        StatusBarUtils.setLightStatusBarIcons(window, false)
        ensureSettingValue()
        /**是否登录*/
        mState.loadingState.value = UserSession.isLoggedIn()
    }

    /**
     * The value 26 is written only when the stored value differs, so later launches do not write
     * it again.
     */
    fun ensureSettingValue() {
        val key = SettingKeys.launcherVersionKey
        if (PrefStore.getInt(key) != 26) {
            PrefStore.putInt(key, 26)
        }
    }

    override fun onResume() {
        super.onResume()
        AdConfigProvider.addPage("launcher")
    }

    /**
     * The event's index is always 1, and its page name comes from getPageName.
     */
    private fun sendLauncherJump(target: String) {
        val contentBean = LauncherJumpEvent.ContentBean().apply {
            this.target = target
            this.index = 1
        }
        val event = LauncherJumpEvent().apply {
            this.eventName = "launcherJumpEvent"
            this.pageName = this@HXLauncherActivity.getPageName()
            this.content = contentBean
        }

        val jsonString = event.toJson()
        AdEventSender.sendEvent(jsonString)
    }

    /**
     * Back acts like the skip button: it records "skip" and closes the screen.
     */
    override fun onBackPressed() {
        sendLauncherJump("skip")
        finish()
    }
}
