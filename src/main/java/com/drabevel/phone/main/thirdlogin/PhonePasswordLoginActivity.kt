/*
 * Runs the phone-number-and-password login screen. It reads a prefilled number and country from
 * the launching intent, builds the views and the country-picker popup, and reformats the phone
 * field as the user types. A text watcher keeps edits at the end of the number, formats the digits
 * for the chosen region and re-checks whether login may be enabled; password edits and region
 * switches also repeat that check. Tapping login sends the digits, password and dial code to
 * LoginManager, whose callback drives the loading dialog, error toasts, event reporting and
 * navigation. onResume and onPause bracket a timing window that is reported as a browse event.
 */
package com.drabevel.phone.main.thirdlogin

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import com.drabevel.phone.R
import com.drabevel.phone.account.login.LoginManager
import com.drabevel.phone.base.ui.BaseActivity
import com.drabevel.phone.base.ui.BasePresenter
import com.drabevel.phone.data.iof.bean.IofLoginBean
import com.drabevel.phone.firebase.FirebaseHelper
import com.drabevel.phone.main.DFMainActivity
import com.drabevel.phone.main.HelpCenterActivity
import com.drabevel.phone.report.EventReporter
import com.drabevel.phone.report.trace.PageTracker
import com.drabevel.phone.statistics.bean.BrowseEvent
import com.drabevel.phone.statistics.bean.UserLoginEvent
import com.drabevel.phone.ui.widget.DFTextInputLayout
import com.drabevel.phone.ui.widget.LoadingDialog
import com.drabevel.phone.ui.widget.switchbutton.DFRoundTextView
import com.drabevel.phone.user.bean.LoginBean
import com.drabevel.phone.util.ActivityNavigator
import com.drabevel.phone.util.ActivityStack
import com.drabevel.phone.util.AppUtil
import com.drabevel.phone.util.StatusBarUtil
import com.drabevel.phone.util.StringUtil
import com.drabevel.phone.util.ToastUtil
import org.json.JSONObject
import java.util.regex.Pattern

/**
 * The activity is its own click listener, so every view that gets a listener in this class goes
 * through the single onClick dispatcher, keyed by view id.
 */
class PhonePasswordLoginActivity : BaseActivity<BasePresenter<*>>(), View.OnClickListener {

    //ui
    private var countryCodeText: TextView? = null
    private var phoneInput: DFTextInputLayout? = null
    private var passwordInput: DFTextInputLayout? = null
    private var loginButton: DFRoundTextView? = null
    private var countryPopup: PopupWindow? = null

    //countryPopup
    private var americaLayout: RelativeLayout? = null
    private var canadaLayout: RelativeLayout? = null
    private var chinaLayout: RelativeLayout? = null
    private var cancelLayout: RelativeLayout? = null
    /**
     * Dial code shown in the label and read back from it at login. It changes together with
     * countryRegion on each country pick, and US and Canada share +1.
     */
    private var countryCode = "+1"
    private var americaNameText: TextView? = null
    private var americaCodeText: TextView? = null
    private var canadaNameText: TextView? = null
    private var canadaCodeText: TextView? = null
    private var chinaNameText: TextView? = null
    private var chinaCodeText: TextView? = null

    /**
     * Region key that picks the formatting rule in StringUtil.filterByCountry and the length check
     * in refreshLoginState. Only US, CA and CN are matched; any other value leaves the login
     * button state unchanged.
     */
    private var countryRegion = "US"

    /**
     * Number prefilled from the intent; stays empty when the extra is absent.
     */
    private var verifyPhone = ""
    /**
     * Index where the cursor should land after reformatting. It is recomputed on every phone edit.
     */
    private var cursorPosition: Int? = 0
    /**
     * Text as it was before the current edit, kept so an edit in the middle of the number can be
     * rolled back.
     */
    private var lastText = ""

    private var loadingDialog: LoadingDialog? = null
    private var pageStartTime: Long = 0
    /**
     * When true, a successful login opens the main screen; otherwise every stacked activity is
     * finished.
     */
    private var needJump = false

    private var verifyCodeText: TextView? = null
    private var helpText: TextView? = null
    private var backTapView: View? = null
    private var countryCodeLayout: RelativeLayout? = null

