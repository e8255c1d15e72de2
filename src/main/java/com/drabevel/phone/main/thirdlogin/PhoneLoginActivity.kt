/*
 * Lets a user enter a phone number for one of three countries, keeps it formatted while they type,
 * and requests a login verification code. Rows in a bottom popup set countryCode and countryIso,
 * which control how the input is formatted and when the send button is enabled. A successful
 * request opens the code-entry screen and starts the shared SendCodeCountdown. timerHandler then
 * rewrites the button label once per second until the button is enabled again. onCreate must build
 * the handler and the views before setupPhoneInput attaches the text watcher, and onResume
 * restarts the tick chain if the countdown is still running.
 */
package com.drabevel.phone.main.thirdlogin

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.PopupWindow
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import com.drabevel.phone.R
import com.drabevel.phone.analytics.EventReporter
import com.drabevel.phone.analytics.ViewStyler
import com.drabevel.phone.analytics.page.PageTracker
import com.drabevel.phone.data.bean.FailBean
import com.drabevel.phone.data.iof.bean.codebean.LoginVerifycodeBean
import com.drabevel.phone.main.HelpCenterActivity
import com.drabevel.phone.mvp.base.BaseActivity
import com.drabevel.phone.mvp.base.BasePresenter
import com.drabevel.phone.network.ApiClient
import com.drabevel.phone.network.verify.countdown.SendCodeCountdown
import com.drabevel.phone.statistics.bean.BrowseEvent
import com.drabevel.phone.ui.widget.DFTextInputLayout
import com.drabevel.phone.ui.widget.switchbutton.DFRoundTextView
import com.drabevel.phone.util.ActivityNavigator
import com.drabevel.phone.util.ActivityStack
import com.drabevel.phone.util.Logger
import com.drabevel.phone.util.StatusBarUtil
import com.drabevel.phone.util.StringUtil
import com.drabevel.phone.util.ToastUtil
import java.util.regex.Pattern

/**
 * Activity for login with phone
 */
class PhoneLoginActivity : BaseActivity<BasePresenter<*>>(), View.OnClickListener {

    /**
     * View references are filled once in initViews and initCountryPopup and used through safe
     * calls everywhere else.
     */
    private var countryCodeLayout: RelativeLayout? = null
    private var sendVerifyCodeView: DFRoundTextView? = null
    private var helpView: TextView? = null
    private var backView: View? = null
    private var passwordLoginView: TextView? = null
    private var countryCodeView: TextView? = null
    private var phoneInput: DFTextInputLayout? = null


    /**
     * Built once in initCountryPopup and reused on each showing, so its row views and click
     * listeners stay the same across openings.
     */
    private var countryPopup: PopupWindow? = null
    private var americaLayout: RelativeLayout? = null
    private var canadaLayout: RelativeLayout? = null
    private var chinaLayout: RelativeLayout? = null
    private var cancelLayout: RelativeLayout? = null

    /**
     * Dialling prefix sent with the request and shown in countryCodeView. The default "+1" matches
     * the US config applied in setupPhoneInput.
     */
    private var countryCode = "+1"
    private var americaNameView: TextView? = null
    private var americaCodeView: TextView? = null
    private var canadaNameView: TextView? = null
    private var canadaCodeView: TextView? = null
    private var chinaNameView: TextView? = null
    private var chinaCodeView: TextView? = null

    /**
     * Selects the formatting rule, the enable rule and the highlighted popup row. The US and
     * Canada share "+1", so only this value tells them apart in the request.
     */
    private var countryIso = "US"

    /**
     * Created in onCreate before any view work, because onResume may post countdown ticks to it
     * straight away.
     */
    private var timerHandler: Handler? = null
    /**
     * Working cursor index for onTextChanged, recomputed on every accepted edit.
     */
    private var cursorPosition: Int? = 0
    /**
     * Text captured in beforeTextChanged, so an edit rejected in onTextChanged can be rolled back
     * to it.
     */
    private var lastText = ""

