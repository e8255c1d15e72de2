/*
 * Screen where the user types a verification code sent to a phone number, either to log in or to
 * continue signing up, as chosen by the verify_type extra. A complete code in the code view goes
 * one of two ways: the login flow calls LoginManager, and the signup flow checks the code through
 * ApiClient and then forwards phone, country and code to SetPasswordActivity. The send button asks
 * the server for a new code and then starts a Handler loop that runs once a second. The loop reads
 * the remaining seconds from the shared SendCodeCountdown singleton, so a countdown keeps going if
 * the user leaves this screen and comes back. onCreate runs initIntentArgs before initViews
 * because initViews and the code listener read verifyType.
 */
package com.drabevel.phone.main.thirdlogin

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.MotionEvent
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView

import com.drabevel.phone.R
import com.drabevel.phone.account.login.LoginManager
import com.drabevel.phone.base.mvp.BaseActivity
import com.drabevel.phone.base.mvp.BasePresenter
import com.drabevel.phone.data.bean.FailBean
import com.drabevel.phone.data.iof.bean.IofLoginBean
import com.drabevel.phone.data.iof.bean.codebean.LoginVerifycodeBean
import com.drabevel.phone.data.iof.bean.codebean.SignupVerifycodeBean
import com.drabevel.phone.firebase.FirebaseLogger
import com.drabevel.phone.main.DFMainActivity
import com.drabevel.phone.main.HelpCenterActivity
import com.drabevel.phone.main.view.VerifyCodeView
import com.drabevel.phone.net.ApiClient
import com.drabevel.phone.net.verify.countdown.SendCodeCountdown
import com.drabevel.phone.report.EventReporter
import com.drabevel.phone.report.trace.PageTracker
import com.drabevel.phone.statistics.bean.BrowseEvent
import com.drabevel.phone.statistics.bean.UserLoginEvent
import com.drabevel.phone.ui.widget.LoadingDialog
import com.drabevel.phone.ui.widget.switchbutton.DFRoundTextView
import com.drabevel.phone.user.bean.LoginBean
import com.drabevel.phone.util.ActivityNavigator
import com.drabevel.phone.util.ActivityStack
import com.drabevel.phone.util.AppUtil
import com.drabevel.phone.util.Logger
import com.drabevel.phone.util.StatusBarUtil
import com.drabevel.phone.util.ToastUtil

import java.util.Locale

/**
 * Network calls go straight through ApiClient and LoginManager rather than a presenter. The
 * activity is its own OnClickListener, so one onClick handles the four tappable views.
 */
class VerifyCodeActivity : BaseActivity<BasePresenter<*>>(), View.OnClickListener {
    private var backTapView: View? = null
    /**
     * Bound to the same view id as loginPasswordTextView; this reference is used only to show or
     * hide the link by flow.
     */
    private var passwordLoginText: TextView? = null
    private var verifyCodeView: VerifyCodeView? = null
    private var loadingProgressBar: ProgressBar? = null
    private var loadingDialog: LoadingDialog? = null
    private var timerHandler: Handler? = null
    /**
     * Set in onResume and read by reportBrowseEvent in onPause to work out how long the page was
     * visible.
     */
    private var resumeTimeMillis: Long = 0
    /**
     * Comes from the need_jump extra. After a login it picks between opening DFMainActivity and
     * ActivityStack.finishAll, and on signup it is passed on to SetPasswordActivity.
     */
    private var needJump: Boolean = false
    /**
     * 登录密码登录
     */
    private var loginPasswordTextView: TextView? = null
    private var sendCodeButton: DFRoundTextView? = null
    private var helpTextView: TextView? = null
    private val tag = VerifyCodeActivity::class.java.simpleName
    /**
     * 验证码类型
     */
    private var verifyType: String = ""
    /**
     * 手机号
     */
    private var phone = ""
    /**
     * 国家码
     */
    private var countryCode = "+1"
    /**
     * 国家
     */
    private var country = "US"

    /**
     * What codes for timerHandler. Codes 1 and 2 re-post themselves every second while their
     * countdown runs, 3 shows the final "(0)", and 4 restores the plain label and enables the
     * button.
     */
    private val whatSignupCountdown = 1
    private val whatLoginCountdown = 2
    private val whatCountdownTick = 3
    private val whatCountdownEnd = 4

