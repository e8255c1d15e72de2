/*
 * Holds the shared fixtures for every sign-in test, plus one test of phone-code sign-in. The
 * companion starts one stub server per JVM and records its base URL in a system property. It also
 * offers helpers that other test classes call: waitFor pumps the main looper until a condition
 * holds, register creates accounts by posting to the server, and openSignInOption and
 * signInThroughPasswordPage walk the pages as a viewer would. The test asks for a code, types a
 * wrong one and then the right one, and finally renews the token on a background thread.
 */
package com.drabevel.lib_ucenter

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.KeyEvent
import android.view.ViewGroup
import android.widget.EditText
import app.account.AccountManager
import app.auth.UserSession
import app.binding.PasswordLoginBinding
import app.binding.PhoneLoginBinding
import com.drabevel.lib_ucenter.page.PasswordLoginActivity
import com.drabevel.lib_ucenter.page.PhoneLoginActivity
import com.drabevel.lib_ucenter.page.VerifyCodeActivity
import com.drabevel.phone.R
import com.drabevel.phone.StartApp
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer

/** Phone-code sign-in against the stand-in server, from the launcher's Log in through the sign-in pages. */
@RunWith(RobolectricTestRunner::class)
class SignInTest {
    companion object {
        /**
         * Set once by startServer and kept for the whole JVM, so every test class that calls
         * startServer talks to the same server and sees the same accounts.
         */
        lateinit var server: StubServer

        /** One stand-in server for all tests: the app's base-URL setting points at it before the app starts. */
        @BeforeClass
        @JvmStatic
        fun startServer() {
            // Each class's @BeforeClass calls this, but only the first call starts a server; later
            // calls keep it and the property.
            if (!::server.isInitialized) {
                server = StubServer.start(0)
                System.setProperty("hx.server.url", server.baseUrl())
            }
        }

        /** Runs the main thread until the condition holds, while the network answers (up to a minute on a slow machine). */
        fun waitFor(condition: () -> Boolean) {
            // The deadline is wall-clock time, not looper time. Each round idles the main looper,
            // checks, then sleeps 25 ms so background threads can answer. After 60 000 ms without
            // success it throws AssertionError.
            val end = System.currentTimeMillis() + 60_000
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                if (condition()) return
                Thread.sleep(25)
            }
            throw AssertionError("condition not met")
        }

        /** Registers an account as the account service's sign-up page does. */
        fun register(loginName: String, password: String) {
            // country_code 1 and the nickname are fixed; only the login name and password vary.
            // The response is closed unread.
            val form = FormBody.Builder().add("login_name", loginName).add("country_code", "1")
                .add("password", password).add("nickname", "Tester").build()
            OkHttpClient().newCall(Request.Builder().url(server.baseUrl() + "QuickSignup/ultimateRegister/register.html").post(form).build())
                .execute().close()
        }

        /**
         * setup creates, starts and resumes the activity with the optional intent and returns the
         * instance. A null intent leaves Robolectric to build a default one.
         */
        fun <T : Activity> open(type: Class<T>, intent: Intent? = null): T =
            Robolectric.buildActivity(type, intent).setup().get()

        /**
         * A first start's Log in, then one of the e-mail page's sign-in options (0 sign up, 1 phone
         * code, 2 password), as a viewer taps them; returns the page it opens.
         */
        fun openSignInOption(index: Int): Activity {
            // The options are picked by position among the Google button's siblings, so index
            // follows their order in the layout.
            val emailPage = StartApp.click(StartApp.startFromLauncher(), R.id.btn_primary)
            (emailPage.findViewById<android.view.View>(R.id.ucenter_google_login).parent as ViewGroup).getChildAt(index).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            // Idling lets the click's start reach the queue; follow then opens the page that start
            // names.
            return StartApp.follow(shadowOf(emailPage.application).nextStartedActivity)
        }

        /**
         * A new account signs in through the password page, as a viewer does; with [emailPage] (the
         * e-mail sign-in page that a page's prompt opened), through that page's password option.
         */
        fun signInThroughPasswordPage(loginName: String, emailPage: Activity? = null) {
            register(loginName, "secret9")
            // Without emailPage no click happens, and the password page below is built with a null
            // intent.
            emailPage?.let { (it.findViewById<android.view.View>(R.id.ucenter_google_login).parent as ViewGroup).getChildAt(2).performClick() }
            shadowOf(Looper.getMainLooper()).idle()
            // With emailPage, the password page is built from the intent its click queued;
            // otherwise it starts on its own.
            val page = Robolectric.buildActivity(PasswordLoginActivity::class.java, emailPage?.let { shadowOf(it.application).nextStartedActivity }).setup()
            val binding = page.get().binding as PasswordLoginBinding
            binding.accountInput.setText(loginName)
            binding.passwordInput.setText("secret9")
            // Lets the page's main-thread handling of the typed text run before the click.
            shadowOf(Looper.getMainLooper()).idle()
            binding.sendCodeButton.performClick()
            waitFor { UserSession.isLoggedIn() }
            // The page closes itself once signed in, and the system then destroys it.
            page.pause().stop().destroy()
        }
    }

    @Before
    fun signedOut() {
        // Each test starts signed out, whatever an earlier test left in the session.
        UserSession.setLoginState(false)
    }

    private fun typeCode(activity: VerifyCodeActivity, code: String) {
        val field = activity.findViewById<EditText>(R.id.et_input)
        // Each setText replaces the field's text with one digit, so a six-digit code reaches the
        // page as six single-character changes, not one six-character text.
        code.forEach { field.setText(it.toString()) }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun phoneCodeSignsInAndWrongCodeIsRefused() {
        register("5551230001", "secret1")
        val page = openSignInOption(1) as PhoneLoginActivity
        val binding = page.binding as PhoneLoginBinding
        // No number, no code.
        assertFalse(binding.sendCodeButton.isEnabled)
        binding.phoneInputLayout.setText("5551230001")
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(binding.sendCodeButton.isEnabled)
        binding.sendCodeButton.performClick()
        waitFor { server.lastVerifyCode("5551230001") != null }
        val verify = StartApp.follow(waitForStarted(page)) as VerifyCodeActivity
        // Whatever code the server issued, this picks a different one: 111111 if the issued code
        // is 000000, else 000000. The first attempt is therefore always wrong.
        typeCode(verify, if (server.lastVerifyCode("5551230001") == "000000") "111111" else "000000")
        // The server's refusal, not the earlier "code sent" toast.
        waitFor { ShadowToast.getTextOfLatestToast() == verify.getString(R.string.i_ucenter_tryLatterRes) }
        assertFalse(UserSession.isLoggedIn())

        val field = verify.findViewById<EditText>(R.id.et_input)
        // Six deletes clear the wrong digits before the right code goes in.
        repeat(6) { field.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL)) }
        typeCode(verify, server.lastVerifyCode("5551230001")!!)
        waitFor { UserSession.isLoggedIn() }
        val token = UserSession.getToken()
        assertNotNull(token)
        // The session is renewed with its refresh token through auth/v1/token.
        val refresh = Thread { AccountManager.refreshToken() }
        refresh.start()
        refresh.join()
        assertNotNull(UserSession.getToken())
        assertNotEquals(token, UserSession.getToken())
    }

    /**
     * Polls the application's started-activity queue until a start appears. nextStartedActivity
     * removes what it returns, so the intent from the successful poll is kept and returned.
     */
    private fun waitForStarted(activity: Activity): Intent {
        var intent: Intent? = null
        waitFor {
            intent = shadowOf(activity.application).nextStartedActivity
            intent != null
        }
        return intent!!
    }
}