    /**
     * Holds the phone input after initViews runs. It is filled here but never read in this class.
     */
    private val inputViews = ArrayList<View>()
    /**
     * Set in onResume and read in onPause to compute how long the page was visible.
     */
    private var pageStartTime: Long = 0
    /**
     * Read from the launching intent and forwarded unchanged to both the password screen and the
     * verify-code screen.
     */
    private var needJump = false

    private var loadingBar: ProgressBar? = null


    private val logTag = PhoneLoginActivity::class.java.simpleName
    /**
     * Message what-codes for timerHandler. The three values must stay distinct because
     * handleMessage branches on them.
     */
    private val countdownMessage = 2
    private val zeroCountdownMessage = 3
    private val enableButtonMessage = 4

    //region Lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_phone_login)
        StatusBarUtil.setStatusBarColor(this, resources.getColor(R.color.white))
        // The handler is created before initViews, so no tick can reach it before it exists.
        createTimerHandler()

        initViews()
        // Must run after initViews, because it writes to countryCodeView and configures
        // phoneInput, which initViews looks up.
        setupPhoneInput()
    }

    override fun onDestroy() {
        // Drops any pending ticks so that no delayed message touches views after the activity is
        // gone.
        timerHandler?.removeCallbacksAndMessages(null)
        ActivityStack.release()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // report how long the page was shown
        val browseEvent = BrowseEvent()
        browseEvent.openTime = pageStartTime
        browseEvent.closeTime = System.currentTimeMillis()
        // Durations under one second are reported as 1. Longer ones are whole seconds, rounded
        // down: 2.7 s becomes 2.
        if ((System.currentTimeMillis() - pageStartTime) / 1000 < 1) {
            browseEvent.duration = 1
        } else {
            browseEvent.duration = ((System.currentTimeMillis() - pageStartTime) / 1000).toInt()
        }
        browseEvent.setPageName("phoneLogin")
        val browseJson = browseEvent.toJson()
        EventReporter.getInstance().report(browseJson, sourcePage)
    }

    /**
     * Leaving for the verify-code screen and coming back lands here, so the button state is
     * rebuilt from the shared countdown.
     */
    override fun onResume() {
        super.onResume()
        pageStartTime = System.currentTimeMillis()
        if (SendCodeCountdown.getInstance().isCounting()) {
            // Clears queued ticks before starting a new chain. Without this, each resume would add
            // another once-per-second chain and the label would update several times per second.
            timerHandler?.removeCallbacksAndMessages(null)
            timerHandler?.sendEmptyMessage(countdownMessage)
            setVerifyButtonEnabled(false)
        } else {
            // No countdown is running, so the button state follows the current phone text.
            updateVerifyButton()
        }
        PageTracker.BrowseTracker.setPage("phoneLogin")
        // The double-bang throws if sourcePage is still null when the activity resumes.
        PageTracker.BrowseTracker.setSourcePage(sourcePage!!)
    }
    //endregion

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Runs only on finger-down. If a view has focus and the touch lands outside it, the
        // keyboard is hidden. The event is still passed to super, so the touched view still gets
        // it.
        if (ev != null && ev.action == MotionEvent.ACTION_DOWN) {
            currentFocus?.let { view ->
                if (isTouchOutsideView(view, ev)) {
                    hideSoftInput(view.windowToken)
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    //region OnClickListener
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_phone_login_help -> {
                val intent = Intent(this, HelpCenterActivity::class.java)
                intent.putExtra("url", "https://www.media-portal.example/about/us/chs/app-faq.html")
                intent.putExtra("title", resources.getString(R.string.help_center))
                ActivityNavigator.navigate(this@PhoneLoginActivity, HelpCenterActivity::class.java, intent)
            }

            R.id.v_back_tap_phone_login -> finish()

            R.id.tv_phone_login_password -> {
                val intent = Intent(this, PhonePasswordLoginActivity::class.java)
                // extractDigits keeps only the digits, so the next screen receives the bare number
                // without formatting characters.
                intent.putExtra("verify_phone", extractDigits(phoneInput?.text!!))
                intent.putExtra("verify_countrycode", countryCodeView?.text.toString())
                intent.putExtra("verify_country", countryIso)
                intent.putExtra("need_jump", needJump)
                ActivityNavigator.navigate(
                    this@PhoneLoginActivity,
                    PhonePasswordLoginActivity::class.java,
                    intent
                )
                // Adds this activity to the shared ActivityStack list after navigating. onDestroy
                // calls ActivityStack.release.
                ActivityStack.getActivityList().add(this@PhoneLoginActivity)
            }

            R.id.tv_send_verifycode -> {
                // The spinner is shown and the button disabled before the request goes out, so a
                // second tap cannot start a second request while this one is pending.
                loadingBar?.visibility = View.VISIBLE
                setVerifyButtonEnabled(false)
                ApiClient.getInstance().askForLoginVerificationCode(
                    extractDigits(phoneInput?.text!!),
                    countryIso,
                    countryCode,
                    LoginVerifycodeBean::class.java,
                    object : ApiClient.ApiCallback {
                        override fun onSuccess(result: Any?) {
                            loadingBar?.visibility = View.GONE
                            // Success requires both the expected bean type and code 0. Any other
                            // result re-enables the button and shows the generic failure toast.
                            if (result is LoginVerifycodeBean && result.code == 0) {
                                Logger.log(logTag, "askForLoginVerificationCode success")
                                ToastUtil.show(resources.getString(R.string.send_verifycode_success))
                                val intent =
                                    Intent(this@PhoneLoginActivity, VerifyCodeActivity::class.java)
                                intent.putExtra("verify_type", "verify_type_login")
                                intent.putExtra("verify_phone", extractDigits(phoneInput?.text!!))
                                intent.putExtra("verify_countrycode", countryCodeView?.text.toString())
                                intent.putExtra("verify_country", countryIso)
                                intent.putExtra("need_jump", needJump)
                                ActivityNavigator.navigate(
                                    this@PhoneLoginActivity,
                                    VerifyCodeActivity::class.java,
                                    intent
                                )
                                ActivityStack.getActivityList().add(this@PhoneLoginActivity)
                                // The countdown starts only after a successful send. The button
                                // stays disabled here, and onResume picks up the running countdown
                                // when the user comes back.
                                SendCodeCountdown.getInstance().start()
                            } else {
                                setVerifyButtonEnabled(true)
                                Logger.log(logTag, "askForLoginVerificationCode failed")
                                ToastUtil.show(resources.getString(R.string.send_verifycode_fail))
                            }
                        }

                        override fun onFail(failCallBack: FailBean?) {
                            setVerifyButtonEnabled(true)
                            loadingBar?.visibility = View.GONE
                            // A null FailBean gives a null error code, which falls through to the
                            // generic failure message.
                            val errorCode = failCallBack?.iofErrorCode
                            Logger.log(logTag, "askForLoginVerificationCode failed,errorcode=$errorCode")
                            // Error codes 101, 102 and 103 each show their own string resource.
                            // Every other code shows send_verifycode_fail.
                            when (errorCode) {
                                101 -> ToastUtil.show(resources.getString(R.string.send_verifycode_fail_try_again))

                                102 -> ToastUtil.show(resources.getString(R.string.send_verifycode_fail_unregist))

                                103 -> ToastUtil.show(resources.getString(R.string.send_verifycode_fail_too_much))

                                else -> ToastUtil.show(resources.getString(R.string.send_verifycode_fail))
                            }
                        }
                    })
            }

            R.id.rl_countrycode -> {
                val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // The keyboard is hidden before the popup appears. The window is then dimmed to
                // 0.7 alpha, and the popup's dismiss listener restores it to 1.0.
                imm.hideSoftInputFromWindow(window.decorView.windowToken, 0)
                showCountryPopup()
                val lp = window.attributes
                lp.alpha = 0.7f
                window.attributes = lp
            }

            R.id.rl_america -> {
                countryCode = "+1"
                countryIso = "US"
                countryPopup?.dismiss()
                countryCodeView?.text = countryCode
                // The US and Canada rows apply the same input config. Only the China row uses a
                // different one.
                phoneInput?.setEditTextConfig(1, 10, 11)
                // Existing text is rewritten for the new country before updateVerifyButton runs,
                // because the enable rule checks the formatted text.
                reformatPhoneInput()
                updateVerifyButton()
            }

            R.id.rl_canada -> {
                countryCode = "+1"
                countryIso = "CA"
                countryPopup?.dismiss()
                countryCodeView?.text = countryCode
                phoneInput?.setEditTextConfig(1, 10, 11)
                reformatPhoneInput()
                updateVerifyButton()
            }

            R.id.rl_china -> {
                countryCode = "+86"
                countryIso = "CN"
                countryPopup?.dismiss()
                countryCodeView?.text = countryCode
                phoneInput?.setEditTextConfig(1, 11, 11)
                reformatPhoneInput()
                updateVerifyButton()
            }

            // Dismissing this way also fires the dismiss listener, which undims the window.
            R.id.rl_cancel -> countryPopup?.dismiss()
        }
    }
    //endregion

    //region Initialization
    fun initViews() {
        // The popup is built first, so its country rows are wired to this listener before any
        // click on the country-code row can show it.
        initCountryPopup()
        loadingBar = findViewById(R.id.phone_login_loading_pb)
        countryCodeLayout = findViewById(R.id.rl_countrycode)
        countryCodeLayout?.setOnClickListener(this)
        countryCodeView = findViewById(R.id.tv_countrycode_phone_login)
        sendVerifyCodeView = findViewById(R.id.tv_send_verifycode)
        sendVerifyCodeView?.setOnClickListener(this)
        helpView = findViewById(R.id.tv_phone_login_help)
        helpView?.setOnClickListener(this)
        backView = findViewById(R.id.v_back_tap_phone_login)
        backView?.setOnClickListener(this)
        passwordLoginView = findViewById(R.id.tv_phone_login_password)
        passwordLoginView?.setOnClickListener(this)
        phoneInput = findViewById(R.id.df_et_phone_number_phone_login)

        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Asks the keyboard to hide while the screen is being set up.
        imm.hideSoftInputFromWindow(window.decorView.windowToken, 0)
        inputViews.add(phoneInput!!)
    }
    //endregion


    //region Country Popup
    fun initCountryPopup() {
        val viewPopup = LayoutInflater.from(this).inflate(R.layout.change_country_code_selector, null)
        // The popup is created as focusable, full width, with its height wrapping the inflated
        // layout.
        countryPopup = PopupWindow(viewPopup, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        // Each way of dismissing the popup runs this listener, so the 0.7 dimming set in onClick
        // is always undone.
        countryPopup?.setOnDismissListener(object : PopupWindow.OnDismissListener {
            override fun onDismiss() {
                val lp = window.attributes
                lp.alpha = 1.0f
                window.attributes = lp
            }
        })
        americaLayout = viewPopup.findViewById(R.id.rl_america)
        americaLayout?.setOnClickListener(this)
        canadaLayout = viewPopup.findViewById(R.id.rl_canada)
        canadaLayout?.setOnClickListener(this)
        chinaLayout = viewPopup.findViewById(R.id.rl_china)
        chinaLayout?.setOnClickListener(this)
        cancelLayout = viewPopup.findViewById(R.id.rl_cancel)
        cancelLayout?.setOnClickListener(this)
        americaNameView = viewPopup.findViewById(R.id.tv_america_name)
        americaCodeView = viewPopup.findViewById(R.id.tv_america_code)
        canadaNameView = viewPopup.findViewById(R.id.tv_canada_name)
        canadaCodeView = viewPopup.findViewById(R.id.tv_canada_code)
        chinaNameView = viewPopup.findViewById(R.id.tv_china_name)
        chinaCodeView = viewPopup.findViewById(R.id.tv_china_code)
    }

    private fun showCountryPopup() {
        countryPopup?.animationStyle = R.style.pop_animation
        countryPopup?.showAtLocation(window.decorView, Gravity.BOTTOM, 0, 0)
        // All six labels are reset to the neutral colour first. Then only the row matching
        // countryIso is highlighted, so a highlight from an earlier choice never remains.
        americaNameView?.setTextColor(resources.getColor(R.color.color_333333))
        americaCodeView?.setTextColor(resources.getColor(R.color.color_333333))
        canadaNameView?.setTextColor(resources.getColor(R.color.color_333333))
        canadaCodeView?.setTextColor(resources.getColor(R.color.color_333333))
        chinaNameView?.setTextColor(resources.getColor(R.color.color_333333))
        chinaCodeView?.setTextColor(resources.getColor(R.color.color_333333))
        when (countryIso) {
            "US" -> {
                americaNameView?.setTextColor(resources.getColor(R.color.colorPrimary))
                americaCodeView?.setTextColor(resources.getColor(R.color.colorPrimary))
            }

            "CA" -> {
                canadaNameView?.setTextColor(resources.getColor(R.color.colorPrimary))
                canadaCodeView?.setTextColor(resources.getColor(R.color.colorPrimary))
            }

            "CN" -> {
                chinaNameView?.setTextColor(resources.getColor(R.color.colorPrimary))
                chinaCodeView?.setTextColor(resources.getColor(R.color.colorPrimary))
            }
        }
    }
    //endregion

    //region Timer
    fun createTimerHandler() {
        // The no-argument Handler binds to the looper of the thread that creates it, which here is
        // the main thread from onCreate.
        timerHandler = object : Handler() {
            override fun handleMessage(msg: Message) {
                // The three codes form a chain. countdownMessage reposts itself every 1000 ms.
                // When the remaining time is 1, it posts zeroCountdownMessage instead. That
                // message shows "(0)" and, one second later, enableButtonMessage re-enables the
                // button.
                when (msg.what) {
                    countdownMessage -> {
                        if (SendCodeCountdown.getInstance().isCounting()) {
                            // The next message is chosen before the label is written, so the label
                            // shows the value at this tick. With 1 remaining, the label reads
                            // "(1)" and the "(0)" message follows one second later.
                            if (SendCodeCountdown.getInstance().getRemainingSeconds() == 1L) {
                                timerHandler!!.sendMessageDelayed(
                                    Message.obtain(timerHandler, zeroCountdownMessage), 1000)
                            } else {
                                timerHandler?.sendMessageDelayed(Message.obtain(timerHandler, countdownMessage), 1000)
                            }
                            sendVerifyCodeView?.text =
                                resources.getString(R.string.send_again) + "(" + SendCodeCountdown.getInstance().getRemainingSeconds() + ")"
                            ViewStyler.EventTracker.getInstance().bind(sendVerifyCodeView!!,
                                resources.getString(R.string.button_phone_code_resend))
                        } else {
                            sendVerifyCodeView?.text = resources.getString(R.string.send_again)
                            ViewStyler.EventTracker.getInstance().bind(sendVerifyCodeView!!,
                                resources.getString(R.string.button_phone_code_resend))
                            setVerifyButtonEnabled(true)
                        }
                    }

                    zeroCountdownMessage -> {
                        sendVerifyCodeView?.text = resources.getString(R.string.send_again) + "(0)"
                        timerHandler!!.sendMessageDelayed(Message.obtain(timerHandler, enableButtonMessage), 1000)
                        ViewStyler.EventTracker.getInstance().bind(sendVerifyCodeView!!,
                            resources.getString(R.string.button_phone_code_resend))
                    }

                    enableButtonMessage -> {
                        sendVerifyCodeView?.text = resources.getString(R.string.send_again)
                        ViewStyler.EventTracker.getInstance().bind(sendVerifyCodeView!!,
                            resources.getString(R.string.button_phone_code_resend))
                        setVerifyButtonEnabled(true)
                    }
                }
            }
        }
    }
    //endregion

    //region Phone Input
    fun setupPhoneInput() {
        // Reads the need_jump extra from the launching intent. The default config matches the
        // initial "+1"/"US" selection.
        readNeedJumpExtra()
        countryCodeView?.text = countryCode
        phoneInput?.setMaxCount(50)
        phoneInput?.setEditTextConfig(1, 10, 11)
        phoneInput?.setOnTextChangeListener(textWatcher)
    }

    private fun readNeedJumpExtra() {
        needJump = intent.getBooleanExtra("need_jump", false)
    }

    fun reformatPhoneInput() {
        // Empty text is left as it is. This also avoids the non-null assertion below on an empty
        // field.
        if (TextUtils.isEmpty(phoneInput?.text)) {
            return
        }
        // The watcher is detached while the text is replaced, so the reformat does not run the
        // cursor logic in onTextChanged.
        phoneInput?.setOnTextChangeListener(null)
        val text = StringUtil.formatPhone(extractDigits(phoneInput?.text!!), countryIso)
        phoneInput?.text = text
        phoneInput?.setOnTextChangeListener(textWatcher)
    }
    //endregion

    //region Text Watcher
    private val textWatcher = object : DFTextInputLayout.TextChangeListener {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            lastText = s.toString()
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // The listener is detached so that setting text here does not call back into this
            // method. Each exit path must attach it again.
            phoneInput?.setOnTextChangeListener(null)
            cursorPosition = start + count
            // Only edits that end at the end of the text are accepted. For example, inserting in
            // the middle of "(555)" leaves start+count short of the new length, so the text rolls
            // back to lastText and the cursor moves to its end.
            if (s!!.length != cursorPosition) {
                phoneInput?.text = lastText
                phoneInput?.setSelection(lastText.length)
                phoneInput?.setOnTextChangeListener(this)
                return
            }
            var isAdd = false
            // Equal counts, as when one character replaces another, are treated as an addition.
            if (count - before >= 0) {
                isAdd = true
            }
            val text = StringUtil.formatPhone(extractDigits(s.toString()), countryIso)
            // The cursor shifts by however much reformatting lengthened or shortened the text. If
            // s has 9 characters and the formatted text has 10, a cursor at 9 moves to 10.
            cursorPosition = cursorPosition!! + text.length - s.length
            if (cursorPosition!! < 0) {
                cursorPosition = 0
            }
            // When deleting, a cursor that would land at index 5 is moved back one position.
            if (!isAdd && cursorPosition == 5) {
                cursorPosition = cursorPosition!! - 1
            }
            // The new text is assigned before the selection, so the cursor index is applied to
            // the reformatted text.
            phoneInput?.text = text
            phoneInput?.setSelection(cursorPosition!!)
            phoneInput?.setOnTextChangeListener(this)
            updateVerifyButton()
        }

        override fun onAfterTextChanged(s: CharSequence?) {}
    }

    fun updateVerifyButton() {
        // While the countdown runs, the button stays disabled whatever the input holds.
        if (SendCodeCountdown.getInstance().isCounting()) {
            setVerifyButtonEnabled(false)
            return
        }
        // The US and Canada need exactly 13 characters that include "(", ")" and "-";
        // "(555)555-5555" passes. China needs exactly 11 characters. Any other countryIso returns
        // early and leaves the button unchanged.
        val enabled = when (countryIso) {
            "US" -> phoneInput?.text!!.length == 13 &&
                    phoneInput?.text!!.contains("(") &&
                    phoneInput?.text!!.contains(")") &&
                    phoneInput?.text!!.contains("-")
            "CA" -> phoneInput?.text!!.length == 13 &&
                    phoneInput?.text!!.contains("(") &&
                    phoneInput?.text!!.contains(")") &&
                    phoneInput?.text!!.contains("-")
            "CN" -> phoneInput?.text!!.length == 11
            else -> return
        }
        setVerifyButtonEnabled(enabled)
    }
    //endregion

    //region Utilities
    fun extractDigits(phone: String): String {
        // Removes every non-digit character, so "(555) 123-4567" becomes "5551234567". The trim
        // runs on the result, which by then holds only digits.
        val pattern = Pattern.compile("[^0-9]")
        val matcher = pattern.matcher(phone)
        val number = matcher.replaceAll("")
        return number.trim()
    }

    /**
     * The colour and the enabled flag always change together, so the button never looks enabled
     * while it ignores taps.
     */
    fun setVerifyButtonEnabled(enabled: Boolean) {
        if (enabled) {
            sendVerifyCodeView?.setDrawColor(resources.getColor(R.color.colorPrimary))
            sendVerifyCodeView?.isEnabled = true
        } else {
            sendVerifyCodeView?.setDrawColor(resources.getColor(R.color.color_cccccc))
            sendVerifyCodeView?.isEnabled = false
        }
    }
    //endregion
}
