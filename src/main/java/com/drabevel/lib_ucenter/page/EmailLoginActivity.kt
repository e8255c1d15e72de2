/*
 * Ties the e-mail form, the Google and Facebook buttons and the login model together through one
 * LoginViewModel that the binding also reads. Field values arrive as LiveData: the address is
 * checked after a 500 ms pause and the password at once, and together they decide whether Done or
 * the button may send. Every sign-in path ends in loginModel.login. Its status drives a loading
 * dialog, a token opens the main screen, and an error code picks a toast. initViews must create
 * the view model before getBindingConfig and onCreate read it.
 */
package com.drabevel.lib_ucenter.page

import com.drabevel.common.network.BaseUrls
import account.urls.AccountUrls
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.content.Intent
import android.view.View
import android.util.Patterns
import android.view.MotionEvent
import android.view.inputmethod.EditorInfo
import app.auth.UserSession
import app.intent.NavigationRouter
import app.login.LoginViewModel
import app.resources.FlagConstants
import app.resources.LayoutResIds
import app.resources.StringResIds
import app.state.BindingConfig
import app.tracking.AdConfigProvider
import app.util2.ActivityLauncher
import app.util2.ToastHelper
import com.alibaba.android.arouter.facade.annotation.Route
import com.drabevel.lib_ucenter.base.BaseLoginActivity
import com.drabevel.lib_ucenter.model.FaceBookLoginModel
import com.drabevel.lib_ucenter.model.GoogleLoginModel
import com.drabevel.phone.R
import com.drabevel.lib_ucenter.view.HXTextInputLayout
import ui.dialog.SimpleDialog

/**
 * E-mail sign-in: an e-mail address and its password are sent to auth/v1/token; a signed-in user
 * goes on to the main screen. The address is checked half a second after typing stops, and the
 * sign-in button is enabled only for a valid address with a password.
 */
@Route(path = "/ucenter/EmailLoginActivity")
class EmailLoginActivity : BaseLoginActivity() {
    /**
     * Created in initViews; getBindingConfig and onCreate both read it, so reading it before
     * initViews throws.
     */
    private lateinit var mState: LoginViewModel
    private lateinit var mLoadingDialog: SimpleDialog
    /**
     * Main-looper handler for the delayed address check; onDestroy clears all of its callbacks.
     */
    private val mHandler = Handler(Looper.getMainLooper())
    /**
     * A single Runnable instance, so removeCallbacks can cancel the pending check before a new one
     * is posted.
     */
    private val emailCheck = Runnable { checkEmail() }

    /** The page's actions, called by the binding's click handlers. */
    interface Navigator {
        fun openEmailHelp()
        fun closeScreen()
        fun openTermsPage()
        fun openLocalizedPolicy()
        fun onSubmitClick()
        fun goHomeAndFinish()
        fun openEmailRegister()
        fun requestVerificationCode()
        fun openPasswordLogin()
    }

    /** The password field's keyboard action. */
    interface EditorActionListener : HXTextInputLayout.EditorActionListener

    override fun initViews() {
        mState = createViewModel(LoginViewModel::class.java)
    }

