/*
 * Runs the phone verification-code login screen. onCreate builds the loading dialog and the
 * countdown Handler, subscribes to the ViewModel's LiveData, then copies the country, country code
 * and phone number from the launch params. Typing six characters starts login; a successful login
 * is reported to statistics and then opens the EPG page. Actions.verifyCode asks for a new code.
 * When that request succeeds, the shared CountdownState starts and Handler messages 2, 3 and 4
 * update the resend button once per second. mState is lateinit and is used throughout, so
 * initViews must assign it before any observer or binding reads it.
 */
package com.drabevel.lib_ucenter.page

import com.drabevel.common.network.BaseUrls
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.MotionEvent
import com.alibaba.android.arouter.facade.annotation.Route
import com.drabevel.lib_statistic.bean.LoginEvent
import com.drabevel.lib_ucenter.base.BaseLoginActivity
import org.json.JSONObject
import app.resources.FlagConstants
import res.R
import app.intent.NavigationRouter
import app.util2.ActivityLauncher
import app.util2.ToastHelper
import app.state.BindingConfig
import app.auth.UserSession
import app.countdown.CountdownState
import app.countdown.PhoneNumberFormatter
import app.statistics.AdEventSender
import app.tracking.AdConfigProvider
import app.login.VerifyCodeViewModel
import ui.dialog.SimpleDialog
import com.alibaba.android.arouter.launcher.ARouter

/**
 * 验证码页面
 *
 * 职责：
 * 1. 展示验证码输入界面，包含倒计时
 * 2. 处理重新发送验证码逻辑
 * 3. 提交验证码完成登录
 */
@Route(path = "/ucenter/VerifyCodeActivity")
class VerifyCodeActivity : BaseLoginActivity() {

    /**
     * Assigned only in initViews; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var mState: VerifyCodeViewModel
    private lateinit var mLoadingDialog: SimpleDialog
    /**
     * Bound to the main looper, so every countdown update runs on the UI thread; its queue is
     * cleared in onResume and onDestroy.
     */
    private lateinit var mHandler: Handler

    companion object

    // ==================================================================================
    // 初始化逻辑
    // ==================================================================================
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ARouter.getInstance().inject(this)

        // 初始化加载对话框
        mLoadingDialog = SimpleDialog(this)
        // 初始化 Handler
        initHandler()

        // 1) 订阅输入（验证码变化、loading 状态）
        observeInputs()

        // 2) 订阅状态（验证结果、登录结果、错误信息）
        observeState()

