/*
 * Runs the account-deletion screen. It shows the logged-in nickname and only allows deletion once
 * the agreement checkbox is ticked. ClickHandler.deleteAccount starts the request in
 * AccountDeleteViewModel, and this activity observes its deleteResult. On true it marks the
 * session logged out and closes both the settings screen and itself. On false it shows a toast.
 * mState is lateinit, so getBindingConfig and observeDeleteResult need initViews to have assigned
 * it first.
 */
package com.drabevel.module_me.page.setting.account

import android.os.Bundle
import android.widget.TextView
import app.auth.UserSession
import app.binding2.AccountDeleteBinding
import app.intent.NavigationRouter
import app.res.BindingIds
import app.res.Layouts
import app.res.Strings
import app.res4.DrawableIds
import com.alibaba.android.arouter.launcher.ARouter
import app.state.BaseActivity
import app.state.BindingConfig
import app.util2.ActivityStackManager
import app.util2.LocaleHelper
import app.util2.ToastHelper
import com.alibaba.android.arouter.facade.annotation.Route

/**
 * 注销账号页面
 */
@Route(path = "/me/AccountDeleteActivity")
class AccountDeleteActivity : BaseActivity() {

    private lateinit var mState: AccountDeleteViewModel

    /**
     * Stays null if the base binding is null. The safe calls in showAccountName and bindListeners
     * then do nothing.
     */
    private var deleteBinding: AccountDeleteBinding? = null

    /**
     * Mirrors the checkbox and starts false, so a delete tap does nothing until the box has been
     * ticked.
     */
    private var agreed = false

    override fun getBindingConfig(): BindingConfig {
        // Besides the view model, the binding also receives a ClickHandler instance, which gives
        // the layout access to its methods.
        return BindingConfig(
            Layouts.layoutId,
            BindingIds.variableId,
            mState
        ).addExtraBinding(
            BindingIds.clickHandler,
            ClickHandler()
        )
    }

    override fun initViews() {
        mState = createViewModel(AccountDeleteViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ARouter.getInstance().inject(this)
        deleteBinding = binding as AccountDeleteBinding?
        observeDeleteResult()
        showAccountName()
        bindListeners()
    }

    private fun observeDeleteResult() {
        mState.deleteResult.observe(this) { success ->
            if (success) {
                // 注销成功：本地登出
                UserSession.setLoginState(false)
                // 关闭 SettingActivity 页面
                val settingActivity =
                    ActivityStackManager.findActivityForPath("/me/SettingActivity")
                // findActivityForPath may find nothing; the safe call then skips it and only this
                // screen closes.
                settingActivity?.finish()
                // 关闭当前页面
                finish()
            } else {
                ToastHelper.showShortToast(
                    resources.getString(Strings.deleteFailedMessage)
                )
            }
        }
    }

    private fun showAccountName() {
        val nickName = UserSession.getNickName()
        val nameText: TextView? = deleteBinding?.firstText
        // The label resource is prefixed directly to the nickname with no separator added here.
        nameText?.text = resources.getString(Strings.accountNameLabel) + nickName
    }

    private fun bindListeners() {
        deleteBinding?.agreeCheckBox?.setOnCheckedChangeListener { _, isChecked ->
            val deleteBtn = deleteBinding?.titleText
            deleteBtn?.let { btn ->
                agreed = isChecked
                if (isChecked) {
                    btn.setBackgroundResource(DrawableIds.checkedBackground)
                } else {
                    btn.setBackgroundResource(DrawableIds.uncheckedBackground)
                }
            }
        }
    }

    inner class ClickHandler {
        fun deleteAccount() {
            // Without agreement the tap is ignored with no message.
            if (agreed) {
                mState.deleteAccount()
            }
        }

        fun finishActivity() {
            this@AccountDeleteActivity.finish()
        }

        fun openTerms() {
            // Only the exact language code "en" selects the first page. Every other locale,
            // including other English variants reported differently, gets the second page.
            val lang = LocaleHelper.getLocale(this@AccountDeleteActivity).language
            val url =
                if (lang == "en") "https://www.tvportal.example/about/us/en/info-terms-conditions.html"
                else "https://www.tvportal.example/about/us/chs/info-terms-conditions.html"
            val bundle = Bundle()
            bundle.putString("url", url)
            NavigationRouter.navigateToPath(
                "/common/SimpleWebActivity",
                bundle
            )
        }
    }
}