    /**
     * Formats the phone field live. It only accepts edits at the end of the text and rewrites the
     * field with the region-formatted digits.
     */
    private val phoneTextWatcher = object : DFTextInputLayout.TextChangeListener {
        override fun onAfterTextChanged(s: CharSequence?) {
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            // Snapshot taken before Android applies the change; onTextChanged restores it when it
            // rejects an edit.
            lastText = s.toString()
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Detached first because the setText calls below would otherwise re-enter this
            // watcher. Every exit path reattaches it.
            phoneInput?.setOnTextChangeListener(null)
            cursorPosition = start + count
            // start + count is the end of the inserted text. If that is not the end of the string,
            // the edit was made mid-number and is undone. Example: inserting one digit at index 0
            // of "12" gives cursor 1 and length 3, so "12" is restored.
            if (s!!.length != cursorPosition!!) {
                phoneInput?.setText(lastText)
                phoneInput?.setSelection(lastText.length)
                phoneInput?.setOnTextChangeListener(this)
                return
            }

            // True for typing or replacing with equal length, false for a net deletion; only the
            // deletion cursor tweak below depends on it.
            val isAddText = count - before >= 0
            val filterStr = StringUtil.filterByCountry(extractDigits(s.toString()), countryRegion)
            // Shifts the cursor by the length change from formatting. Past the check above the
            // cursor equals s.length, so it ends at filterStr.length. Example: raw length 8
            // formatted to 9 gives 8 + 9 - 8 = 9.
            cursorPosition = cursorPosition!! + filterStr.length - s.length
            if (cursorPosition!! < 0) cursorPosition = 0
            // 删除字符时光标落在位置5，则再向前移一位
            if (!isAddText && cursorPosition!! == 5) {
                cursorPosition = cursorPosition!! - 1
            }
            // The new string is set before the selection, so the cursor index is applied to the
            // reformatted text.
            phoneInput?.setText(filterStr)
            // The index never exceeds filterStr.length, so the selection stays in range.
            phoneInput?.setSelection(cursorPosition!!)
            phoneInput?.setOnTextChangeListener(this)
            // Runs after the formatted text is in place, because the US/CA check counts the
            // formatting characters.
            refreshLoginState()
        }
    }


    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.rl_countrycode_by_password -> { // 选择国家
                // The keyboard is closed first so the popup at the bottom of the screen is not
                // hidden behind it.
                val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputMethodManager.hideSoftInputFromWindow(this.window.decorView.windowToken, 0)
                showCountryPopup()
                val param = this.window.attributes
                // Dims the activity behind the popup; the popup's dismiss listener restores alpha
                // to 1.
                param.alpha = 0.7f
                this.window.attributes = param
            }
            R.id.tv_phone_login_verifycode -> { // 前往验证码登录
                // activity finish掉
                finish()
            }
            R.id.rl_america -> {
                // US and Canada apply the same dial code and input config and differ only in
                // region key, which changes formatting and which popup row is highlighted.
                countryCode = "+1"
                countryRegion = "US"
                countryPopup?.dismiss()
                countryCodeText?.text = countryCode
                phoneInput?.setEditTextConfig(1, 10, 11)
                // Reformats any number already typed for the new region before the button check,
                // since that check depends on the formatted shape.
                formatPhoneInput()
                refreshLoginState()
            }
            R.id.rl_canada -> {
                countryCode = "+1"
                countryRegion = "CA"
                countryPopup?.dismiss()
                countryCodeText?.text = countryCode
                phoneInput?.setEditTextConfig(1, 10, 11)
                formatPhoneInput()
                refreshLoginState()
            }
            R.id.rl_china -> {
                countryCode = "+86"
                countryRegion = "CN"
                countryPopup?.dismiss()
                countryCodeText?.text = countryCode
                // China passes 11 where US and Canada pass 10 as the middle setEditTextConfig
                // argument.
                phoneInput?.setEditTextConfig(1, 11, 11)
                formatPhoneInput()
                refreshLoginState()
            }
            R.id.rl_cancel -> {
                // Dismissing also fires the dismiss listener, so the dim is lifted here too.
                countryPopup?.dismiss()
            }
            R.id.tv_by_password_help -> {
                val helpIntent = Intent(this@PhonePasswordLoginActivity, HelpCenterActivity::class.java)
                helpIntent.putExtra("url", "https://www.tvapp.example/about/us/chs/app-faq.html")
                helpIntent.putExtra("title", resources.getString(R.string.help_center))
                ActivityNavigator.start(this@PhonePasswordLoginActivity, HelpCenterActivity::class.java, helpIntent)
            }
            R.id.v_back_tap_by_password -> {
                finish()
            }
            R.id.tv_login_by_password -> {
                setLoadingVisible(true)
                // Only the digits of the phone field are sent, and the dial code is read from the
                // label text rather than the countryCode field.
                LoginManager.getInstance().login(this, extractDigits(phoneInput?.text!!), passwordInput?.text.toString(), "", countryCodeText?.text.toString(), "", "", "1", IofLoginBean::class.java, "phonePwd",
                        object : LoginManager.LoginCallback {
                            override fun onError(code: Int) {
                                // This one code gets the wrong-credentials message; any other
                                // error code gets the generic retry message.
                                if (74202 == code) {
                                    ToastUtil.show(resources.getString(R.string.username_password_incorrect))
                                } else {
                                    ToastUtil.show(resources.getString(R.string.login_failed_try_later))
                                }
                            }

                            override fun onLoadingChanged(isLoading: Boolean) {
                                // LoginManager reports loading state through this callback, which
                                // shows or hides the loading dialog.
                                setLoadingVisible(isLoading!!)
                            }

                            override fun onSuccess(loginBean: LoginBean?) {
                                // 登录成功上报
                                var content = UserLoginEvent.Content()
                                if (loginBean?.userName != null) {
                                    // The user name is lowercased before encoding, so case
                                    // variants of one name report the same value.
                                    content.userName = PageTracker.encodeUserName(loginBean.userName.toLowerCase())
                                }
                                content.uuid = AppUtil.getUuid()
                                content.type = "phonePwd"
                                var userLoginEvent = UserLoginEvent()
                                userLoginEvent.content = content
                                userLoginEvent.eventName = "signInEvent"
                                userLoginEvent.pageName = "phonePwdLogin"
                                userLoginEvent.time = System.currentTimeMillis()
                                EventReporter.getInstance().reportLogin(userLoginEvent.toJson(), mPageTraceId)
                                val login: Bundle = Bundle()
                                login.putString("type", "phonePwd")
                                FirebaseHelper.FirebaseLogger.logEvent("login", login)
                                // 跳首页
                                if (needJump) {
                                    ActivityNavigator.start(this@PhonePasswordLoginActivity, DFMainActivity::class.java, null)
                                } else {
                                    // 登录之后finish其他页面
                                    ActivityStack.finishAll()
                                }
                            }
                        })
            }
            else -> {
            }
        }
    }

    /**
     * Order matters: intent extras must be read before initViews writes countryCode into the
     * label, and setupInputs needs the views found by initViews.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_phone_login_by_password)
        StatusBarUtil.setStatusBarColor(this@PhonePasswordLoginActivity, resources.getColor(R.color.white))
        readIntentExtras()
        initViews()  // 初始化view
        setupInputs()
    }

    fun readIntentExtras() {
        this.apply {
            // Each extra replaces its default only when present, so a missing country keeps "+1"
            // and "US".
            if (intent.getStringExtra("verify_phone") != null) verifyPhone = intent.getStringExtra("verify_phone")
            if (intent.getStringExtra("verify_countrycode") != null) countryCode = intent.getStringExtra("verify_countrycode")
            if (intent.getStringExtra("verify_country") != null) countryRegion = intent.getStringExtra("verify_country")
            needJump = intent.getBooleanExtra("need_jump", false)
        }
    }
    /**
     * Attaches both text listeners and configures the phone field for the region from the intent
     * before the prefilled number is set.
     */
    fun setupInputs() {
        phoneInput?.maxCount = 50
        passwordInput?.maxCount = 20
        phoneInput?.setOnTextChangeListener(phoneTextWatcher)
        passwordInput?.setOnTextChangeListener(object : DFTextInputLayout.TextChangeListener {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                refreshLoginState()
            }
            override fun onAfterTextChanged(s: CharSequence?) {}
        })

        // A region other than these three leaves the label showing countryCode and the field
        // unconfigured.
        when (countryRegion) {
            "CN" -> {
                countryCodeText?.text = "+86"
                phoneInput?.setEditTextConfig(1, 11, 11)
            }
            "US" -> {
                countryCodeText?.text = "+1"
                phoneInput?.setEditTextConfig(1, 10, 11)
            }
            "CA" -> {
                countryCodeText?.text = "+1"
                phoneInput?.setEditTextConfig(1, 10, 11)
            }
        }
        phoneInput?.text = verifyPhone
    }

    /**
     * Builds the focusable, full-width country popup once. Its rows share the activity's onClick
     * handler.
     */
    fun initPopupViews() {
        val contentView = LayoutInflater.from(this).inflate(R.layout.change_country_code_selector, null)
        countryPopup = PopupWindow(contentView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true)
        // 点击popWindow之外的地方消失
        countryPopup?.setOnDismissListener(object : PopupWindow.OnDismissListener {
            override fun onDismiss() {
                // 当popWindow消失的时候，PopWindow背后的界面恢复原样
                val param = window.attributes
                // Restores full opacity, undoing the dim set when the popup opened, whichever way
                // it was dismissed.
                param.alpha = 1f
                window.attributes = param
            }
        })
        americaLayout = contentView?.findViewById(R.id.rl_america) as RelativeLayout?
        americaLayout?.setOnClickListener(this)
        canadaLayout = contentView?.findViewById(R.id.rl_canada) as RelativeLayout?
        canadaLayout?.setOnClickListener(this)
        chinaLayout = contentView?.findViewById(R.id.rl_china) as RelativeLayout?
        chinaLayout?.setOnClickListener(this)
        cancelLayout = contentView.findViewById(R.id.rl_cancel) as RelativeLayout?
        cancelLayout?.setOnClickListener(this)

        americaNameText = contentView?.findViewById(R.id.tv_america_name) as TextView?
        americaCodeText = contentView?.findViewById(R.id.tv_america_code) as TextView?
        canadaNameText = contentView?.findViewById(R.id.tv_canada_name) as TextView?
        canadaCodeText = contentView?.findViewById(R.id.tv_canada_code) as TextView?
        chinaNameText = contentView.findViewById(R.id.tv_china_name) as TextView?
        chinaCodeText = contentView.findViewById(R.id.tv_china_code) as TextView?

        helpText = findViewById(R.id.tv_phone_login_help) as TextView?
        helpText?.setOnClickListener(this)
        backTapView = findViewById(R.id.v_back_tap_phone_login) as View?
        backTapView?.setOnClickListener(this)
    }

    fun initViews() {
        initPopupViews()

        verifyCodeText = findViewById(R.id.tv_phone_login_verifycode) as TextView?
        verifyCodeText?.setOnClickListener(this)
        countryCodeLayout = findViewById(R.id.rl_countrycode_by_password) as RelativeLayout?
        countryCodeLayout?.setOnClickListener(this)
        countryCodeText = findViewById(R.id.tv_countrycode_by_password) as TextView?
        countryCodeText?.text = countryCode
        helpText = findViewById(R.id.tv_by_password_help) as TextView?
        helpText?.setOnClickListener(this)
        backTapView = findViewById(R.id.v_back_tap_by_password) as View?
        backTapView?.setOnClickListener(this)
        // The phone, password and login-button references are only set here, and the other methods
        // reach them through null-safe calls.
        phoneInput = findViewById(R.id.df_et_phone_number_by_password) as DFTextInputLayout?
        passwordInput = findViewById(R.id.df_et_password_by_password) as DFTextInputLayout?
        loginButton = findViewById(R.id.tv_login_by_password) as DFRoundTextView?
        loginButton?.setOnClickListener(this)
        loadingDialog = LoadingDialog(this)
    }

    override fun onDestroy() {
        loadingDialog?.dismiss()
        // Removes this activity from ActivityStack before the framework teardown in
        // super.onDestroy.
        ActivityStack.pop()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        reportBrowseEvent()
    }

    override fun onResume() {
        super.onResume()
        // Starts the timing window that reportBrowseEvent closes in onPause, and rechecks the
        // button on each return to the screen.
        pageStartTime = System.currentTimeMillis()
        refreshLoginState()
        PageTracker.start("phonePwdLogin")
        PageTracker.traceId = mPageTraceId
    }

    fun reportBrowseEvent() {
        var h5BrowseEvent = BrowseEvent()
        h5BrowseEvent.openTime = pageStartTime
        h5BrowseEvent.closeTime = System.currentTimeMillis()
        // Duration is in whole seconds, rounded down, with a floor of 1. Example: 400 ms gives 1
        // and 2500 ms gives 2.
        if ((System.currentTimeMillis() - pageStartTime) / 1000 < 1) {
            h5BrowseEvent.duration = 1
        } else {
            h5BrowseEvent.duration = ((System.currentTimeMillis() - pageStartTime) / 1000).toInt()
        }
        h5BrowseEvent.pageName = "phonePwdLogin"
        val eventJsonObject: JSONObject = h5BrowseEvent.toJson()
        EventReporter.getInstance().reportBrowse(eventJsonObject, mPageTraceId)
    }

    /**
     * Rewrites existing text for the current region without going through the watcher, which is
     * detached so the cursor and rollback logic do not run. Empty text is left alone.
     */
    fun formatPhoneInput() {
        if (TextUtils.isEmpty(phoneInput?.text)) return
        phoneInput?.setOnTextChangeListener(null)
        val filterStr = StringUtil.filterByCountry(extractDigits(phoneInput?.text!!), countryRegion)
        phoneInput?.setText(filterStr)
        phoneInput?.setOnTextChangeListener(phoneTextWatcher)
    }

    /**
     * Enables login only when the formatted phone has the region's expected shape and the password
     * is non-empty. CN needs exactly 11 characters. US and CA need 13 characters containing "(",
     * ")" and "-", such as "(555)123-4567".
     */
    private fun refreshLoginState() {
        val phoneText = phoneInput?.text
        when (countryRegion) {
            "CN" -> {
                if (phoneInput?.text!!.length == 11
                        && !TextUtils.isEmpty(passwordInput?.text)) {
                    setLoginButtonEnabled(true)
                } else {
                    setLoginButtonEnabled(false)
                }
            }
            "US" -> {
                if (phoneText!!.length == 13 && phoneText.contains("(") && phoneText.contains(")") &&
                        phoneText.contains("-") && !TextUtils.isEmpty(passwordInput?.text)) {
                    setLoginButtonEnabled(true)
                } else {
                    setLoginButtonEnabled(false)
                }
            }
            "CA" -> {
                if (phoneText!!.length == 13 && phoneText.contains("(") && phoneText.contains(")") &&
                        phoneText.contains("-") && !TextUtils.isEmpty(passwordInput?.text)) {
                    setLoginButtonEnabled(true)
                } else {
                    setLoginButtonEnabled(false)
                }
            }
        }
    }

    /**
     * Button color and enabled flag change together, so the look always matches clickability.
     */
    fun setLoginButtonEnabled(enabled: Boolean) {
        if (enabled) {
            loginButton?.setDrawColor(resources.getColor(R.color.colorPrimary))
            loginButton?.isEnabled = true
        } else {
            loginButton?.setDrawColor(resources.getColor(R.color.color_cccccc))
            loginButton?.isEnabled = false
        }
    }

    /**
     * Removes every character outside 0-9. Example: "(555)123-4567" becomes "5551234567".
     */
    fun extractDigits(phone: String) : String {
        var value = Pattern.compile("[^0-9]").matcher(phone).replaceAll("")
        value = value.trim()
        return value
    }

    /**
     * Shows the dialog only when it is not already showing, so repeated loading callbacks do not
     * stack it.
     */
    fun setLoadingVisible(isVisible: Boolean) {
        if (isVisible) {
            if (loadingDialog != null && !loadingDialog!!.isShowing()) {
                loadingDialog?.show()
            }
        } else {
            if (loadingDialog != null) {
                loadingDialog?.dismiss()
            }
        }
    }

    /**
     * Opens the picker at the bottom of the window, resets all six country labels to the neutral
     * color, then highlights the row for the current region.
     */
    private fun showCountryPopup() {
        // The activity's decor view is the parent for showAtLocation; the popup
        // appears at the bottom of the screen.
        // 设置popWindow动画
        countryPopup?.setAnimationStyle(R.style.pop_animation)
        countryPopup?.showAtLocation(window.decorView, Gravity.BOTTOM, 0, 0)

        americaNameText?.setTextColor(resources.getColor(R.color.color_333333))
        americaCodeText?.setTextColor(resources.getColor(R.color.color_333333))
        canadaNameText?.setTextColor(resources.getColor(R.color.color_333333))
        canadaCodeText?.setTextColor(resources.getColor(R.color.color_333333))
        chinaNameText?.setTextColor(resources.getColor(R.color.color_333333))
        chinaCodeText?.setTextColor(resources.getColor(R.color.color_333333))
        when (countryRegion) {
            "US" -> {
                americaNameText?.setTextColor(resources.getColor(R.color.colorPrimary))
                americaCodeText?.setTextColor(resources.getColor(R.color.colorPrimary))
            }
            "CN" -> {
                chinaNameText?.setTextColor(resources.getColor(R.color.colorPrimary))
                chinaCodeText?.setTextColor(resources.getColor(R.color.colorPrimary))
            }
            "CA" -> {
                canadaNameText?.setTextColor(resources.getColor(R.color.colorPrimary))
                canadaCodeText?.setTextColor(resources.getColor(R.color.colorPrimary))
            }
        }
    }

    /**
     * On each ACTION_DOWN outside the focused view the keyboard is hidden. The event is still
     * passed to super, so the tap reaches its target as usual.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (ev != null && ev.action == MotionEvent.ACTION_DOWN) {
            val v = currentFocus
            if (v != null && isTouchOutside(v, ev)) {
                hideKeyboard(v.windowToken)
            }
        }
        return super.dispatchTouchEvent(ev)
    }

}