    /**
     * 初始化Intent参数
     */
    fun initIntentArgs() {
        // Each extra replaces its field only when present, so without extras the country code
        // stays "+1" and the country stays "US".
        if (intent.getStringExtra("verify_type") != null) {
            verifyType = intent.getStringExtra("verify_type").toString()
        }
        if (intent.getStringExtra("verify_phone") != null) {
            phone = intent.getStringExtra("verify_phone").toString()
        }
        if (intent.getStringExtra("verify_countrycode") != null) {
            countryCode = intent.getStringExtra("verify_countrycode").toString()
        }
        if (intent.getStringExtra("verify_country") != null) {
            country = intent.getStringExtra("verify_country").toString()
        }
        needJump = intent.getBooleanExtra("need_jump", false)
    }

    /**
     * 初始化计时器
     */
    fun initTimerHandler() {
        // Built from onCreate on the main thread, so messages are handled there and may update the
        // button directly.
        timerHandler = object : Handler() {
            override fun handleMessage(message: Message) {
                when (message.what) {
                    whatSignupCountdown -> {
                        // The seconds are counted by SendCodeCountdown, not here. This handler
                        // only polls it each second and shows the value on the button.
                        if (SendCodeCountdown.getInstance().isSignupCounting) {
                            if (timerHandler != null) {
                                // At one second left, the next message is the tick instead of
                                // another countdown. Example with 2 left: the label shows (2),
                                // then (1) and a tick is posted, then (0), then the plain text a
                                // second later with the button enabled.
                                if (SendCodeCountdown.getInstance().signupRemainingSeconds == 1L) {
                                    timerHandler!!.sendMessageDelayed(
                                        Message.obtain(
                                            timerHandler,
                                            whatCountdownTick
                                        ), 1000
                                    )
                                } else {
                                    timerHandler!!.sendMessageDelayed(
                                        Message.obtain(
                                            timerHandler,
                                            whatSignupCountdown
                                        ), 1000
                                    )
                                }
                            }
                            sendCodeButton?.text =
                                resources.getString(R.string.send_again) + "(" + SendCodeCountdown.getInstance().signupRemainingSeconds + ")"
                        } else {
                            sendCodeButton?.text = resources.getString(R.string.send_again)
                            setSendButtonEnabled(true)
                        }
                    }
                    // Same loop as the signup branch, but it reads the login counter and remaining
                    // seconds.
                    whatLoginCountdown -> {
                        if (SendCodeCountdown.getInstance().isLoginCounting) {
                            if (timerHandler != null) {
                                if (SendCodeCountdown.getInstance().loginRemainingSeconds == 1L) {
                                    timerHandler!!.sendMessageDelayed(
                                        Message.obtain(
                                            timerHandler,
                                            whatCountdownTick
                                        ), 1000
                                    )
                                } else {
                                    timerHandler!!.sendMessageDelayed(
                                        Message.obtain(
                                            timerHandler,
                                            whatLoginCountdown
                                        ), 1000
                                    )
                                }
                            }
                            sendCodeButton?.text =
                                resources.getString(R.string.send_again) + "(" + SendCodeCountdown.getInstance().loginRemainingSeconds + ")"
                        } else {
                            sendCodeButton?.text = resources.getString(R.string.send_again)
                            setSendButtonEnabled(true)
                        }
                    }
                    whatCountdownTick -> {
                        sendCodeButton?.text = resources.getString(R.string.send_again) + "(0)"
                        // Posts the end message so the "(0)" label stays visible for one second
                        // before the button comes back.
                        timerHandler!!.sendMessageDelayed(
                            Message.obtain(
                                timerHandler,
                                whatCountdownEnd
                            ), 1000
                        )
                    }
                    whatCountdownEnd -> {
                        sendCodeButton?.text = resources.getString(R.string.send_again)
                        setSendButtonEnabled(true)
                    }
                }
            }
        }
    }

