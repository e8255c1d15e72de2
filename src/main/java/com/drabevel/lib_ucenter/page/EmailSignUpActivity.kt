/*
 * Hosts a web view in the layout's container and points it at the register URL for the current
 * locale type; the close, login, phone and help views lead to other pages. The controller made in
 * onCreate handles back inside the web page and is destroyed with the activity. If the binding is
 * null, it is never made and both later calls skip it.
 */
package com.drabevel.lib_ucenter.page

import account.urls.AccountUrls
import android.os.Bundle
import app.binding.SignupEmailBinding
import app.intent.NavigationRouter
import app.resources.LayoutResIds
import app.state.BindingConfig
import app.tracking.AdConfigProvider
import app.util2.ActivityLauncher
import com.alibaba.android.arouter.facade.annotation.Route
import com.drabevel.common.ui.webview.WebViewController
import com.drabevel.lib_ucenter.base.BaseLoginActivity

/**
 * E-mail sign-up: the account service's register page in the app's language, shown in a web view;
 * a registered user signs in on the e-mail sign-in page.
 */
@Route(path = "/ucenter/EmailSignUpActivity")
class EmailSignUpActivity : BaseLoginActivity() {
    private var webHelper: WebViewController? = null

    override fun initViews() {
    }

    override fun getBindingConfig(): BindingConfig = BindingConfig(LayoutResIds.ucenterActivitySignupEmail)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only a null binding returns early here; a binding of another type would make the cast
        // throw.
        val page = binding as SignupEmailBinding? ?: return
        webHelper = WebViewController().inflate(this).attachTo(page.webContainer)
            .setUrl(getSignupUrl()).setLoadingState(false).loadUrl()
        page.closeIcon.setOnClickListener { finish() }
        page.loginText.setOnClickListener {
            // The login page gets this page's login reason, and this page closes so back skips it.
            NavigationRouter.openLoginOrSignUp(getLoginReason(), isJumpLogin = true, context = this)
            finish()
        }
        page.phoneIcon.setOnClickListener { NavigationRouter.navigateToPath("/ucenter/PhoneLoginActivity", null) }
        page.helpText.setOnClickListener { ActivityLauncher.openHelpCenter(this) }
    }

    override fun onResume() {
        super.onResume()
        AdConfigProvider.addPage("signup")
    }

    override fun onBackPressed() {
        // Pages opened inside the register page go back first.
        if (webHelper?.handleBack() != true) super.onBackPressed()
    }

    override fun onDestroy() {
        // The web view is destroyed before the activity's own teardown runs.
        webHelper?.destroy()
        super.onDestroy()
    }

    private fun getSignupUrl(): String = when (AccountUrls.getLocaleType()) {
        AccountUrls.localeTypeEn -> AccountUrls.registerUrlEn
        // localeTypeZhTw and localeTypeZhHk share registerUrlZhCht; every other locale type,
        // unknown ones too, gets registerUrlZhChs.
        AccountUrls.localeTypeZhTw, AccountUrls.localeTypeZhHk -> AccountUrls.registerUrlZhCht
        else -> AccountUrls.registerUrlZhChs
    }
}
