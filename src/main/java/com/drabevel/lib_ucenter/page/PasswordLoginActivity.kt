/*
 * Runs a phone-and-password login screen whose inputs live in a shared LoginState and whose layout
 * calls back into PageActions through the binding set up in getBindingConfig. onCreate registers
 * observers so that edits to country, phone or password reformat the number and recompute
 * submitEnabled. A submitted login goes through the state's login model, and its loading, token
 * and error results drive a loading dialog, an analytics event with a full activity-stack close,
 * or a toast. getBindingConfig reads the lateinit mState, so it must run only after initViews has
 * assigned it, or the read throws.
 */
package com.drabevel.lib_ucenter.page

import account.urls.AccountUrls
import android.os.Bundle
import android.view.MotionEvent
import app.auth.UserSession
import app.countdown.PhoneNumberFormatter
import app.intent.NavigationRouter
import app.resources.FlagConstants
import app.resources.LayoutResIds
import app.resources.StringResIds
import app.state.BindingConfig
import app.login.LoginState
import app.tracking.AdConfigProvider
import app.statistics.AdEventSender
import app.upgrade.ActivityStack
import app.util2.ActivityLauncher
import app.util2.LocaleHelper
import app.util2.LogUtils
import app.util2.ToastHelper
import app.widgets.CountryPickerPopup
import com.alibaba.android.arouter.facade.annotation.Route
import com.drabevel.common.network.ErrorResponse
import com.drabevel.lib_statistic.bean.LoginEvent
import com.drabevel.lib_ucenter.base.BaseLoginActivity
import com.drabevel.lib_ucenter.bean.TokenBean
import org.json.JSONObject
import com.alibaba.android.arouter.launcher.ARouter
import ui.dialog.SimpleDialog

@Route(path = "/ucenter/PasswordLoginActivity")

class PasswordLoginActivity : BaseLoginActivity() {
    // 页面共享状态在初始化时创建。
    lateinit var mState: LoginState

    // 弹窗等依赖 Activity 的对象在 onCreate 中创建。
    lateinit var mCountryCodePop: CountryPickerPopup
    lateinit var mLoadingDialog: SimpleDialog
    private var lastPhone: String? = null

    override fun getBindingConfig(): BindingConfig {
        // Passes a fresh PageActions instance as the listener binding, so the layout's click
        // handlers reach the inner-class methods below.
        return BindingConfig(LayoutResIds.ucenterActivityLoginPassword, FlagConstants.viewModel, mState)
            .addExtraBinding(FlagConstants.listener, PageActions())
    }