    /**
     * 初始化页面UI控件
     */
    fun initViews() {
        loginPasswordTextView = findViewById(R.id.tv_phone_login_password)
        loginPasswordTextView?.setOnClickListener(this)
        sendCodeButton = findViewById(R.id.tv_send_verifycode_in_verify)
        sendCodeButton?.setOnClickListener(this)
        helpTextView = findViewById(R.id.tv_verifycode_help)
        helpTextView?.setOnClickListener(this)
        backTapView = findViewById(R.id.v_back_tap_verifycode)
        backTapView?.setOnClickListener(this)
        loadingProgressBar = findViewById(R.id.verifycode_loading_pb)
        loadingDialog = LoadingDialog(this)

        passwordLoginText = findViewById(R.id.tv_phone_login_password)
        // The link to password login is shown only in the login flow.
        if ("verify_type_login" == verifyType) {
            passwordLoginText?.visibility = View.VISIBLE
        } else {
            passwordLoginText?.visibility = View.GONE
        }
        verifyCodeView = findViewById(R.id.v_verifycode)
        // Fires when the code view reports a complete code; the flow type decides whether this is
        // a login or a signup code check.
        verifyCodeView?.setOnInputListener(object : VerifyCodeView.OnCodeInputListener {
            override fun onCodeComplete(code: String?) {
                if ("verify_type_login" == verifyType) {
                    setLoadingDialogVisible(true)
                    // Logs in with phone, country code and the typed code under the "phoneCode"
                    // type; onLoading below shows and hides the loading dialog.
                    LoginManager.getInstance().login(this@VerifyCodeActivity, phone, "", "",
                        countryCode, code, "", "2", IofLoginBean::class.java,
                        "phoneCode", object : LoginManager.LoginCallback {
                            override fun onError(errCode: Int) {
                                // Error code 74202 gets the wrong username or password message;
                                // every other error code gets the generic try-later message.
                                if (74202 == errCode) {
                                    ToastUtil.show(resources.getString(R.string.username_password_incorrect))
                                } else {
                                    ToastUtil.show(resources.getString(R.string.login_failed_try_later))
                                }
                            }

                            override fun onSuccess(loginBean: LoginBean?) {
                                val userLoginContent = UserLoginEvent.Content()
                                // The username is lowercased with the default locale and encoded
                                // by PageTracker before reporting; a null bean or username just
                                // leaves it unset.
                                loginBean?.userName?.let {
                                    userLoginContent.setUserName(
                                        PageTracker.encodeUserName(it.lowercase(Locale.getDefault()))
                                    )
                                }
                                userLoginContent.setUuid(AppUtil.getUuid())
                                userLoginContent.setType("phoneCode")

                                val userLoginEvent = UserLoginEvent()
                                userLoginEvent.setContent(userLoginContent)
                                userLoginEvent.setEventName("signInEvent")
                                userLoginEvent.setPageName("phoneCode")
                                userLoginEvent.setTime(System.currentTimeMillis())
                                val string = userLoginEvent.toJson()
                                // The login event is sent as JSON and tagged with this page's
                                // trace id, so it can be matched with the browse events from
                                // reportBrowseEvent.
                                EventReporter.getInstance()
                                    .reportLogin(string, mPageTraceId)

                                FirebaseLogger.logEvent(
                                    "login", Bundle().apply {
                                        putString(
                                            "type",
                                            "phoneCode"
                                        )
                                    }
                                )

                                // With needJump the user goes to the main screen; otherwise every
                                // activity on ActivityStack is finished, which returns to what was
                                // there before the login flow.
                                if (needJump) {
                                    ActivityNavigator.navigate(
                                        this@VerifyCodeActivity,
                                        DFMainActivity::class.java,
                                        null
                                    )
                                } else {
                                    ActivityStack.finishAll()
                                }
                            }

                            override fun onLoading(isShow: Boolean) {
                                setLoadingDialogVisible(isShow)
                            }
                        })
                } else {
                    // The signup check uses the inline progress bar instead of the loading dialog;
                    // both callbacks hide it again.
                    loadingProgressBar?.visibility = View.VISIBLE
                    ApiClient.getInstance().verifySignupCode(phone,
                        countryCode,
                        code,
                        SignupVerifycodeBean::class.java,
                        object : ApiClient.ApiCallback {
                            override fun onSuccess(result: Any?) {
                                loadingProgressBar?.visibility = View.GONE
                                val intent = Intent(
                                    this@VerifyCodeActivity,
                                    SetPasswordActivity::class.java
                                )
                                // The extra keys are the same ones initIntentArgs reads, plus
                                // verify_code, so the next screen gets the whole signup context.
                                intent.putExtra("verify_phone", phone)
                                intent.putExtra("verify_countrycode", countryCode)
                                intent.putExtra("verify_country", country)
                                intent.putExtra("verify_code", code)
                                intent.putExtra("need_jump", needJump)
                                ActivityNavigator.navigate(
                                    this@VerifyCodeActivity,
                                    SetPasswordActivity::class.java,
                                    intent
                                )
                                // Adds this activity to ActivityStack's list after navigating;
                                // onDestroy later calls ActivityStack.removeCurrent.
                                ActivityStack.getActivities().add(this@VerifyCodeActivity)
                            }

                            override fun onFail(failBean: FailBean?) {
                                loadingProgressBar?.visibility = View.GONE
                                ToastUtil.show(resources.getString(R.string.verifycode_error))
                            }
                        })
                }
            }

            // Partial input does nothing; only a full code sends a request.
            override fun onCodeIncomplete() {
            }
        })
    }

