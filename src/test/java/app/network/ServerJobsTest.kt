/*
 * Signs a registered phone account in with its password through sign-in option 2. It then moves
 * the server's clock past the token's life, restarts the app and opens a tab that asks for user
 * info. The test expects the app to sign itself out and drop its token.
 */
package app.network

import android.os.Looper
import app.account.AccountManager
import app.auth.UserSession
import app.binding.PasswordLoginBinding
import com.drabevel.lib_ucenter.SignInTest
import com.drabevel.lib_ucenter.SignInTest.Companion.waitFor
import com.drabevel.lib_ucenter.page.PasswordLoginActivity
import com.drabevel.phone.R
import com.drabevel.phone.StartApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The app's servers are the stand-in, started on a free port and set as the app's server
 * (hx.server.url) before the app starts: a password sign-in from the launcher, and the session
 * that the server no longer takes (104404, an expired token) signs the app out.
 */
@RunWith(RobolectricTestRunner::class)
class ServerJobsTest {
    companion object {
        private const val PHONE = "5551230003"

        @BeforeClass
        @JvmStatic
        fun startServer() = SignInTest.startServer()
    }

    @Test
    fun passwordSignInEndsWhenTheTokenExpires() {
        SignInTest.register(PHONE, "secret3")
        val page = SignInTest.openSignInOption(2) as PasswordLoginActivity
        val binding = page.binding as PasswordLoginBinding
        binding.accountInput.setText(PHONE)
        binding.passwordInput.setText("secret3")
        // Runs the main looper's queued tasks so the text changes have been handled before the
        // click.
        shadowOf(Looper.getMainLooper()).idle()
        binding.sendCodeButton.performClick()
        waitFor { UserSession.isLoggedIn() }
        assertEquals("phonePwd", UserSession.getLoginType())

        // A month later the token has expired; the Me tab asks for the user's info.
        SignInTest.server.advanceClock(31L * 24 * 3600)
        StartApp.closeAll()
        StartApp.click(StartApp.startFromLauncher(), R.id.radioThree)
        waitFor { !UserSession.isLoggedIn() }
        assertFalse(UserSession.isLoggedIn())
        // The sign-out must also leave no token behind, whether null or empty.
        assertEquals(true, AccountManager.token().isNullOrEmpty())
    }
}