    override fun getBindingConfig(): BindingConfig {
        return BindingConfig(LayoutResIds.ucenterActivityLoginEmail, FlagConstants.viewModel, mState)
            .addExtraBinding(FlagConstants.listener, Actions())
            .addExtraBinding(FlagConstants.uiState, object : EditorActionListener {
                override fun onEditorAction(actionId: Int): Boolean {
                    // Only the Done key acts, and only while the button is enabled, so the
                    // keyboard cannot send what the button would refuse; false leaves other keys
                    // to the field.
                    if (actionId != EditorInfo.IME_ACTION_DONE || mState.enabled.value != true) return false
                    login()
                    return true
                }
            })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mLoadingDialog = SimpleDialog(this)
        // Starts disabled until the observers below have checked the address and password.
        mState.enabled.value = false
        mState.emailText.observe(this) {
            // Each change cancels the pending check and posts a new one. Typing a, ab, abc within
            // 500 ms runs checkEmail once, 500 ms after the last key.
            mHandler.removeCallbacks(emailCheck)
            mHandler.postDelayed(emailCheck, 500)
        }
        // The password updates the button at once, without the delay the address gets.
        mState.passwordText.observe(this) { updateLoginButton() }
        // The dialog is shown only when not already up, and any value other than true dismisses
        // it.
        mState.loading.observe(this) { loading ->
            if (loading == true) {
                if (!mLoadingDialog.isShowing) mLoadingDialog.show()
            } else {
                mLoadingDialog.dismiss()
            }
        }
        // The login model's status becomes loading, so the dialog follows every sign-in request,
        // whichever button started it.
        mState.loginModel.loginStatus.observe(this) { mState.loading.value = it }
        // Any token result, from e-mail, Google or Facebook, opens the main screen and closes this
        // page.
        mState.loginModel.tokenResult.observe(this) {
            NavigationRouter.navigate("/epg/EPGActivity")
            finish()
        }
        // Google and Facebook sign in with their own services first, then with the account's
        // token for that service.
        findViewById<View>(R.id.ucenter_google_login).setOnClickListener {
            mState.googleLogin.signOutGoogle(this)
            mState.googleLogin.startGoogleLogin(this)
        }
        findViewById<View>(R.id.ucenter_facebook_login).setOnClickListener {
            mState.facebookLogin.loginWithFacebook(this)
        }
        mState.facebookLogin.initFacebook()
        mState.googleLogin.loginResult.observe(this) { result ->
            when (result) {
                // Only SUCCESS signs in to the account with the Google token; NO_PALY and every
                // other result just show a toast.
                GoogleLoginModel.SUCCESS -> mState.loginModel.login("3", "google", accessToken = mState.googleLogin.googleToken, partyType = "google")
                GoogleLoginModel.NO_PALY -> ToastHelper.showShortToast(StringResIds.googleUnavailable)
                else -> ToastHelper.showShortToast(StringResIds.googleLoginFailed)
            }
        }
        mState.facebookLogin.loginResult.observe(this) { result ->
            when (result) {
                // Only SUCCESS signs in with the Facebook token; a cancel and any other result end
                // in a toast.
                FaceBookLoginModel.SUCCESS -> mState.loginModel.login("3", "facebook", accessToken = mState.facebookLogin.facebookToken, partyType = "facebook")
                FaceBookLoginModel.CANCEL -> ToastHelper.showShortToast(StringResIds.facebookLoginCancel)
                else -> ToastHelper.showShortToast(StringResIds.facebookLoginFailed)
            }
        }
        mState.loginModel.errorResult.observe(this) { error ->
            when (error?.code) {
                // 104402 gets the wrong address-or-password message; every other code, and a null
                // error, gets the try-later one.
                104402 -> ToastHelper.showShortToast(StringResIds.emailPasswordIncorrect)
                else -> ToastHelper.showShortToast(StringResIds.loginFailedTryLater)
            }
        }
    }

