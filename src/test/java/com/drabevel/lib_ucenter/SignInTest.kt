package com.drabevel.lib_ucenter

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.KeyEvent
import android.widget.EditText
import app.account.AccountManager
import app.auth.UserSession
import app.binding.PasswordLoginBinding
import app.binding.PhoneLoginBinding
import app.binding.VerifyCodeBinding
import com.drabevel.lib_ucenter.page.PasswordLoginActivity
import com.drabevel.lib_ucenter.page.PhoneLoginActivity
import com.drabevel.lib_ucenter.page.VerifyCodeActivity
import com.drabevel.phone.R
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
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

/** Phone-code and password sign-in against the stand-in server, through the sign-in pages. */
@RunWith(RobolectricTestRunner::class)
class SignInTest {
    companion object {
        lateinit var server: StubServer

        /** One stand-in server for all tests: the app's base-URL setting points at it before the app starts. */
        @BeforeClass
        @JvmStatic
        fun startServer() {
            if (!::server.isInitialized) {
                server = StubServer.start(0)
                System.setProperty("hx.server.url", server.baseUrl())
            }
        }

        /** Runs the main thread until the condition holds, while the network answers. */
        fun waitFor(condition: () -> Boolean) {
            repeat(200) {
                shadowOf(Looper.getMainLooper()).idle()
                if (condition()) return
                Thread.sleep(25)
            }
            throw AssertionError("condition not met")
        }

        /** Registers an account as the account service's sign-up page does. */
        fun register(loginName: String, password: String) {
            val form = FormBody.Builder().add("login_name", loginName).add("country_code", "1")
                .add("password", password).add("nickname", "Tester").build()
            OkHttpClient().newCall(Request.Builder().url(server.baseUrl() + "QuickSignup/ultimateRegister/register.html").post(form).build())
                .execute().close()
        }

        fun <T : Activity> open(type: Class<T>, intent: Intent? = null): T =
            Robolectric.buildActivity(type, intent).setup().get()

        /** A new account signs in through the password page, as a viewer does. */
        fun signInThroughPasswordPage(loginName: String) {
            UserSession.setLoginState(false)
            register(loginName, "secret9")
            val page = Robolectric.buildActivity(PasswordLoginActivity::class.java).setup()
            val binding = page.get().binding as PasswordLoginBinding
            binding.accountInput.setText(loginName)
            binding.passwordInput.setText("secret9")
            shadowOf(Looper.getMainLooper()).idle()
            binding.sendCodeButton.performClick()
            waitFor { UserSession.isLoggedIn() }
            // The page closes itself once signed in, and the system then destroys it.
            page.pause().stop().destroy()
        }
    }

    @Before
    fun signedOut() {
        UserSession.setLoginState(false)
    }

    private fun typeCode(activity: VerifyCodeActivity, code: String) {
        val field = activity.findViewById<EditText>(R.id.et_input)
        code.forEach { field.setText(it.toString()) }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun phoneCodeSignsInAndWrongCodeIsRefused() {
        register("5551230001", "secret1")
        val page = open(PhoneLoginActivity::class.java)
        val binding = page.binding as PhoneLoginBinding
        binding.phoneInputLayout.setText("5551230001")
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(binding.sendCodeButton.isEnabled)
        binding.sendCodeButton.performClick()
        waitFor { server.lastVerifyCode("5551230001") != null }
        val next = waitForStarted(page)
        assertEquals(VerifyCodeActivity::class.java.name, next.component?.className)

        val verify = open(VerifyCodeActivity::class.java, next)
        typeCode(verify, if (server.lastVerifyCode("5551230001") == "000000") "111111" else "000000")
        waitFor { ShadowToast.getLatestToast() != null }
        assertFalse(UserSession.isLoggedIn())

        val field = verify.findViewById<EditText>(R.id.et_input)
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

    @Test
    fun emptyPhoneSendsNoCode() {
        val page = open(PhoneLoginActivity::class.java)
        val binding = page.binding as PhoneLoginBinding
        assertFalse(binding.sendCodeButton.isEnabled)
        binding.sendCodeButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(shadowOf(page).nextStartedActivity)
    }

    @Test
    fun passwordSignsIn() {
        register("5551230002", "secret2")
        val page = open(PasswordLoginActivity::class.java)
        val binding = page.binding as PasswordLoginBinding
        binding.accountInput.setText("5551230002")
        binding.passwordInput.setText("secret2")
        shadowOf(Looper.getMainLooper()).idle()
        binding.sendCodeButton.performClick()
        waitFor { UserSession.isLoggedIn() }
        assertEquals("phonePwd", UserSession.getLoginType())
    }

    private fun waitForStarted(activity: Activity): Intent {
        var intent: Intent? = null
        waitFor {
            intent = shadowOf(activity.application).nextStartedActivity
            intent != null
        }
        return intent!!
    }
}