    override fun initViews() {
        mState = createViewModel(LoginState::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ARouter.getInstance().inject(this)
        // 页面级基础对象一次性创建。
        mLoadingDialog = SimpleDialog(this)
        // 1. 绑定页面自行处理的状态字段。
        observeStateFields()
        // 2. 订阅登录相关请求结果，页面只负责监听成功、失败和 loading。
        observeRequests()
        // 3. 初始化国家选择弹窗，把弹窗选择结果回写到状态对象。
        setupCountryPopup()
        // 4. 你在跳转到这个页面时，可以一并给它传递一些数据
        readIntentArguments()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only resets the shared flag; the loading observer is already detached at this point, so
        // the dialog is not touched here.
        mState.loading.value = false
    }

    override fun onResume() {
        super.onResume()
        // 页面恢复时同步统计和按钮状态。
        AdConfigProvider.addPage("phonePwdLogin")
        // Recomputes the button state on every resume because the stored inputs may have changed
        // while the page was hidden.
        updateSubmitEnabled()
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Hides the keyboard only on the initial press outside the focused input; the event still
        // goes to super, so the touch is not consumed.
        if (ev.action == MotionEvent.ACTION_DOWN && isTouchOutsideInput(currentFocus, ev)) {
            hideKeyboard(currentFocus?.windowToken)
        }
        return super.dispatchTouchEvent(ev)
    }

    inner class PageActions {
        fun hideKeyboardAndOpenCountry() {
            hideKeyboard(window.decorView.windowToken)
            showCountryPopup()
        }

        fun closePage() {
            finish()
        }

        fun dismissPage() {
            finish()
        }

        fun openAccountHelp() {
            ActivityLauncher.openHelpCenter(this@PasswordLoginActivity)
        }

        fun openUserAgreement() {
            val locale = LocaleHelper.getLocale(this@PasswordLoginActivity)
            val lang = locale.language
            // Chinese locales in TW or HK get the traditional URL, other Chinese locales and every
            // non-English language get the simplified URL, and "en" gets English; for example
            // zh-HK resolves to retrievePasswordUrlZhCht.
            val webUrl = when (lang) {
                "zh" -> when (locale.country) {
                    "TW" -> AccountUrls.retrievePasswordUrlZhCht
                    "HK" -> AccountUrls.retrievePasswordUrlZhCht
                    else -> AccountUrls.retrievePasswordUrlZhChs
                }

                "en" -> AccountUrls.retrievePasswordUrlEn
                else -> AccountUrls.retrievePasswordUrlZhChs
            }
            val bundle = Bundle()
            bundle.putString("url", webUrl)
            NavigationRouter.navigateToPath("/common/SimpleWebActivity", bundle)
        }

        fun openPrivacyPolicy() {
            val bundle = Bundle()
            bundle.putString("url", resources.getString(StringResIds.privacyPolicyUrl))
            NavigationRouter.navigateToPath("/common/SimpleWebActivity", bundle)
        }

        /**
         * Requires phone, password and countryCode to be non-null, or the !! throws; the phone is
         * sent as displayed, including any formatting characters.
         */
        fun submitLogin() {
            // 这里沿用登录模型提交账号密码登录请求。
            mState.loginModel.login(
                "password",
                "phonePwd",
                mState.phone.value!!,
                mState.password.value!!,
                countryCode = mState.countryCode.value!!
            )
        }
    }

    private fun observeStateFields() {
        // Reformats an already entered number under the newly chosen country; the write to phone
        // is then ignored by the phone observer because its digits match lastPhone.
        mState.country.observe(this) {
            val rawPhone = mState.phone.value

            if (!rawPhone.isNullOrEmpty()) {

                val phoneDigits =
                    PhoneNumberFormatter.extractDigits(mState.phone.value as String?)

                // 设置格式化后的号码到UI
                val formattedPhone =
                    PhoneNumberFormatter.formatPhoneNumber(
                        phoneDigits,
                        mState.country.value as String?
                    )

                mState.phone.value = formattedPhone

                LogUtils.logDebug("PasswordLoginActivity", "addStateObserver. country changed")

                updateSubmitEnabled()
            }
        }

        mState.phone.observe(this) {
            val phoneDigits = PhoneNumberFormatter.extractDigits(mState.phone.value)
            // Writing phone.value inside its own observer re-triggers this observer; the second
            // pass finds the same digits in lastPhone and stops, which keeps the update from
            // looping.
            if (phoneDigits != lastPhone) {
                lastPhone = phoneDigits
                // 设置格式化后的号码到UI
                val formattedPhone =
                    PhoneNumberFormatter.formatPhoneNumber(
                        phoneDigits,
                        mState.country.value as String?
                    )
                mState.phone.value = formattedPhone

                updateSubmitEnabled()
            }
        }

        mState.password.observe(this) {
            updateSubmitEnabled()
        }

        mState.loading.observe(this) { loading: Boolean ->
            if (loading) {
                // Guarding with isShowing avoids calling show on a dialog that is already visible
                // when loading is reported true more than once.
                if (!mLoadingDialog.isShowing) mLoadingDialog.show()
            } else {
                mLoadingDialog.dismiss()
            }
        }
    }

    fun observeRequests() {
        // Mirrors the model's status into mState.loading, which the observer above turns into the
        // dialog.
        mState.loginModel.loginStatus.observe(this) { loading: Boolean ->
            mState.loading.setValue(loading)
        }
        mState.loginModel.tokenResult.observe(this) { tokenBean: TokenBean? ->
            sendLoginEvent()
            // The login event is built from the current state before every activity on the stack
            // is closed.
            ActivityStack.finishAll()
        }
        mState.loginModel.errorResult.observe(this) { errBean: ErrorResponse? ->
            when (errBean?.code) {
                // Only error code 104402 gets the specific tip; any other code, or a null error,
                // shows the generic failure message.
                104402 -> ToastHelper.showShortToast(StringResIds.loginErrorTip)
                else -> ToastHelper.showShortToast(StringResIds.loginFailedTip)
            }
        }
    }

    /**
     * If phone or country is null, the method returns without touching submitEnabled, so the
     * previous value stays.
     */
    fun updateSubmitEnabled() {
        val phone = mState.phone.value ?: return
        val country = mState.country.value ?: return
        // Only US, CN and CA have length rules. For any other country, the number only needs to be
        // non-empty.
        when (country) {
            "US" -> {
                // Checks the formatted text, not digits: "(555)123-4567" is exactly 13 characters
                // with both parentheses and the dash, and the password needs at least 6 characters
                // because of > 5.
                val validPhone = phone.length == 13 && phone.contains("(") && phone.contains(")") && phone.contains("-")
                mState.submitEnabled.value = validPhone && (mState.password.value?.length ?: 0) > 5
            }

            "CN" -> {
                // Counts the whole string, so a CN number passes only when its displayed form is
                // exactly 11 characters long.
                val validPhone = phone.length == 11
                mState.submitEnabled.value = validPhone && (mState.password.value?.length ?: 0) > 5
            }

            "CA" -> {
                val validPhone = phone.length == 13 && phone.contains("(") && phone.contains(")") && phone.contains("-")
                mState.submitEnabled.value = validPhone && (mState.password.value?.length ?: 0) > 5
            }

            else -> {
                mState.submitEnabled.value = phone.isNotBlank() && (mState.password.value?.length ?: 0) > 5
            }
        }
    }

    fun setupCountryPopup() {
        mCountryCodePop = CountryPickerPopup(this)
        mCountryCodePop.setListener(object : CountryPickerPopup.OnCountrySelectedListener {
            override fun onCountrySelected(country: String, countryCode: String, position: Int) {
                // Setting country triggers the country observer, which reformats the current
                // number for the new selection.
                mState.country.value = country
                mState.countryCode.value = countryCode
                mState.countryIndex.value = position
            }
        })
        // Clears the flag that showCountryPopup sets, so popupVisible stays true only while the
        // popup is open.
        mCountryCodePop.setOnDismissListener {
            mState.popupVisible.value = false
        }
    }

    fun showCountryPopup() {
        mCountryCodePop.showForCountry(window.decorView, mState.country.value as String?)
        mState.popupVisible.value = true
    }

    private fun readIntentArguments() {
        // With no arguments, the country defaults to "US" and the code to the string resource; the
        // phone may stay null, which makes updateSubmitEnabled return early.
        mState.country.value = params?.getString("verify_country") ?: "US"
        mState.countryCode.value =
            params?.getString("verify_countryCode") ?: getString(StringResIds.defaultCountryCode)
        mState.phone.value = params?.getString("verify_phone")

    }

    private fun sendLoginEvent() {
        val content = LoginEvent.Content()

        // For google and facebook logins the user name is a fixed string passed through
        // sanitizePageName; any other type uses the phone number as currently displayed.
        when(UserSession.getLoginType()) {
            "google"-> {
                content.userName = AdConfigProvider.sanitizePageName("@android.google.galrivio.com")
            }
            "facebook" -> {
                content.userName = AdConfigProvider.sanitizePageName("@android.facebook.galrivio.com")
            }
            else -> {
                content.userName = AdConfigProvider.sanitizePageName(mState.phone.value as String?)
            }
        }

        content.type = UserSession.getLoginType()
        content.setSource(getLoginReason())
        val eventBean = LoginEvent()
        eventBean.setContent(content)
        eventBean.setEventName("signInEvent")
        val eventJson = eventBean.toJson()
        // Builds a second JSON object of user fields that is sent alongside the serialized event.
        val userinfor = JSONObject()
        userinfor.put("userId", content.userName)
        userinfor.put("loginType", content.type)
        userinfor.put("countryCode", UserSession.getCountryCode())
        userinfor.put("accId", UserSession.getIofDeprecated())
        AdEventSender.send(eventJson, userinfor)
    }

    companion object
}
