/*
 * Runs the last step of phone sign-up, where the user picks a nickname and a password and the page
 * registers the account, then signs in with the same phone and password. Phone, country code,
 * verification code, region code and the need_jump flag are read from the launching intent in
 * onCreate and kept in fields until ApiClient.signUpByPhone sends them. When sign-up succeeds,
 * LoginManager.login is chained, and its success reports a login event and then either opens
 * DFMainActivity or clears ActivityStack. Text listeners on both inputs keep the complete button
 * enabled only while the nickname is non-empty and all three password rules pass, and onResume and
 * onPause bracket a browse-time report.
 */
package com.drabevel.phone.main.thirdlogin

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.Group

import com.drabevel.phone.R
import com.drabevel.phone.account.login.LoginManager
import com.drabevel.phone.data.bean.FailBean
import com.drabevel.phone.data.iof.bean.IofLoginBean
import com.drabevel.phone.data.iof.bean.codebean.CompleteSignupBean
import com.drabevel.phone.firebase.FirebaseHelper
import com.drabevel.phone.main.DFMainActivity
import com.drabevel.phone.main.HelpCenterActivity
import com.drabevel.phone.mvp.base.BaseActivity
import com.drabevel.phone.mvp.base.BasePresenter
import com.drabevel.phone.network.ApiClient
import com.drabevel.phone.report.EventReporter
import com.drabevel.phone.report.page.PageTracker
import com.drabevel.phone.statistics.bean.BrowseEvent
import com.drabevel.phone.statistics.bean.UserLoginEvent
import com.drabevel.phone.ui.widget.DFTextInputLayout
import com.drabevel.phone.ui.widget.LoadingDialog
import com.drabevel.phone.ui.widget.switchbutton.DFRoundTextView
import com.drabevel.phone.user.bean.LoginBean
import com.drabevel.phone.util.ActivityNavigator
import com.drabevel.phone.util.ActivityStack
import com.drabevel.phone.util.AppUtil
import com.drabevel.phone.util.Logger
import com.drabevel.phone.util.StatusBarUtil
import com.drabevel.phone.util.TextValidator
import com.drabevel.phone.util.ToastUtil

class SetPasswordActivity : BaseActivity<BasePresenter<*>>(), View.OnClickListener {

    private val TAG = SetPasswordActivity::class.java.simpleName

    /**
     * Intent extra keys that readIntentExtras looks up; the launching screen must put its values
     * under these same keys.
     */
    private val VERIFY_PHONE = "verify_phone"
    private val VERIFY_COUNTRYCODE = "verify_countrycode"
    private val VERIFY_COUNTRY = "verify_country"
    private val VERIFY_CODE = "verify_code"

    /**
     * Empty-string defaults are kept when an extra is missing, so the sign-up request then carries
     * empty values rather than null.
     */
    private var phone = ""
    private var countryCode = ""
    private var country = ""
    private var code = ""
    /**
     * Set only from the country extra in readIntentExtras, and left empty for any country other
     * than CA, CN or US.
     */
    private var regionCode = ""

    private var passwordLayout: DFTextInputLayout? = null
    private var completeButton: DFRoundTextView? = null
    private var helpView: TextView? = null
    private var backView: View? = null
    private var rulesGroup: Group? = null
    private var rule1Icon: ImageView? = null
    private var rule2Icon: ImageView? = null
    private var rule3Icon: ImageView? = null

    private var nicknameLayout: DFTextInputLayout? = null

    private var loadingDialog: LoadingDialog? = null

    /**
     * Read from the "need_jump" extra and decides what happens after auto-login succeeds.
     */
    private var needJump = false

    /**
     * Set on each onResume and read in reportBrowseEvent, so each browse report covers one
     * resumed-to-paused span.
     */
    private var pageStartTime: Long = 0