    @Deprecated("The sign-in services answer through the activity result.")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results with request code 9001 go to the Google model; every other request code goes to
        // the Facebook model.
        if (requestCode == 9001) {
            mState.googleLogin.onGoogleLoginResult(data)
        } else {
            mState.facebookLogin.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onResume() {
        super.onResume()
        AdConfigProvider.addPage("login")
        // The last e-mail address that signed in is filled in, so only its password is asked.
        val lastEmail = UserSession.getLastEmailUser()
        // Only an empty field is filled, so an address being typed survives a trip to another app
        // and back.
        if (!lastEmail.isNullOrEmpty() && mState.emailText.value.isNullOrEmpty()) {
            mState.emailText.value = lastEmail
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // A touch going down outside the focused input hides the keyboard; the event is still
        // dispatched as usual.
        if (ev.action == MotionEvent.ACTION_DOWN && isTouchOutsideInput(currentFocus, ev)) {
            hideKeyboard(currentFocus?.windowToken)
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onDestroy() {
        super.onDestroy()
        // null removes every pending callback, including a queued address check that would
        // otherwise run after the page is gone.
        mHandler.removeCallbacksAndMessages(null)
        mLoadingDialog.dismiss()
    }

    /** Shows the error under the address unless it is an e-mail address, then updates the button. */
    private fun checkEmail() {
        val valid = isEmail(mState.emailText.value)
        mState.emailError.value = getString(StringResIds.emailInvalid)
        // agreementChecked ends up true exactly when the address is not valid; the message text is
        // set every time.
        mState.agreementChecked.value = !valid
        updateLoginButton()
    }

    private fun isEmail(text: String?): Boolean =
        !text.isNullOrEmpty() && Patterns.EMAIL_ADDRESS.matcher(text.trim()).matches()

    private fun updateLoginButton() {
        // Both conditions must hold: a matching address with an empty password leaves the button
        // disabled.
        mState.enabled.value = isEmail(mState.emailText.value) && !mState.passwordText.value.isNullOrEmpty()
    }

    private fun login() {
        // Trimmed so spaces typed around the address never reach the server or the visitor check.
        val email = mState.emailText.value.orEmpty().trim()
        // Visitor ids are device accounts, never signed in by e-mail.
        if (email.contains("@visitor.example")) {
            mState.emailError.value = getString(StringResIds.loginFailedTryLater)
            mState.agreementChecked.value = true
            return
        }
        // The flag is cleared before sending, so an earlier error does not stay up during a new
        // attempt.
        mState.agreementChecked.value = false
        hideKeyboard(currentFocus?.windowToken)
        // Both the address and the password go out trimmed.
        mState.loginModel.login("password", "email", email, mState.passwordText.value.orEmpty().trim())
    }

    /**
     * Inner, so its handlers can call the activity's finish, getString and login directly.
     */
    inner class Actions : Navigator {
        override fun openEmailHelp() {
            ActivityLauncher.openHelpCenter(this@EmailLoginActivity)
        }

        override fun closeScreen() {
            finish()
        }

        override fun openTermsPage() {
            val bundle = Bundle()
            bundle.putString("url", BaseUrls.local("agreement.html", getString(StringResIds.userAgreementUrl)))
            NavigationRouter.navigateToPath("/common/SimpleWebActivity", bundle)
        }

        override fun openLocalizedPolicy() {
            val bundle = Bundle()
            // The account service's password page in the app's language.
            val url = when (AccountUrls.getLocaleType()) {
                AccountUrls.localeTypeEn -> AccountUrls.retrievePasswordUrlEn
                // localeTypeZhTw and localeTypeZhHk share retrievePasswordUrlZhCht; every other
                // locale type, unknown ones too, gets retrievePasswordUrlZhChs.
                AccountUrls.localeTypeZhTw, AccountUrls.localeTypeZhHk -> AccountUrls.retrievePasswordUrlZhCht
                else -> AccountUrls.retrievePasswordUrlZhChs
            }
            bundle.putString("url", url)
            NavigationRouter.navigateToPath("/common/SimpleWebActivity", bundle)
        }

        override fun onSubmitClick() {
            login()
        }

        override fun goHomeAndFinish() {
            openEpgActivity(null)
        }

        override fun openEmailRegister() {
            // The sign-up flow gets this page's login reason, and this page closes so back does
            // not return here.
            NavigationRouter.openLoginOrSignUp(getLoginReason(), isJumpSignUp = true, context = this@EmailLoginActivity)
            finish()
        }

        override fun requestVerificationCode() {
            NavigationRouter.navigateToPath("/ucenter/PhoneLoginActivity", null)
        }

        override fun openPasswordLogin() {
            NavigationRouter.navigateToPath("/ucenter/PasswordLoginActivity", null)
        }
    }
}
