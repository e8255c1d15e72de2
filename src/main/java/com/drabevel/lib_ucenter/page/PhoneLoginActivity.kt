/*
 * Phone-number login screen: the user picks a country, types a number that is reformatted after
 * every change, and requests a verification code. All screen state lives in the PhoneLoginState
 * view model, whose LiveData fields drive the bound layout and are watched by the observers
 * registered in onCreate. A successful request starts the shared CountdownState and routes to the
 * code-entry screen with the digits-only number. A main-looper Handler redraws the send label once
 * per second while that countdown runs, and onResume restarts the ticking when the user comes back
 * mid-countdown. getBindingConfig reads mState, so initViews must create it first.
 */
package com.drabevel.lib_ucenter.page

import com.drabevel.common.network.BaseUrls
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.MotionEvent
import app.tracking.AdConfigProvider
import app.binding.PhoneLoginBinding
import app.countdown.CountdownState
import app.countdown.PhoneNumberFormatter
import app.intent.NavigationRouter
import app.login.PhoneLoginState
import app.resources.FlagConstants
import app.resources.LayoutResIds
import app.resources.StringResIds
import app.state.BindingConfig
import app.statistics.ClickTracker
import app.util2.ActivityLauncher
import app.util2.LogUtils
import app.util2.ToastHelper
import app.widgets.CountryPickerPopup
import com.alibaba.android.arouter.facade.annotation.Route
import com.drabevel.lib_ucenter.base.BaseLoginActivity
import ui.dialog.SimpleDialog

@Route(path = "/ucenter/PhoneLoginActivity")
class PhoneLoginActivity : BaseLoginActivity() {
    /**
     * Digits of the last number the phone observer handled; it lets the observer recognise the
     * change caused by its own write of the formatted value and stop there.
     */
    var lastPhone: String? = null
    private var mBinding: PhoneLoginBinding? = null
    private var countdownActive = false
    private lateinit var mHandler: Handler
    private lateinit var mLoadingDialog: SimpleDialog
    private lateinit var mState: PhoneLoginState
    private lateinit var mCountryCodePop: CountryPickerPopup

    companion object {
        // Countdown handler messages
        private const val MSG_COUNTDOWN = 2
        /**
         * Tick sequence: MSG_COUNTDOWN repeats each second until remainingSeconds is 1, then
         * MSG_COUNTDOWN_END shows "(0)" a second later, and MSG_COUNTDOWN_RESET restores the label
         * and re-enables sending one more second after that.
         */
        private const val MSG_COUNTDOWN_END = 3
        private const val MSG_COUNTDOWN_RESET = 4
    }

    /**
     * Binds the layout with mState as its view model and a fresh PageActions as the click
     * listener; mState is lateinit, so calling this before initViews throws.
     */
    override fun getBindingConfig(): BindingConfig {
        return BindingConfig(
            LayoutResIds.ucenterActivityLoginPhone,
            FlagConstants.viewModel,
            mState
        ).addExtraBinding(FlagConstants.listener, PageActions())
    }

    override fun initViews() {
        this.mState = createViewModel(PhoneLoginState::class.java)
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // Only a finger-down outside the focused input hides the keyboard; the event is always
        // passed on so normal touch handling still happens.
        if (event.action == MotionEvent.ACTION_DOWN && isTouchOutsideInput(
                this.currentFocus,
                event
            )
        ) {
            hideKeyboard(this.currentFocus?.windowToken)
        }
        return super.dispatchTouchEvent(event)
    }

