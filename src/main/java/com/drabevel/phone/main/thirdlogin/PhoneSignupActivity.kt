/*
 * Runs the phone-number sign-up screen: the user picks a country from a bottom popup, types a
 * number that is reformatted as they type, and requests a sign-up verification code. Typed text
 * goes through textChangeListener, which reformats it with StringUtil.formatPhone and calls
 * validateInput to enable or disable the send button by country-specific length rules. The paired
 * fields countryIso and dialCode drive formatting, validation and the request, and only the
 * country rows in onClick change them. The SendCodeCountdown singleton blocks re-sending, and
 * countdownHandler runs a once-per-second loop that shows the remaining seconds on the button.
 * onCreate must call initViews before setupInput, because setupInput configures views that
 * initViews binds.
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
import com.drabevel.phone.data.bean.FailBean
import com.drabevel.phone.data.iof.bean.codebean.SignupVerifycodeBean
import com.drabevel.phone.api.ApiClient
import com.drabevel.phone.api.account.verify.SendCodeCountdown
import com.drabevel.phone.tracking.EventReporter
import com.drabevel.phone.tracking.page.PageTracker
import com.drabevel.phone.core.base.BaseActivity
import com.drabevel.phone.core.base.BasePresenter
import com.drabevel.phone.main.HelpCenterActivity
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
 * Also acts as the click listener for the screen's own views and for the rows of the country
 * popup, all routed through onClick by view id.
 */
class PhoneSignupActivity : BaseActivity<BasePresenter<*>>(), View.OnClickListener {

    private val className = PhoneSignupActivity::class.java.simpleName

    // Countdown handler message codes
    private val MSG_START = 1
    /**
     * Sent when one second is left; it shows "(0)" and schedules MSG_DONE one second later.
     */
    private val MSG_COUNTDOWN = 3
    /**
     * Final step of the loop: restores the plain label and re-enables the button.
     */
    private val MSG_DONE = 4

    /**
     * Kept in step with countryIso; the country rows in onClick always set both together, and this
     * value is sent with the code request.
     */
    private var dialCode = "+1"

    /**
     * Chooses the formatting in formatPhone, the validation branch in validateInput and the
     * highlighted row in the picker; only "US", "CA" and "CN" are handled.
     */
    private var countryIso = "US"

    /**
     * Caret index worked out in onTextChanged and then applied with setSelection.
     */
    private var inputLength: Int? = 0
    /**
     * Snapshot of the text before each change, used to put the old text back when an edit is
     * rejected.
     */
    private var filteredText: String? = ""

    private var progressBar: ProgressBar? = null
    private var helpText: TextView? = null
    private var backTapView: View? = null
    private var countryCodeText: TextView? = null
    private var countryCodeLayout: RelativeLayout? = null
    private var phoneInputLayout: DFTextInputLayout? = null
    private var countryPopup: PopupWindow? = null
    private var americaLayout: RelativeLayout? = null
    private var canadaLayout: RelativeLayout? = null
    private var chinaLayout: RelativeLayout? = null
    private var cancelLayout: RelativeLayout? = null
    private var americaNameText: TextView? = null
    private var americaCodeText: TextView? = null
    private var canadaNameText: TextView? = null
    private var canadaCodeText: TextView? = null
    private var chinaNameText: TextView? = null
    private var chinaCodeText: TextView? = null
    /**
     * Created in initCountdownHandler; onDestroy and onResume clear its pending messages.
     */
    private var countdownHandler: Handler? = null
    /**
     * Set in onResume and read in onPause to compute how long the page was visible.
     */
    private var resumeTime: Long = 0L

    private var sendCodeButton: DFRoundTextView? = null
    /**
     * Read from the launching intent and passed on unchanged to VerifyCodeActivity.
     */
    private var needJump: Boolean = false

    private fun readIntentExtras() {
        needJump = intent.getBooleanExtra("need_jump", false)
    }