    /**
     * On a finger-down outside the focused view, the soft keyboard is hidden first; super is still
     * called so the touch reaches its target as usual.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {

        if (ev != null && ev.action == MotionEvent.ACTION_DOWN) {
            val v = currentFocus
            if (v != null && isTouchOutsideView(v, ev)) {
                hideKeyboard(v.windowToken)
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_complete_signup_by_password -> {
                // The dialog is shown before the request; the sign-up onFail hides it, while on
                // success its visibility is handed to the login call's onLoading callback.
                showLoading(true)
                // Nickname and password are read from the inputs at tap time, and the button can
                // only be tapped after refreshSubmitState enabled it.
                ApiClient.getInstance().signUpByPhone(regionCode, nicknameLayout?.text, passwordLayout?.text, countryCode, code, phone, CompleteSignupBean::class.java, object : ApiClient.ApiCallback{
                    override fun onSuccess(data: Any?) {
                        Logger.log(TAG, "signUpByPhone onSuccess")

                        val bundle = Bundle()
                        bundle.putString("type", "phone")
                        FirebaseHelper.logEvent("sign_up", bundle)

                        // Signs in with the phone and the password just chosen, using the
                        // "phonePwd" type that the login event below also records; sign-up has
                        // already succeeded here, so a failed auto-login only shows a toast.
                        LoginManager.getInstance().login(this@SetPasswordActivity, phone, passwordLayout?.text, "", countryCode, "", "", "1", IofLoginBean::class.java, "phonePwd", object : LoginManager.LoginCallback {
                            override fun onFail(code: Int) {
                                ToastUtil.show(resources.getString(R.string.auto_login_failed))
                            }

                            override fun onSuccess(loginBean: LoginBean?) {

                                //埋点
                                val content = UserLoginEvent.Content()
                                // The user name is lowercased and passed through
                                // PageTracker.encode before reporting; it stays unset when the
                                // bean or its name is null.
                                if (loginBean != null) {
                                    val userName = loginBean.userName
                                    if (userName != null) {
                                        content.userName = PageTracker.encode(userName.toLowerCase())
                                    }
                                }
                                content.uuid = AppUtil.getUuid()
                                content.type = "phonePwd"

                                val userLoginEvent = UserLoginEvent()
                                userLoginEvent.content = content
                                userLoginEvent.eventName = "signInEvent"
                                userLoginEvent.pageName = "phonePersonalizition"
                                userLoginEvent.time = System.currentTimeMillis()

                                val json = userLoginEvent.toJson()
                                EventReporter.getInstance().reportLogin(json, mPageTraceId)

                                // With need_jump the main screen is opened; otherwise
                                // ActivityStack.clearAll runs instead.
                                if (needJump) {
                                    ActivityNavigator.start(this@SetPasswordActivity, DFMainActivity::class.java, null)
                                } else {
                                    ActivityStack.clearAll()
                                }

                            }

                            override fun onLoading(loading: Boolean) {
                                showLoading(loading)
                            }

                        })


                    }

                    override fun onFail(bean: FailBean?) {
                        showLoading(false)
                        Logger.log(TAG, "signUpByPhone onFail, error:${bean?.iofErrorCode}")
                        ToastUtil.show(resources.getString(R.string.signup_fail))
                    }
                })
            }
            R.id.v_back_tap_set_password -> finish()
            // Opens the help center with a fixed FAQ page address and the localized title, both
            // passed as intent extras.
            R.id.tv_set_password_help -> {
                val intent = Intent(this@SetPasswordActivity, HelpCenterActivity::class.java)
                intent.putExtra("url", "https://www.streamapp.example/about/us/chs/app-faq.html")
                intent.putExtra("title", resources.getString(R.string.help_center))
                ActivityNavigator.start(this@SetPasswordActivity, HelpCenterActivity::class.java, intent)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_phone_signup_set_password)
        StatusBarUtil.setColor(this, resources.getColor(R.color.white))
        readIntentExtras()
        initViews()
    }

    fun readIntentExtras() {
        if (intent.getStringExtra(VERIFY_PHONE) != null) {
            phone = intent.getStringExtra(VERIFY_PHONE)
        }
        if (intent.getStringExtra(VERIFY_COUNTRYCODE) != null) {
            countryCode = intent.getStringExtra(VERIFY_COUNTRYCODE)
        }
        if (intent.getStringExtra(VERIFY_COUNTRY) != null) {
            country = intent.getStringExtra(VERIFY_COUNTRY)

            // Picks regionCode from the country extra, e.g. country "US" gives "USEN"; a country
            // matching none of the three branches leaves regionCode empty.
            when (country) {
                "CA" -> regionCode = "CAEN"
                "CN" -> regionCode = "USCN"
                "US" -> regionCode = "USEN"
            }
        }
        if (intent.getStringExtra(VERIFY_CODE) != null) {
            code = intent.getStringExtra(VERIFY_CODE)
        }

        // Defaults to false when the launching intent has no such extra.
        needJump = intent.getBooleanExtra("need_jump", false)

    }

    fun initViews() {
        passwordLayout = findViewById(R.id.df_et_password_set_password)
        // A limit of 20 matches the upper bound of the 6..20 length rule in checkPasswordRules.
        passwordLayout?.setMaxCount(20)
        nicknameLayout = findViewById(R.id.df_et_nickname_set_password)
        nicknameLayout?.setMaxCount(50)
        completeButton = findViewById(R.id.tv_complete_signup_by_password)
        completeButton?.setOnClickListener(this)
        // The button starts disabled and is only re-evaluated once either text listener calls
        // refreshSubmitState.
        setSubmitEnabled(false)
        helpView = findViewById(R.id.tv_set_password_help)
        helpView?.setOnClickListener(this)
        backView = findViewById(R.id.v_back_tap_set_password)
        backView?.setOnClickListener(this)
        rulesGroup = findViewById(R.id.group_rules)
        rule1Icon = findViewById(R.id.iv_rule1)
        rule2Icon = findViewById(R.id.iv_rule2)
        rule3Icon = findViewById(R.id.iv_rule3)


        // The rule checklist is visible only while the password field has focus.
        passwordLayout?.setOnFocusChangeListener(object : DFTextInputLayout.FocusChangeListener {
            override fun onFocusChanged(hasFocus: Boolean) {
                if (hasFocus) {
                    rulesGroup?.visibility = View.VISIBLE
                } else {
                    rulesGroup?.visibility = View.GONE
                }
            }
        })

        // Only onTextChanged acts, so each edit in either field re-checks the rules and the button
        // state.
        passwordLayout?.setOnTextChangeListener(object : DFTextInputLayout.TextChangeListener {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                refreshSubmitState()
            }

            override fun onAfterTextChanged(s: CharSequence?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

        })

        nicknameLayout?.setOnTextChangeListener(object : DFTextInputLayout.TextChangeListener {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                refreshSubmitState()
            }

            override fun onAfterTextChanged(s: CharSequence?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

        })

        val loadingBar: ProgressBar? = findViewById(R.id.set_password_loading_pb)
        loadingDialog = LoadingDialog(this)
    }

    /**
     * Rules are checked even with an empty nickname so the icons keep tracking the password;
     * enabling needs both a nickname and all rules. Example: nickname empty and password "abc123"
     * leaves the button disabled.
     */
    private fun refreshSubmitState() {
        if (TextUtils.isEmpty(nicknameLayout?.text)) {
            setSubmitEnabled(false)
            checkPasswordRules()
        } else {
            if (checkPasswordRules()) {
                setSubmitEnabled(true)
            } else {
                setSubmitEnabled(false)
            }
        }
    }