        // 3) 接收传参
        loadArguments()
    }

    /**
     * 接收传参（国家、区号、手机号），并初始化发送按钮文案
     */
    private fun loadArguments() {

        // These keys are the same ones openPasswordLogin writes, so values pass between the two
        // login pages unchanged. With no params each value becomes null.
        mState.country.value = params?.getString("verify_country")
        mState.countryCode.value = params?.getString("verify_countryCode")
        mState.phoneNumber.value = params?.getString("verify_phone")
        mState.sendButtonText.value = resources.getString(R.string.i_ucenter_getCode)
    }

    /**
     * 初始化 Handler
     * 用于处理倒计时更新和重新发送验证码
     */
    private fun initHandler() {
        mHandler = object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                // Message 2 shows one countdown tick, 3 shows the "(0)" frame, and 4 re-enables
                // resend. The handler only reads remainingSeconds and never changes it.
                when (msg.what) {
                    2 -> {
                        // 处理倒计时逻辑
                        if (CountdownState.instance.running) {
                            // When remainingSeconds is 1, the label shows "(1)" and message 3 is
                            // queued instead of 2. One second later "(0)" appears, and one second
                            // after that the plain label returns with resend enabled.
                            if (CountdownState.instance.remainingSeconds == 1L) {
                                mHandler.sendMessageDelayed(Message.obtain(mHandler, 3), 1000)
                            } else {
                                mHandler.sendMessageDelayed(Message.obtain(mHandler, 2), 1000)
                            }
                            mState.sendButtonText.value =
                                resources.getString(R.string.i_ucenter_resend) + "(" + CountdownState.instance.remainingSeconds + ")"
                        } else {
                            // If the countdown has already stopped, the label resets and resend is
                            // enabled at once, with no "(0)" frame.
                            mState.sendButtonText.value = resources.getString(R.string.i_ucenter_resend)
                            mState.resendEnabled.value = true
                        }
                    }

                    3 -> {
                        mState.sendButtonText.value =
                            resources.getString(R.string.i_ucenter_resend) + "(0)"
                        // Keeps "(0)" visible for one second before message 4 restores the button.
                        mHandler.sendMessageDelayed(Message.obtain(mHandler, 4), 1_000)
                    }


                    4 -> {
                        mState.sendButtonText.value = resources.getString(R.string.i_ucenter_resend)
                        mState.resendEnabled.value = true
                    }
                }
            }
        }
    }

    /**
     * 订阅输入
     */
    private fun observeInputs() {
        // 验证码变化时自动提交
        mState.verificationCode.observe(this) { code ->
            if (code?.length == 6) {
                // Submits on every change whose length is exactly 6; shorter or null codes do
                // nothing.
                submitVerifyCode()
            }
        }

        // 加载对话框
        mState.submitting.observe(this) { loading ->
            if (loading) {
                // The isShowing check stops a second show() when submitting is set to true more
                // than once.
                mLoadingDialog.let {
                    if (!it.isShowing) it.show()
                }
            } else {
                mLoadingDialog.dismiss()
            }
        }
    }

    /**
     * 订阅状态
     */
    private fun observeState() {
        // a) 发送验证码结果
        mState.verifyCodeModel.verifySuccess.observe(this) { successMsg ->
            mState.submitting.value = false
            // Starts the countdown and sends message 2 with no delay, so the first "(n)" label
            // appears right away.
            ToastHelper.showShortToast(R.string.i_ucenter_getcode_success)
            // 启动倒计时
            CountdownState.instance.startCountdown()
            // 发送倒计时消息
            mHandler.sendEmptyMessage(2)
        }

        // 发送验证码错误
        mState.verifyCodeModel.verifyError.observe(this) { errorResponse ->
            mState.submitting.value = false
            // Any send error re-enables resend, undoing verifyCode. A null response or an unknown
            // code falls through to the generic toast.
            mState.resendEnabled.value = true
            when (errorResponse?.code) {
                115401 -> ToastHelper.showShortToast(R.string.i_ucenter_inactiveRes)
                115402 -> ToastHelper.showShortToast(R.string.i_ucenter_invalidPhone)
                115403 -> ToastHelper.showShortToast(R.string.i_ucenter_frequentRetry)
                else -> ToastHelper.showShortToast(resources.getString(R.string.i_ucenter_otherErrorRes))
            }
        }

        // b) 登录成功
        mState.loginModel.tokenResult.observe(this) { _ ->
            reportLoginEvent()
            // The login event is reported before navigation, while mState still holds the phone
            // number.
            NavigationRouter.navigate("/epg/EPGActivity")
        }

        // 登录错误
        mState.loginModel.errorResult.observe(this) { errorResponse ->
            when (errorResponse?.code) {
                // Only 104402 has its own message; any other code, or null, shows the try-later
                // toast.
                104402 -> ToastHelper.showShortToast(R.string.i_ucenter_continueRes)
                else -> ToastHelper.showShortToast(R.string.i_ucenter_tryLatterRes)
            }
        }

        // 登录 loading
        mState.loginModel.loginStatus.observe(this) { loading ->
            mState.submitting.value = loading
        }
    }

    // ==================================================================================
    // Action 类
    // ==================================================================================
    inner class Actions {
        /**
         * 重新获取验证码
         */
        fun verifyCode() {
            // Resend stays disabled until a result comes back. Success keeps it disabled through
            // the countdown, and an error enables it again.
            mState.submitting.value = true
            mState.resendEnabled.value = false

            mState.verifyCodeModel.checkLogin(
                mState.phoneNumber.value,
                mState.country.value,
                mState.countryCode.value
            )
        }

        /**
         * 打开用户协议页面
         */
        fun openUserAgreement() {
            val bundle = Bundle().apply {
                putString("url", BaseUrls.local("agreement.html", resources.getString(R.string.i_ucenter_userAgreementH5)))
            }
            NavigationRouter.navigateToPath("/common/SimpleWebActivity", bundle)
        }

        /**
         * 关闭页面
         */
        fun closePage() {
            this@VerifyCodeActivity.finish()
        }

        /**
         * 打开帮助页面
         */
        fun openHelp() {
            ActivityLauncher.openHelpCenter(this@VerifyCodeActivity)
        }

        /**
         * 打开密码登录页
         */
        fun openPasswordLogin() {
            val bundle = Bundle().apply {
                // Only the digits of the phone number are passed on; the country values are
                // forwarded as they are.
                putString("verify_phone", PhoneNumberFormatter.extractDigits(mState.phoneNumber.value))
                putString("verify_country", mState.country.value)
                putString("verify_countryCode", mState.countryCode.value)
            }
            NavigationRouter.navigateToPath("/ucenter/PasswordLoginActivity", bundle)
        }
    }

    // ==================================================================================
    // UI 配置
    // ==================================================================================
    override fun getBindingConfig(): BindingConfig =
        BindingConfig(R.layout.ucenter_activity_verifycode, FlagConstants.viewModel, mState)
            .addExtraBinding(FlagConstants.listener, Actions())

    /**
     * getBindingConfig passes mState into the binding, so this has to run first.
     */
    override fun initViews() {
        mState = createViewModel(VerifyCodeViewModel::class.java)
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // 点击输入框以外区域时收起软键盘
        if (ev.action == MotionEvent.ACTION_DOWN && isTouchOutsideInput(currentFocus, ev)) {
            hideKeyboard(currentFocus?.windowToken)
        }
        return super.dispatchTouchEvent(ev)
    }

    public override fun onDestroy() {
        super.onDestroy()
        // Drops queued countdown messages so none of them update mState after the Activity is
        // gone.
        mHandler.removeCallbacksAndMessages(null)
        mState.submitting.value = false
    }

    public override fun onResume() {
        super.onResume()
        AdConfigProvider.addPage("phoneCode")
        // CountdownState.instance is shared, so a countdown started earlier is still running here.
        // Pending messages are removed first because two message-2 chains would tick twice per
        // second.
        if (CountdownState.instance.running) {
            // 倒计时仍在进行，恢复倒计时显示
            mHandler.removeCallbacksAndMessages(null)
            mHandler.sendEmptyMessage(2)
            mState.resendEnabled.value = false
            return
        }
        mState.resendEnabled.value = true
    }

    /**
     * 上报登录事件到统计分析
     */
    private fun reportLoginEvent() {
        val content = LoginEvent.Content().apply {

            // Google and Facebook logins use fixed strings in place of a user name; any other type
            // uses the phone number. The result is then passed through sanitizePageName.
            userName = when (UserSession.getLoginType()) {
                "google" -> {
                    "@android.google.tvservice.example"
                }
                "facebook" -> {
                    "@android.facebook.tvservice.example"
                }
                else -> {
                    mState.phoneNumber.value
                }
            }.let {
                AdConfigProvider.sanitizePageName(it)
            }
            type = UserSession.getLoginType()
            setSource(getLoginReason())
        }
        val event = LoginEvent().apply {
            setContent(content)
        }
        event.setEventName("signInEvent")

        val eventBody: JSONObject = event.toJson()
        // Repeats the sanitized userName and the login type next to the session's country code and
        // account id.
        val otherParams = JSONObject().apply {
            put("userId", content.userName)
            put("loginType", content.type)
            put("countryCode", UserSession.getCountryCode())
            put("accId", UserSession.getIofDeprecated())
        }
        AdEventSender.report(eventBody, otherParams)
    }

    private fun submitVerifyCode() {
        // Every argument uses !!, so a null phone number, country code or code throws
        // NullPointerException here.
        mState.loginModel.login(
            "verification_code",
            "phoneCode",
            mState.phoneNumber.value!!,
            countryCode = mState.countryCode.value!!,
            loginVerificationCode = mState.verificationCode.value!!
        )
    }
}