    /**
     * Shows the popup created by initCountryPicker, resets all six row labels to color_333333, and
     * then paints only the current country's pair in colorPrimary. For any other countryIso every
     * row stays grey.
     */
    private fun showCountryPicker() {
        val showParent = window.decorView
        countryPopup?.setAnimationStyle(com.drabevel.phone.R.style.pop_animation)
        countryPopup?.showAtLocation(showParent, Gravity.BOTTOM, 0, 0)
        americaNameText?.setTextColor(resources.getColor(com.drabevel.phone.R.color.color_333333))
        americaCodeText?.setTextColor(resources.getColor(com.drabevel.phone.R.color.color_333333))
        canadaNameText?.setTextColor(resources.getColor(com.drabevel.phone.R.color.color_333333))
        canadaCodeText?.setTextColor(resources.getColor(com.drabevel.phone.R.color.color_333333))
        chinaNameText?.setTextColor(resources.getColor(com.drabevel.phone.R.color.color_333333))
        chinaCodeText?.setTextColor(resources.getColor(com.drabevel.phone.R.color.color_333333))
        when (countryIso) {
            "US" -> {
                americaNameText?.setTextColor(resources.getColor(com.drabevel.phone.R.color.colorPrimary))
                americaCodeText?.setTextColor(resources.getColor(com.drabevel.phone.R.color.colorPrimary))
            }
            "CA" -> {
                canadaNameText?.setTextColor(resources.getColor(com.drabevel.phone.R.color.colorPrimary))
                canadaCodeText?.setTextColor(resources.getColor(com.drabevel.phone.R.color.colorPrimary))
            }
            "CN" -> {
                chinaNameText?.setTextColor(resources.getColor(com.drabevel.phone.R.color.colorPrimary))
                chinaCodeText?.setTextColor(resources.getColor(com.drabevel.phone.R.color.colorPrimary))
            }
        }
    }

    /**
     * Reformats the number on every edit. Edits made anywhere other than the end of the text are
     * undone.
     */
    private val textChangeListener = object : DFTextInputLayout.TextChangeListener {

        // Saves the pre-edit text so onTextChanged can restore it.
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            filteredText = s.toString()
        }