    /**
     * 校验密码规则是否全部满足
     */
    private fun checkPasswordRules(): Boolean {
        // Each rule sets its icon to correct or incorrect, and all three must pass: no space,
        // length 6 to 20, and TextValidator.isValid. Example: "ab cd12" fails rule 1 but passes
        // rule 2 with 7 characters.
        var isPassPasswordRule1 = false
        var isPassPasswordRule2 = false
        var isPassPasswordRule3 = false

        // An empty password marks all three rules incorrect and returns false before any rule
        // runs.
        if (TextUtils.isEmpty(passwordLayout?.text)) {
            rule1Icon?.setImageDrawable(resources.getDrawable(R.drawable.icon_rule_incorrect))
            rule2Icon?.setImageDrawable(resources.getDrawable(R.drawable.icon_rule_incorrect))
            rule3Icon?.setImageDrawable(resources.getDrawable(R.drawable.icon_rule_incorrect))
            return false
        }

        // The empty check above returns first when the text is null or empty, so these !! calls
        // are reached only with text present.
        if (passwordLayout?.text!!.contains(" ")) {
            isPassPasswordRule1 = false
            rule1Icon?.setImageDrawable(resources.getDrawable(R.drawable.icon_rule_incorrect))
        } else {
            isPassPasswordRule1 = true
            rule1Icon?.setImageDrawable(resources.getDrawable(R.drawable.icon_rule_correct))
        }
        // The range is inclusive, so lengths 6 and 20 pass while 5 or 21 fail.
        if (passwordLayout?.text!!.length !in 6..20) {
            isPassPasswordRule2 = false
            rule2Icon?.setImageDrawable(resources.getDrawable(R.drawable.icon_rule_incorrect))
        } else {
            isPassPasswordRule2 = true
            rule2Icon?.setImageDrawable(resources.getDrawable(R.drawable.icon_rule_correct))
        }
        // Only the result of TextValidator.isValid is used here, to pick rule 3's icon and flag.
        if (!TextValidator.isValid(passwordLayout?.text)) {
            isPassPasswordRule3 = false
            rule3Icon?.setImageDrawable(resources.getDrawable(R.drawable.icon_rule_incorrect))
        } else {
            isPassPasswordRule3 = true
            rule3Icon?.setImageDrawable(resources.getDrawable(R.drawable.icon_rule_correct))
        }
        return isPassPasswordRule1 && isPassPasswordRule2 && isPassPasswordRule3
    }