    /**
     * 统计浏览时间
     */
    fun reportBrowseEvent() {
        val browseEvent = BrowseEvent()
        browseEvent.setOpenTime(resumeTimeMillis)
        browseEvent.setCloseTime(System.currentTimeMillis())
        // A stay of under 1000 ms gives zero whole seconds and is reported as 1. For example, 2500
        // ms gives (2500/1000)=2. The current time is read again for the close time and for the
        // duration, so the two can differ by a few milliseconds.
        if ((System.currentTimeMillis() - resumeTimeMillis) / 1000 < 1) {
            browseEvent.setDuration(1)
        } else {
            browseEvent.setDuration(
                ((System.currentTimeMillis() - resumeTimeMillis) / 1000).toInt()
            )
        }
        browseEvent.setPageName("phoneCode")
        val string = browseEvent.toJson()
        EventReporter.getInstance().reportBrowse(string, mPageTraceId)
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Only ACTION_DOWN is checked, so the keyboard closes once per touch that starts outside
        // the focused view; the event is still passed to super either way.
        if (ev != null && ev.action == MotionEvent.ACTION_DOWN) {
            val v = currentFocus
            if (v != null && isTouchOutside(v, ev)) {
                hideKeyboard(v.windowToken)
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun finish() {
        // Clears pending countdown messages so the self-posting loop stops changing the button
        // once the screen is finishing.
        timerHandler?.removeCallbacksAndMessages(null)
        super.finish()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_phone_login_password -> {
                val intent =
                    Intent(this@VerifyCodeActivity, PhonePasswordLoginActivity::class.java)
                intent.putExtra("verify_phone", phone)
                intent.putExtra("verify_countrycode", countryCode)
                intent.putExtra("verify_country", country)
                ActivityNavigator.navigate(
                    this,
                    PhonePasswordLoginActivity::class.java,
                    intent
                )
            }
            R.id.tv_send_verifycode_in_verify -> {
                loadingProgressBar?.visibility = View.VISIBLE
                // The button is disabled at once so repeated taps cannot send more requests while
                // one is running; both failure callbacks enable it again.
                setSendButtonEnabled(false)
                if ("verify_type_signup" == verifyType) { //注册
                    setSendButtonEnabled(false)
                    ApiClient.getInstance()
                        .requestSignupCode(phone, countryCode,
                            SignupVerifycodeBean::class.java,
                            object : ApiClient.ApiCallback {
                                override fun onSuccess(result: Any?) {
                                    Logger.log(
                                        tag,
                                        "askForSignupVerificationCode success"
                                    )
                                    loadingProgressBar?.visibility = View.GONE
                                    // The singleton countdown starts first, and then an immediate
                                    // message starts the loop, so the label shows the seconds
                                    // without waiting a second.
                                    SendCodeCountdown.getInstance().startSignupCountdown()
                                    timerHandler?.sendEmptyMessage(whatSignupCountdown)
                                    ToastUtil.show(resources.getString(R.string.send_verifycode_success))
                                }

                                override fun onFail(failBean: FailBean?) {
                                    Logger.log(
                                        tag,
                                        "askForSignupVerificationCode failed,errorcode=" + failBean?.iofErrorCode
                                    )
                                    loadingProgressBar?.visibility = View.GONE
                                    setSendButtonEnabled(true)
                                    ToastUtil.show(resources.getString(R.string.send_verifycode_fail))
                                }
                            })
                } else {    //登录
                    ApiClient.getInstance()
                        .requestLoginCode(phone, country, countryCode,
                            LoginVerifycodeBean::class.java,
                            object : ApiClient.ApiCallback {
                                override fun onSuccess(result: Any?) {
                                    Logger.log(tag, "askForLoginVerificationCode onSuccess")
                                    loadingProgressBar?.visibility = View.GONE
                                    SendCodeCountdown.getInstance().startLoginCountdown()
                                    // Starts the login counter and loop the same way the signup
                                    // branch does.
                                    timerHandler?.sendEmptyMessage(whatLoginCountdown)
                                }

                                override fun onFail(failBean: FailBean?) {
                                    Logger.log(
                                        tag,
                                        "askForLoginVerificationCode onFail,errorcode=" + failBean?.iofErrorCode
                                    )
                                    loadingProgressBar?.visibility = View.GONE
                                    setSendButtonEnabled(true)
                                    ToastUtil.show(resources.getString(R.string.send_verifycode_fail))
                                }
                            })
                }
            }
            R.id.tv_verifycode_help -> {
                // Opens the help center with a fixed FAQ page address and a localized title passed
                // as extras.
                val helpIntent = Intent(this@VerifyCodeActivity, HelpCenterActivity::class.java)
                helpIntent.putExtra(
                    "url",
                    "https://help.example/about/us/chs/app-faq.html"
                )
                helpIntent.putExtra("title", resources.getString(R.string.help_center))
                ActivityNavigator.navigate(
                    this,
                    HelpCenterActivity::class.java, helpIntent
                )
            }
            R.id.v_back_tap_verifycode -> {
                // Goes through the overridden finish, so pending timer messages are cleared as
                // well.
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_verifycode)
        StatusBarUtil.setColor(this, resources.getColor(R.color.white))
        // The handler is created before initViews sets the listeners that can post to it.
        initTimerHandler()
        initIntentArgs()
        initViews()
    }

    override fun onDestroy() {
        // Removes pending messages so nothing updates views after destruction, closes the loading
        // dialog, and takes this activity off ActivityStack before the base teardown.
        timerHandler?.removeCallbacksAndMessages(null)
        loadingDialog?.dismiss()
        ActivityStack.removeCurrent()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Paired with onResume, so each visible period is reported as one browse event.
        reportBrowseEvent()
    }

    override fun onResume() {
        super.onResume()
        // Marks the start of this visible period for the browse duration.
        resumeTimeMillis = System.currentTimeMillis()
        if ("verify_type_signup" == verifyType) {
            // If the countdown kept running while this screen was away, old messages are removed
            // before the loop restarts, so only one message chain runs and the label moves one
            // second at a time.
            if (SendCodeCountdown.getInstance().isSignupCounting) {
                timerHandler?.removeCallbacksAndMessages(null)
                timerHandler?.sendEmptyMessage(whatSignupCountdown)
                setSendButtonEnabled(false)
            } else {
                setSendButtonEnabled(true)
            }
        } else {
            // Any type other than signup follows the login counter here.
            if (SendCodeCountdown.getInstance().isLoginCounting) {
                timerHandler?.removeCallbacksAndMessages(null)
                timerHandler?.sendEmptyMessage(whatLoginCountdown)
                setSendButtonEnabled(false)
            } else {
                setSendButtonEnabled(true)
            }
        }
        // Page tracking starts on every resume and uses the trace id that the reported events
        // carry.
        PageTracker.startTracking("phoneCode")
        PageTracker.setPageTraceId(mPageTraceId)
    }

    /**
     * 是否显示加载对话框
     */
    fun setLoadingDialogVisible(isShow: Boolean) {
        if (isShow) {
            if (loadingDialog != null) {
                // Calls show only when the dialog is not already showing, so repeated
                // onLoading(true) calls from LoginManager do nothing more.
                if (!loadingDialog!!.isShowing) {
                    loadingDialog?.show()
                }
            }
        } else {
            // Hiding always calls dismiss, whatever state the dialog is in.
            loadingDialog?.dismiss()
        }
    }

    /**
     * 设置发送按钮是否可用
     */
    fun setSendButtonEnabled(enable: Boolean){
        if (enable) {
            // Color and enabled state change together, so the button looks disabled exactly when
            // it ignores taps.
            sendCodeButton?.setDrawColor(resources.getColor(R.color.colorPrimary))
            sendCodeButton?.isEnabled = true
        } else {
            sendCodeButton?.setDrawColor(resources.getColor(R.color.color_cccccc))
            sendCodeButton?.isEnabled = false
        }
    }
}