    inner class PageActions {
        fun openPasswordLogin() {
            val bundle = Bundle()
            // The phone field holds the formatted text, so only its digits are sent, under the
            // same keys used for the verify-code route.
            bundle.putString("verify_phone", PhoneNumberFormatter.extractDigits(this@PhoneLoginActivity.mState.phone.value))
            bundle.putString("verify_country", this@PhoneLoginActivity.mState.country.value)
            bundle.putString(
                "verify_countryCode",
                this@PhoneLoginActivity.mState.countryCode.value
            )
            NavigationRouter.navigateToPath("/ucenter/PasswordLoginActivity", bundle)
        }

        /**
         * Shows loading and disables sending before the request; the outcome comes back through
         * verifySuccess or verifyError, whose observers clear loading again.
         */
        fun requestVerifyCode() {
            mState.loading.value = true
            mState.resendEnabled.value = false
            mState.verifyCodeModel.checkLogin(mState.phone.value, mState.country.value, mState.countryCode.value)
        }

        fun onCountryCodeClick() {
            hideKeyboard(window.decorView.windowToken)
            showCountryCodePopup()
        }

        fun onBackClick() {
            finish()
        }

        fun openUserAgreement() {
            val bundle = Bundle()
            bundle.putString("url", BaseUrls.local("agreement.html", resources.getString(StringResIds.userAgreementUrl)))
            NavigationRouter.navigateToPath("/common/SimpleWebActivity", bundle)
        }

        fun openHelpCenter() {
            ActivityLauncher.openHelpCenter(this@PhoneLoginActivity)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // mBinding may be null, so every later use goes through safe calls.
        mBinding = binding as PhoneLoginBinding?
        hideKeyboard(window.decorView.windowToken)
        // The dialog must exist before observeFields, because the loading observer shows and
        // dismisses it.
        mLoadingDialog = SimpleDialog(this)
        initCountdownHandler()
        observeFields()
        observeVerifyResults()
        setupCountryPopup()
        // Defaults are set after the observers are registered, so they run through the same
        // observers; the country observer returns at once while the phone is still empty.
        initDefaults()
    }

    private fun initCountdownHandler() {
        // Bound to the main looper so handleMessage can write LiveData values directly.
        mHandler = object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                when (msg.what) {
                    // CountdownState keeps the remaining seconds itself; this handler only
                    // displays them. With 3 seconds left the label reads the send text plus "(3)"
                    // and another tick is posted a second later; at 1 the END message is posted
                    // instead.
                    MSG_COUNTDOWN -> if (CountdownState.instance.running) {
                        if (CountdownState.instance.remainingSeconds == 1L) {
                            mHandler.sendMessageDelayed(
                                Message.obtain(mHandler, MSG_COUNTDOWN_END),
                                1000
                            )
                        } else {
                            mHandler.sendMessageDelayed(
                                Message.obtain(mHandler, MSG_COUNTDOWN),
                                1000
                            )
                        }
                        mState.message.value = getString(StringResIds.sendCode) + "(" + CountdownState.instance.remainingSeconds + ")"
                        mBinding?.sendCodeButton?.let {
                            // Whatever the visible text shows, the button's tracking name is set
                            // again to the same fixed resource label.
                            ClickTracker.setButtonName(
                                it,
                                this@PhoneLoginActivity.resources.getString(
                                    StringResIds.sendCodeTrackLabel
                                )
                            )
                        }
                    } else {
                        // Countdown no longer running: plain label, sending re-enabled, and no
                        // further message is posted, so the chain stops here.
                        mState.message.value = getString(StringResIds.sendCode)
                        mBinding?.sendCodeButton?.let {
                            ClickTracker.setButtonName(
                                it,
                                this@PhoneLoginActivity.resources.getString(
                                    StringResIds.sendCodeTrackLabel
                                )
                            )
                        }
                        mState.resendEnabled.value = true
                    }

                    MSG_COUNTDOWN_END -> {
                        mState.message.value = getString(StringResIds.sendCode) + "(0)"
                        mHandler.sendMessageDelayed(
                            Message.obtain(mHandler, MSG_COUNTDOWN_RESET),
                            1000
                        )
                        mBinding?.sendCodeButton?.let {
                            ClickTracker.setButtonName(
                                it,
                                this@PhoneLoginActivity.resources.getString(
                                    StringResIds.sendCodeTrackLabel
                                )
                            )
                        }
                    }

                    MSG_COUNTDOWN_RESET -> {
                        mState.message.value = getString(StringResIds.sendCode)
                        mBinding?.sendCodeButton?.let {
                            ClickTracker.setButtonName(
                                it,
                                this@PhoneLoginActivity.resources.getString(
                                    StringResIds.sendCodeTrackLabel
                                )
                            )
                        }
                        mState.resendEnabled.value = true
                        countdownActive = false
                    }
                }
            }
        }
    }

    private fun observeFields() {
        // When the country changes and a number is present, its digits are reformatted for the new
        // country. The digits stay the same, so the phone observer returns early on the resulting
        // write, which is why this observer must refresh the button state itself.
        mState.country.observe(this) { it ->
            if (mState.phone.value.isNullOrEmpty()) return@observe
            val digits = PhoneNumberFormatter.extractDigits(mState.phone.value)
            val formatted = PhoneNumberFormatter.formatPhoneNumber(digits, mState.country.value)
            mState.phone.value = formatted
            LogUtils.logDebug("PhoneLoginActivity", "addStateObserver. country changed")
            updateNextButtonState()
        }
        mState.phone.observe(this) {
            val digits = PhoneNumberFormatter.extractDigits(mState.phone.value)
            // Writing the formatted value below fires this observer again; the digits match
            // lastPhone then, which ends the loop after one extra pass.
            if (digits == lastPhone) return@observe
            lastPhone = digits
            val formatted = PhoneNumberFormatter.formatPhoneNumber(digits, mState.country.value)
            mState.phone.value = formatted
            updateNextButtonState()
        }
        mState.loading.observe(this) { showLoading ->
            if (showLoading) {
                // Checking isShowing avoids calling show on a dialog that is already visible.
                if (!mLoadingDialog.isShowing) mLoadingDialog.show()
            } else {
                mLoadingDialog.dismiss()
            }
        }
    }

    private fun observeVerifyResults() {
        mState.verifyCodeModel.verifySuccess.observe(this) {
            mState.loading.value = false
            ToastHelper.showShortToast(StringResIds.verifyCodeSent)
            // The countdown starts before navigating, so when the user returns, onResume finds it
            // running and resumes ticking.
            CountdownState.instance.startCountdown()
            val bundle = Bundle()
            bundle.putString("verify_phone", PhoneNumberFormatter.extractDigits(mState.phone.value))
            bundle.putString("verify_country", mState.country.value)
            bundle.putString("verify_countryCode", mState.countryCode.value)
            NavigationRouter.navigateToPath("/ucenter/VerifyCodeActivity", bundle)
        }
        mState.verifyCodeModel.verifyError.observe(this) { err ->
            mState.loading.value = false
            mState.resendEnabled.value = true
            // A null error or code falls through to the generic message, as does any code other
            // than the three with their own strings.
            when (err?.code?.toInt()) {
                115401 -> {
                    ToastHelper.showShortToast(StringResIds.errorCode115401)
                }

                115402 -> {
                    ToastHelper.showShortToast(StringResIds.errorCode115402)
                }

                115403 -> {
                    ToastHelper.showShortToast(StringResIds.errorCode115403)
                }

                else -> {
                    val message = this.resources.getString(StringResIds.verifyCodeFailed)
                    ToastHelper.showShortToast(message)
                }
            }
        }
    }

    private fun setupCountryPopup() {
        mCountryCodePop = CountryPickerPopup(this)
        mCountryCodePop.setListener(object : CountryPickerPopup.OnCountrySelectedListener {
            override fun onCountrySelected(country: String, countryCode: String, index: Int) {
                // Setting country triggers the country observer, which reformats any number
                // already typed.
                mState.country.value = country
                mState.countryCode.value = countryCode
                mState.countryIndex.value = index
            }
        })
        val self = this
        // Clears the flag that showCountryCodePopup sets to true.
        mCountryCodePop.setOnDismissListener { self.mState.popupVisible.value = false }
    }

    private fun initDefaults() {
        mState.country.value = "US"
        mState.countryCode.value = this.getString(StringResIds.defaultCountryCode)
        mState.countryIndex.value = 10
        mState.message.value = this.getString(StringResIds.sendCodeInitial)
    }

    private fun showCountryCodePopup() {
        mCountryCodePop.showForCountry(window.decorView, mState.country.value)
        mState.popupVisible.value = true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops pending tick messages so none arrive after the activity is gone.
        mHandler.removeCallbacksAndMessages(null)
    }

    override fun onResume() {
        super.onResume()
        AdConfigProvider.addPage("phoneLogin")
        if (CountdownState.instance.running) {
            // Pending messages are cleared first so that only one chain of ticks runs; the first
            // tick is sent at once and sending stays disabled.
            mHandler.removeCallbacksAndMessages(null)
            mHandler.sendEmptyMessage(MSG_COUNTDOWN)
            mState.resendEnabled.value = false
        } else {
            updateNextButtonState()
        }
    }

    /**
     * Decides whether sending is enabled; it leaves the flag untouched while the countdown runs or
     * when the phone value is null.
     */
    private fun updateNextButtonState() {
        if (CountdownState.instance.running) return
        val phone = mState.phone.value ?: return
        val country = mState.country.value
        // Only CN, CA and US have length rules. For any other country, sending only needs a
        // non-empty number.
        when (country) {
            "CN" -> {
                // Compares the length of the stored string, so for CN it passes only when that
                // text is exactly 11 characters long.
                mState.resendEnabled.value = (phone.length == 11)
            }

            "CA" -> {
                // Matches the formatted form: 10 digits plus "(", ")" and "-" give 13 characters,
                // so digits alone never pass.
                mState.resendEnabled.value = (phone.length == 13
                        && phone.contains("(")
                        && phone.contains(")")
                        && phone.contains("\u002d"))
            }

            "US" -> {
                mState.resendEnabled.value = (phone.length == 13
                        && phone.contains("(")
                        && phone.contains(")")
                        && phone.contains("\u002d"))
            }

            else -> {
                mState.resendEnabled.value = phone.isNotBlank()
            }
        }
    }
}