        // Detaches itself before calling setText so the listener does not run again on its own
        // changes. It is attached again in both branches.
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            phoneInputLayout?.setOnTextChangeListener(null)
            // start + count is the caret position just after the edit.
            inputLength = start + count
            if (s != null) {
                // A mismatch means the edit was not at the end. Example: text "12345" with "9"
                // inserted at start 2 gives inputLength 3, but s.length is 6, so the old text
                // comes back with the caret at its end.
                if (s.length != inputLength) {
                    // Restore the previous text when the change was not made at the end
                    phoneInputLayout?.setText(filteredText!!)
                    phoneInputLayout?.setSelection(filteredText!!.length)
                    phoneInputLayout?.setOnTextChangeListener(this)
                } else {
                    // True for typing, and for replacing text with text of the same or greater
                    // length; false for deletions.
                    val insert = count - before >= 0
                    val formattedPhone = StringUtil.formatPhone(stripNonDigits(s.toString()), countryIso)
                    // Here start + count equals s.length, so this works out to
                    // formattedPhone.length. Example: raw length 4 and formatted length 6 give 4 +
                    // 6 - 4 = 6, which puts the caret at the end.
                    inputLength = inputLength!! + formattedPhone.length - s.length
                    if (inputLength!! < 0) {
                        inputLength = 0
                    }
                    if (!insert) {
                        // After a deletion that leaves formatted text of length 5, the caret is
                        // placed at index 4 instead of 5.
                        if (inputLength!! == 5) {
                            inputLength = inputLength!! -1
                        }
                    }
                    // The selection is set after setText with the new caret index; the ordering
                    // matters for how the input widget applies the position, so keep the two calls
                    // in this order.
                    phoneInputLayout?.setText(formattedPhone)
                    phoneInputLayout?.setSelection(inputLength!!)
                    phoneInputLayout?.setOnTextChangeListener(this)
                    // Re-checks the send button after each accepted edit.
                    validateInput()
                }

            } else {
                // A null sequence is reported by throwing NullPointerException.
                throw NullPointerException()
            }
        }


        override fun onAfterTextChanged(s: CharSequence?) {

        }
    }

    /**
     * While the countdown runs, the button stays disabled whatever the input is. US and CA require
     * exactly 13 characters that include "(", ")" and "-". CN requires exactly 11 characters. For
     * any other countryIso the button is left as it is. phoneInputLayout must already be bound,
     * because of the !!.
     */
    fun validateInput() {
        if (SendCodeCountdown.getInstance().isRunning()) {
            updateSendButton(false)
            return
        }
        val phoneInputText = phoneInputLayout?.text
        when (countryIso) {
            "US" -> {
                if (phoneInputText!!.length == 13 && phoneInputText.contains("(") && phoneInputText.contains(")") && phoneInputText.contains("-")) {
                    updateSendButton(true)
                } else {
                    updateSendButton(false)
                }
            }
            "CA" -> {
                if (phoneInputText!!.length == 13 && phoneInputText.contains("(") && phoneInputText.contains(")") && phoneInputText.contains("-")) {
                    updateSendButton(true)
                } else {
                    updateSendButton(false)
                }
            }
            "CN" -> {
                val phoneInputText = phoneInputLayout?.text
                if (phoneInputText!!.length == 11) {
                    updateSendButton(true)
                } else {
                    updateSendButton(false)
                }
            }
        }
    }
    /**
     * Needs initViews to have run first. The config (1, 10, 11) matches the US/CA rows; the CN row
     * uses (1, 11, 11).
     */
    fun setupInput() {
        readIntentExtras()
        countryCodeText?.text = dialCode
        phoneInputLayout?.setMaxCount(50)
        phoneInputLayout?.setEditTextConfig(1, 10, 11)
        phoneInputLayout?.setOnTextChangeListener(textChangeListener)
    }
    
    /**
     * The no-argument Handler binds to the looper of the thread that calls this, which is the main
     * thread via onCreate. Example with 3 seconds left: START shows "(3)" and reschedules START;
     * at 2 it shows "(2)"; at 1 it schedules COUNTDOWN and shows "(1)"; COUNTDOWN shows "(0)";
     * DONE re-enables the button.
     */
    fun initCountdownHandler() {
        countdownHandler = object : Handler() {
            override fun handleMessage(msg: Message) {
                val what = msg.what
                if (what == MSG_START) {
                    // The label is set after scheduling and reads the remaining seconds again.
                    if (SendCodeCountdown.getInstance().isRunning()) {
                        if (SendCodeCountdown.getInstance().getRemainingSeconds() == 1L) {
                            countdownHandler!!.sendMessageDelayed(Message.obtain(countdownHandler, MSG_COUNTDOWN), 1000)
                        } else {
                            countdownHandler!!.sendMessageDelayed(Message.obtain(countdownHandler, MSG_START), 1000)
                        }
                        sendCodeButton?.setText(resources.getString(R.string.send_again) + "(" + SendCodeCountdown.getInstance().getRemainingSeconds() + ")")
                    } else {
                        // Reached when the countdown has already stopped by the time a tick
                        // arrives, so the loop ends here.
                        sendCodeButton?.setText(resources.getString(R.string.send_again))
                        updateSendButton(true)
                    }
                } else if (what == MSG_COUNTDOWN) {
                    sendCodeButton?.setText(resources.getString(R.string.send_again) + "(0)")
                    countdownHandler!!.sendMessageDelayed(Message.obtain(countdownHandler, MSG_DONE), 1000)
                } else if (what == MSG_DONE) {
                    sendCodeButton?.text = resources.getString(R.string.send_again)
                    updateSendButton(true)
                }
            }
        }
    }

    /**
     * Inflates the country popup as a focusable, full-width window. Its dismiss listener sets the
     * window alpha back to 1, undoing the 0.7 dim applied in onClick, whether the popup closes
     * from a row or otherwise.
     */
    fun initCountryPicker() {
        val showParent = LayoutInflater.from(this).inflate(com.drabevel.phone.R.layout.change_country_code_selector, null)
        countryPopup = PopupWindow(showParent, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        countryPopup?.setOnDismissListener(object : PopupWindow.OnDismissListener {
            override fun onDismiss() {
                val params = window.attributes
                params.alpha = 1f
                window.attributes = params
            }
        })
        // Each row reports back to this activity's onClick, so the row ids must match the branches
        // there.
        americaLayout = showParent.findViewById(com.drabevel.phone.R.id.rl_america)
        americaLayout?.setOnClickListener(this)
        canadaLayout = showParent.findViewById(com.drabevel.phone.R.id.rl_canada)
        canadaLayout?.setOnClickListener(this)
        chinaLayout = showParent.findViewById(com.drabevel.phone.R.id.rl_china)
        chinaLayout?.setOnClickListener(this)
        cancelLayout = showParent.findViewById(com.drabevel.phone.R.id.rl_cancel)
        cancelLayout?.setOnClickListener(this)
        // These six labels are recoloured by showCountryPicker to mark the current country.
        americaNameText = showParent.findViewById(com.drabevel.phone.R.id.tv_america_name)
        americaCodeText = showParent.findViewById(com.drabevel.phone.R.id.tv_america_code)
        canadaNameText = showParent.findViewById(com.drabevel.phone.R.id.tv_canada_name)
        canadaCodeText = showParent.findViewById(com.drabevel.phone.R.id.tv_canada_code)
        chinaNameText = showParent.findViewById(com.drabevel.phone.R.id.tv_china_name)
        chinaCodeText = showParent.findViewById(com.drabevel.phone.R.id.tv_china_code)

    }
    
    /**
     * Builds the popup first, then binds the screen's views. phoneInputLayout is bound last, so
     * setupInput has to come after this.
     */
    fun initViews() {
        initCountryPicker()
        sendCodeButton = findViewById(com.drabevel.phone.R.id.tv_send_verifycode_phone_signup)
        sendCodeButton?.setOnClickListener(this)
        progressBar = findViewById(com.drabevel.phone.R.id.phone_signup_loading_pb)
        helpText = findViewById(com.drabevel.phone.R.id.tv_phone_signup_help)
        helpText?.setOnClickListener(this)
        backTapView = findViewById(com.drabevel.phone.R.id.v_back_tap_phone_signup)
        backTapView?.setOnClickListener(this)
        countryCodeText = findViewById(com.drabevel.phone.R.id.tv_countrycode_phone_signup)
        countryCodeLayout = findViewById(com.drabevel.phone.R.id.rl_countrycode_phone_signup)
        countryCodeLayout?.setOnClickListener(this)
        phoneInputLayout = findViewById(com.drabevel.phone.R.id.df_et_phone_number_phone_signup)
    }

    /**
     * Used after a country switch to reformat the existing digits for the new country. The
     * listener is detached so its caret and revert logic does not run. Empty input returns
     * straight away, and no selection is set here.
     */
    fun reformatPhone() {
        if (TextUtils.isEmpty(phoneInputLayout?.text)) return

        phoneInputLayout?.setOnTextChangeListener(null)

        val formattedPhone = StringUtil.formatPhone(stripNonDigits(phoneInputLayout?.text!!), countryIso)

        phoneInputLayout?.setText(
                formattedPhone
        )

        phoneInputLayout?.setOnTextChangeListener(textChangeListener)

    }

    /**
     * On each ACTION_DOWN outside the focused view, hides the keyboard. The event is always passed
     * to super so normal dispatch still happens.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (ev?.action == MotionEvent.ACTION_DOWN) {
            val focusView = currentFocus
            if (focusView != null) {
                if (isTouchOutside(focusView, ev)) {
                    hideKeyboard(focusView.windowToken)
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            com.drabevel.phone.R.id.rl_countrycode_phone_signup -> {
                // Closes the keyboard before the popup slides up, then dims the window; the
                // popup's dismiss listener undoes the dim.
                val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(window.decorView.windowToken, 0)
                showCountryPicker()
                val params = window.attributes
                params.alpha = 0.7f
                window.attributes = params
            }
            com.drabevel.phone.R.id.tv_phone_signup_help -> {
                val intent = Intent(this, HelpCenterActivity::class.java)
                intent.putExtra("url", "https://www.tvservice.example/about/us/chs/app-faq.html")
                intent.putExtra("title", resources.getString(R.string.help_center))
                ActivityNavigator.startActivity(this, HelpCenterActivity::class.java, intent)
            }
            com.drabevel.phone.R.id.v_back_tap_phone_signup -> {
                finish()
            }
            // US and CA share "+1" and the same input config and differ only in countryIso. Each
            // row dismisses the popup, then reformats and re-validates the current text.
            com.drabevel.phone.R.id.rl_america -> {
                dialCode = "+1"
                countryIso = "US"
                countryPopup?.dismiss()
                countryCodeText?.text = dialCode
                phoneInputLayout?.setEditTextConfig(1, 10, 11)
                this.reformatPhone()
                validateInput()
            }
            com.drabevel.phone.R.id.rl_canada -> {
                dialCode = "+1"
                countryIso = "CA"
                countryPopup?.dismiss()
                countryCodeText?.text = dialCode
                phoneInputLayout?.setEditTextConfig(1, 10, 11)
                this.reformatPhone()
                validateInput()
            }
            com.drabevel.phone.R.id.rl_china -> {
                dialCode = "+86"
                countryIso = "CN"
                countryPopup?.dismiss()
                countryCodeText?.text = dialCode
                phoneInputLayout?.setEditTextConfig(1, 11, 11)
                this.reformatPhone()
                validateInput()
            }
            com.drabevel.phone.R.id.rl_cancel -> {
                countryPopup?.dismiss()
            }
            // The button is disabled at once so a second tap cannot send a duplicate request. Only
            // the digits of the number are sent, together with dialCode.
            com.drabevel.phone.R.id.tv_send_verifycode_phone_signup -> {
                progressBar?.visibility = View.VISIBLE
                updateSendButton(false)
                val sendPhone = phoneInputLayout?.text
                ApiClient.getInstance().request(
                        stripNonDigits(sendPhone!!),
                        dialCode,
                        SignupVerifycodeBean::class.java,
                        object : ApiClient.ApiCallback {
                            // Reads the phone number from the input again at callback time. It
                            // adds this activity to ActivityStack and starts the countdown, so
                            // onResume resumes the ticker when the user comes back.
                            override fun onSuccess(result: Any?) {
                                Logger.info(className, "askForSignupVerificationCode success")
                                ToastUtil.show(resources.getString(R.string.send_verifycode_success))
                                progressBar?.visibility = View.GONE
                                val intent = Intent(this@PhoneSignupActivity, VerifyCodeActivity::class.java)
                                intent.putExtra("verify_type", "verify_type_signup")
                                intent.putExtra("verify_phone", stripNonDigits(phoneInputLayout?.text!!))
                                intent.putExtra("verify_countrycode", countryCodeText?.text.toString())
                                intent.putExtra("verify_country", countryIso)
                                intent.putExtra("need_jump", needJump)
                                ActivityNavigator.startActivity(this@PhoneSignupActivity, VerifyCodeActivity::class.java, intent)
                                ActivityStack.getActivities().add(this@PhoneSignupActivity)
                                SendCodeCountdown.getInstance().start()
                            }

                            // Hides the progress bar and re-enables sending, then shows a message
                            // for known error codes 301, 103 and 302, or a generic one for
                            // anything else.
                            override fun onFailure(errorBean: FailBean?) {
                                Logger.info(className, "askForSignupVerificationCode failed,errorcode=" + errorBean?.iofErrorCode)
                                progressBar?.visibility = View.GONE
                                updateSendButton(true)
                                when (errorBean?.iofErrorCode) {
                                    301 -> ToastUtil.show(resources.getString(R.string.send_verifycode_fail_try_again))
                                    103 -> ToastUtil.show(resources.getString(R.string.send_verifycode_fail_too_much))
                                    302 -> ToastUtil.show(resources.getString(R.string.phone_already_regist))
                                    else -> ToastUtil.show(resources.getString(R.string.send_verifycode_fail))
                                }
                            }
                        }
                )
            }
        }
    }

    /**
     * Order matters: the handler exists before any click can start it, and the views are bound
     * before setupInput uses them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_phone_signup)
        StatusBarUtil.setStatusBarColor(this, resources.getColor(R.color.white))
        initCountdownHandler()
        initViews()
        setupInput()
    }

    /**
     * Clears queued countdown messages so no tick runs against a destroyed activity, and removes
     * the current entry from ActivityStack.
     */
    override fun onDestroy() {
        countdownHandler?.removeCallbacksAndMessages(null)
        ActivityStack.removeCurrent()
        super.onDestroy()
    }

    /**
     * Reports a BrowseEvent with a duration in whole seconds, never less than 1. Example: 450 ms
     * gives 1 and 2700 ms gives 2.
     */
    override fun onPause() {
        super.onPause()
        val browseEvent = BrowseEvent()
        browseEvent.openTime = resumeTime
        browseEvent.closeTime = System.currentTimeMillis()
        if ((System.currentTimeMillis() - resumeTime) / 1000 < 1) {
            browseEvent.duration = 1
        } else {
            browseEvent.duration = ((System.currentTimeMillis() - resumeTime) / 1000).toInt()
        }
        browseEvent.pageName = "phoneSignUp"
        EventReporter.getInstance().report(browseEvent.toJson(), mPageTraceId)
    }

    /**
     * Removes queued messages before sending MSG_START, so returning to the screen never runs two
     * tick loops at once.
     */
    override fun onResume() {
        super.onResume()
        resumeTime = System.currentTimeMillis()

        if (SendCodeCountdown.getInstance().isRunning()) {
            countdownHandler?.removeCallbacksAndMessages(null)
            countdownHandler?.sendEmptyMessage(MSG_START)
            updateSendButton(false)
        } else {
            validateInput()
        }

        PageTracker.start("phoneSignUp")
        PageTracker.setPageTraceId(mPageTraceId)
    }

    /**
     * Keeps only ASCII digits. Example: "(555) 123-4567" gives "5551234567".
     */
    fun stripNonDigits(phone: String): String {
        val pattern = Pattern.compile("[^0-9]")
        val matcher = pattern.matcher(phone)
        val afterStrip = matcher.replaceAll("")
        return afterStrip.trim()
    }

    /**
     * Changes the colour and the enabled state together, so the button's look always matches
     * whether it can be tapped.
     */
    fun updateSendButton(enabled: Boolean) {
        if (enabled) {
            sendCodeButton?.setDrawColor(resources.getColor(R.color.colorPrimary))
            sendCodeButton?.isEnabled = true
        } else {
            sendCodeButton?.setDrawColor(resources.getColor(R.color.color_cccccc))
            sendCodeButton?.isEnabled = false
        }
    }

}
