/*
 * Drives the settings screen: it binds SettingViewModel to the layout and routes row taps either
 * to other pages or to view-model calls. The view model's LiveData results become toasts, a
 * progress spinner or the page closing. initViews creates mState and getBindingConfig hands it to
 * the layout; onCreate then casts the binding and registers click handlers and observers. onResume
 * refreshes the sign-in rows and the language label every time the page comes back.
 */
package com.drabevel.module_me.page.setting

import android.os.Bundle
import android.view.View
import app.account.AccountManager
import app.auth.UserSession
import app.binding2.SettingBaseBinding
import app.intent.NavigationRouter
import app.res.ResLayoutIds
import app.state.BaseActivity
import app.state.BindingConfig
import app.util2.PrefStore
import app.util2.ToastHelper
import com.alibaba.android.arouter.facade.annotation.Route
import com.drabevel.module_me.BR
import com.drabevel.phone.R

/**
 * 设置页面: personal info, language, version check, account deletion and logout, opened from the
 * Me tab with the user's nickname and avatar URL.
 */
@Route(path = "/me/SettingActivity")
class SettingActivity : BaseActivity(), View.OnClickListener {

    /**
     * Set in initViews. getBindingConfig reads it, so initViews must run first or the lateinit
     * access throws.
     */
    private lateinit var mState: SettingViewModel
    private lateinit var mBinding: SettingBaseBinding

    override fun initViews() {
        mState = createViewModel(SettingViewModel::class.java)
    }

    override fun getBindingConfig(): BindingConfig = BindingConfig(ResLayoutIds.activitySetting, BR.viewModel, mState)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast happens after super.onCreate, and onResume and onClick rely on mBinding being
        // set here.
        mBinding = binding as SettingBaseBinding
        mBinding.settingBack.setOnClickListener(this)
        mBinding.settingRowOne.setOnClickListener(this)
        mBinding.settingRowFive.setOnClickListener(this)
        mBinding.settingRowSix.setOnClickListener(this)
        mBinding.settingRowEight.setOnClickListener(this)
        mBinding.settingRowNine.setOnClickListener(this)
        // Shows the installed version name with a V prefix; for example, versionName 2.4.0 is
        // shown as V2.4.0.
        mBinding.settingRowSixValue.text = "V" + packageManager.getPackageInfo(packageName, 0).versionName
        // A successful logout hides the spinner that the logout row showed, clears the local
        // account through AccountManager and closes the page.
        mState.logoutResult.observe(this) {
            mBinding.settingProgress.visibility = View.GONE
            AccountManager.logout()
            finish()
        }
        // A failed logout leaves the page and the account as they are and only reports the
        // failure.
        mState.logoutError.observe(this) {
            mBinding.settingProgress.visibility = View.GONE
            ToastHelper.showShortToast(getString(R.string.me_logout_failed))
        }
        mState.upgradeInfo.observe(this) { info ->
            val latest = info?.latest_version
            val current = packageManager.getPackageInfo(packageName, 0).versionCode
            // Compares integer version codes. With installed code 40, a latest code of 41
            // announces the new version name; 40, a lower code or a missing latest_version reports
            // that the app is current.
            if (latest != null && latest.version_code > current) {
                ToastHelper.showShortToast(getString(R.string.me_new_version, latest.version_name))
            } else {
                ToastHelper.showShortToast(getString(R.string.me_latest_version))
            }
        }
        mState.upgradeError.observe(this) {
            ToastHelper.showShortToast(getString(R.string.me_upgrade_check_failed))
        }
    }

    override fun onResume() {
        super.onResume()
        // The rows of a signed-in account show only while signed in.
        val loggedIn = UserSession.isLoggedIn()
        val visibility = if (loggedIn) View.VISIBLE else View.GONE
        mBinding.settingRowOne.visibility = visibility
        mBinding.settingRowEight.visibility = visibility
        mBinding.settingRowNine.visibility = visibility
        // Maps the stored language pref to a label. Any value other than en or zh, including no
        // value, shows the default label.
        mBinding.settingRowFiveValue.setText(
            when (PrefStore.getString("language")) {
                "en" -> R.string.me_language_en
                "zh" -> R.string.me_language_zh
                else -> R.string.me_language_default
            }
        )
    }

    override fun onClick(v: View) {
        when (v) {
            mBinding.settingBack -> finish()
            mBinding.settingRowOne -> {
                // The router hands this page's arguments in its "param" bundle.
                val param = intent.getBundleExtra("param")
                val bundle = Bundle()
                bundle.putString("nickname", param?.getString("nickname"))
                bundle.putString("head_url", param?.getString("head_url"))
                NavigationRouter.navigateWithBundle("/me/UserInfoDetailActivity", bundle)
            }
            mBinding.settingRowFive -> NavigationRouter.navigateToPath("/me/ChangeLanguageActivity")
            mBinding.settingRowSix -> mState.checkUpgrade("android")
            mBinding.settingRowEight -> NavigationRouter.navigateToPath("/me/AccountDeleteActivity")
            // The spinner stays visible until logoutResult or logoutError fires.
            mBinding.settingRowNine -> {
                mBinding.settingProgress.visibility = View.VISIBLE
                mState.logout()
            }
        }
    }
}