    /**
     * The dialog is dismissed so it does not outlive this window, and this activity is popped from
     * ActivityStack before super runs.
     */
    override fun onDestroy() {
        loadingDialog?.dismiss()
        ActivityStack.pop()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        reportBrowseEvent()
    }
    /**
     * Each return to the front restarts the browse timer and sets PageTracker's page name and
     * trace id for this page.
     */
    override fun onResume() {
        super.onResume()
        pageStartTime = System.currentTimeMillis()
        PageTracker.setPageName("phonePersonalizition")
        PageTracker.setPageTraceId(mPageTraceId)
    }

    /**
     * Show is skipped while the dialog is already up, so the request start and the login onLoading
     * callback do not stack it; hiding always dismisses.
     */
    fun showLoading(show: Boolean) {
        if (show) {
            if (loadingDialog != null) {
                if (!loadingDialog!!.isShowing) {
                    loadingDialog?.show()
                }
            }
        } else {
            loadingDialog?.dismiss()
        }
    }

    /**
     * Enabled state and colour change together: primary colour when enabled, grey otherwise.
     */
    fun setSubmitEnabled(enabled: Boolean) {
        if (enabled) {
            completeButton?.setDrawColor(resources.getColor(R.color.colorPrimary))
            completeButton?.isEnabled = true
        } else {
            completeButton?.setDrawColor(resources.getColor(R.color.color_cccccc))
            completeButton?.isEnabled = false
        }
    }

    fun reportBrowseEvent() {
        val browseEvent = BrowseEvent()
        browseEvent.openTime = pageStartTime
        browseEvent.closeTime = System.currentTimeMillis()
        // Duration is whole seconds with a floor of 1. Example: 800 ms gives 0, so 1 is stored;
        // 2500 ms gives 2.
        if ((System.currentTimeMillis() - pageStartTime) / 1000 < 1) {
            browseEvent.duration = 1
        } else {
            browseEvent.duration = ((System.currentTimeMillis() - pageStartTime) / 1000).toInt()
        }
        browseEvent.pageName = "phonePersonalizition"
        val json = browseEvent.toJson()
        EventReporter.getInstance().reportBrowse(json, mPageTraceId)
    }

}
