/*
 * Robolectric tests of the account pages against the shared stub server held in SignInTest.server.
 * They cover e-mail sign-up and sign-in, being signed out when the account signs in on more
 * devices, and a video task link. They also cover the pages that load server-hosted HTML in a web
 * view, which taps open Help, and phone entry with a second country. Each test starts signed out
 * with the router pointed at this app and ends by closing every activity, so session state and
 * screens don't leak between tests. loadedUrl and findWebView read back the last URL a page's web
 * view loaded.
 */
package com.drabevel.lib_ucenter

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import app.auth.UserSession
import app.binding.ActivityEmailLoginBinding
import app.network.ucenter.UserCenterApi
import app.util2.ActivityStackManager
import com.drabevel.common.network.ErrorResponse
import com.drabevel.common.network.HXDataCallback
import com.drabevel.common.widget.dialog.DialogActivity
import com.drabevel.lib_ucenter.SignInTest.Companion.open
import com.drabevel.lib_ucenter.SignInTest.Companion.register
import com.drabevel.lib_ucenter.SignInTest.Companion.waitFor
import com.drabevel.lib_ucenter.bean.UserInfoBean
import com.drabevel.lib_ucenter.page.EmailLoginActivity
import com.drabevel.lib_ucenter.page.EmailSignUpActivity
import com.drabevel.lib_ucenter.page.task.VideoTaskActivity
import app.binding.PhoneLoginBindingImpl
import com.drabevel.common.ui.webview.SimpleWebActivity
import com.drabevel.lib_ucenter.page.PhoneLoginActivity
import com.drabevel.module_me.module.MeActivity
import com.drabevel.module_me.MeScreensTest
import com.drabevel.module_live.LiveTabTest
import android.widget.ImageView
import com.drabevel.phone.DFApplication
import com.drabevel.phone.StartApp
import org.robolectric.annotation.Config
import com.drabevel.phone.R
import com.drabevel.phone.page.HXSplashActivity
import java.time.Duration
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.RuntimeEnvironment
import stubserver.StubServer

/** E-mail sign-up and sign-in, the signed-out dialog and the video task page from its link. */
@RunWith(RobolectricTestRunner::class)
class AccountPagesTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() = SignInTest.startServer()
    }

    /**
     * Reads SignInTest.server on each use. It is set once by the class-level start and shared with
     * the other test classes.
     */
    private val server get() = SignInTest.server

    @Before
    fun signedOut() {
        // Each test starts signed out, whatever an earlier test left in the session.
        UserSession.setLoginState(false)
        StartApp.pointRouterAtThisApp()
    }

    @org.junit.After
    fun leaveTheApp() = StartApp.closeAll()

    @Test
    fun emailSignUpThenSignIn() {
        val signUp = open(EmailSignUpActivity::class.java)
        // The sign-up page only hosts the server's register page. The account itself is made by
        // register, which posts its form straight to the server.
        assertTrue(loadedUrl(signUp).contains("QuickSignup/ultimateRegister/register.html"))
        register("reader@example.com", "secret3")

        val signIn = open(EmailLoginActivity::class.java)
        val binding = signIn.binding as ActivityEmailLoginBinding
        binding.emailInputLayout.setText("reader@example.com")
        binding.passwordInputLayout.setText("secret3")
        // Advancing the looper clock by 600 ms, not just draining the queue, lets delayed
        // main-thread work posted after typing run before the button is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        assertTrue(binding.sendCodeButton.isEnabled)
        binding.sendCodeButton.performClick()
        // Sign-in goes over the network, so the test pumps the looper until the session flips.
        waitFor { UserSession.isLoggedIn() }
        assertEquals("email", UserSession.getLoginType())
        assertEquals("reader@example.com", UserSession.getLastEmailUser())
    }

    @Test
    fun signInOnTooManyDevicesSignsOutWithDialog() {
        register("viewer@example.com", "secret4")
        val signIn = open(EmailLoginActivity::class.java)
        val binding = signIn.binding as ActivityEmailLoginBinding
        binding.emailInputLayout.setText("viewer@example.com")
        binding.passwordInputLayout.setText("secret4")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        binding.sendCodeButton.performClick()
        waitFor { UserSession.isLoggedIn() }
        // The page goes on to the main screen (unless the router went there under 1.5 s ago, in the
        // test before): that start is not the dialog's.
        while (shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity != null) continue
        // Two more devices sign in to the same account; the first one is signed out.
        listOf("device-b", "device-c").forEach { device ->
            server.advanceClock(1)
            val form = FormBody.Builder().add("login_name", "viewer@example.com").add("password", "secret4")
                .add("device_id", device).add("grant_type", "password").build()
            // These sign-ins go straight to the token endpoint with their own device ids,
            // bypassing the app.
            OkHttpClient().newCall(Request.Builder().url(server.baseUrl() + "auth/v1/token").post(form).build()).execute().close()
        }
        // The check happens on the app's next request. Its result is read from the dialog start
        // and the session, so both callbacks do nothing.
        UserCenterApi.getUserInfo(object : HXDataCallback<UserInfoBean> {
            override fun onSuccess(data: UserInfoBean?) {}
            override fun onFailed(errorResponse: ErrorResponse) {}
        }, "test")
        // peek, not next, so waiting leaves the start in the queue for the assertion below.
        waitFor { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null }
        // The network thread posts the sign-out to the main thread before it starts the dialog.
        shadowOf(Looper.getMainLooper()).idle()
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(DialogActivity::class.java.name, started.component?.className)
        assertFalse(UserSession.isLoggedIn())
    }

    @Test
    fun aVideoTaskLinkOnAColdStartListsTheGroupsSeries() {
        // Clears the activity stack so the splash runs as a cold start.
        ActivityStackManager.exitApp()
        // The link carries the task's group, description and a progress of 0 out of 3 as a JSON
        // string in the params extra.
        val params = "{\"group_id\":\"mg1\",\"description\":\"Watch three series\",\"progress\":\"0\",\"progress_max\":\"3\"}"
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.videoportal.example/specificMissions")).putExtra("params", params)
        Robolectric.buildActivity(HXSplashActivity::class.java, link).setup().visible().windowFocusChanged(true)
        // 1100 ms of looper time lets the splash's delayed work run and queue the next page's
        // start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        val activity = open(VideoTaskActivity::class.java, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
        val list = activity.findViewById<RecyclerView>(R.id.taskRecycler)
        waitFor { (list.adapter?.itemCount ?: 0) > 0 }
        // Exactly three rows for group mg1, and the description shown is the one the link carried.
        assertEquals(3, list.adapter!!.itemCount)
        assertEquals("Watch three series", activity.findViewById<android.widget.TextView>(R.id.description).text.toString())
    }

    @Test
    fun theAgreementAndEmailVerificationPagesComeFromTheServer() {
        // Signed out, the phone sign-in page of a first start's Log in links the user agreement.
        val phone = SignInTest.openSignInOption(1) as PhoneLoginActivity
        (phone.binding as PhoneLoginBindingImpl).titleText.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val agreement = loadedUrl(StartApp.follow(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity))
        // Passing the URL as the message shows what was loaded if the prefix check fails.
        assertTrue(agreement, agreement.startsWith(server.baseUrl() + "agreement.html"))

        // Signed in, the app's next start: the Me tab's e-mail verification entry hands the page the user's token.
        SignInTest.signInThroughPasswordPage("5551240021")
        // Closing everything makes MeScreensTest.start a new start of the app while the session
        // stays signed in.
        StartApp.closeAll()
        val main = MeScreensTest.start()
        StartApp.click(main, R.id.radioThree)
        waitFor { main.findViewById<android.view.View>(R.id.emailVerify).isShown }
        val verification = loadedUrl(StartApp.click(main, R.id.emailVerify))
        // In the query the token must be followed by &, so a longer token that merely begins with
        // it doesn't match.
        assertTrue(verification, verification.startsWith(server.baseUrl() + "oAuthProvider/verify-email.html") &&
            verification.contains("token=${UserSession.getToken()}&"))
    }

    /**
     * Searches from the content view down to the first web view and returns the URL its shadow
     * recorded as last loaded.
     */
    private fun loadedUrl(page: android.app.Activity): String = shadowOf(findWebView(page.findViewById(android.R.id.content))).lastLoadedUrl

    @Test
    @Config(application = DFApplication::class)
    fun theDFForgotPasswordAndSignUpPagesComeFromTheServer() {
        val login = com.drabevel.phone.DFSignInTest.openSignIn()
        val forgot = StartApp.click(login, R.id.tv_forget)
        // Both pages are started from the same sign-in page, one after the other, before either
        // URL is read.
        val signUp = StartApp.click(login, R.id.tv_signup_tip2)
        listOf(forgot to "oAuthProvider/ultimateLogin/retrieve-password.html", signUp to "QuickSignup/ultimateRegister/register.html").forEach { (page, path) ->
            val url = loadedUrl(page)
            assertTrue(url, url.startsWith(server.baseUrl() + path))
        }
    }

    @Test
    fun theSignUpAndForgotPasswordPagesLoadFromTheServer() {
        // Clears the activity stack so the launcher start below is a first start.
        ActivityStackManager.exitApp()
        val signUp = StartApp.click(StartApp.startFromLauncher(), R.id.btn_secondary) as EmailSignUpActivity
        val signUpUrl = loadedUrl(signUp)
        // One Back shows, the page's own (the web part's shows once the register page has gone on to another).
        val binding = signUp.binding as app.binding.SignupEmailBinding
        // Among all shown ImageViews on the page, only the page's own close icon may show the back
        // arrow, so a second Back fails the comparison.
        assertEquals(listOf(binding.closeIcon), LiveTabTest.all(signUp.window.decorView).filter { it is ImageView && it.isShown && LiveTabTest.showsArt(it.drawable, R.drawable.ucenter_back_arrow) })
        // Have an account? Sign in, then Forgot password? on the e-mail sign-in page.
        binding.loginText.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val signIn = StartApp.follow(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity) as EmailLoginActivity
        (signIn.binding as ActivityEmailLoginBinding).forgetText.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val forgot = StartApp.follow(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
        val forgotUrl = loadedUrl(forgot)
        listOf(signUpUrl to "QuickSignup/ultimateRegister/register.html", forgotUrl to "oAuthProvider/ultimateLogin/retrieve-password.html").forEach { (url, path) ->
            assertTrue(url, url.startsWith(server.baseUrl() + path))
        }
    }

    @Test
    fun onTheEmailSignInPageOnlyHelpOpensHelp() {
        ActivityStackManager.exitApp()
        val page = StartApp.click(StartApp.startFromLauncher(), R.id.btn_primary) as EmailLoginActivity
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // A tap as the finger gives it: down and up at the middle of the view.
        val tap = { view: android.view.View ->
            val at = IntArray(2).also { view.getLocationInWindow(it) }
            val x = at[0] + view.width / 2f
            val y = at[1] + view.height / 2f
            val time = android.os.SystemClock.uptimeMillis()
            listOf(android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP).forEach {
                view.rootView.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time, it, x, y, 0))
            }
            shadowOf(Looper.getMainLooper()).idle()
        }
        // The page's title, a text that does nothing.
        tap(page.findViewById(R.id.hint_text))
        // The title text must start nothing.
        assertEquals(null, app.nextStartedActivity)
        tap((page.binding as ActivityEmailLoginBinding).rootLayout2)
        assertEquals("com.drabevel.module_me.page.help.HelpCenterActivity", app.nextStartedActivity?.component?.className)

        // The e-mail page's phone option: on the phone page too, only its Help opens Help.
        (page.findViewById<android.view.View>(R.id.ucenter_google_login).parent as android.view.ViewGroup).getChildAt(1).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val phone = StartApp.follow(app.nextStartedActivity) as PhoneLoginActivity
        tap(phone.findViewById(R.id.text_phone_login_label))
        // The label on the phone page must start nothing either.
        assertEquals(null, app.nextStartedActivity)
        tap((phone.binding as PhoneLoginBindingImpl).mHelp)
        assertEquals("com.drabevel.module_me.page.help.HelpCenterActivity", app.nextStartedActivity?.component?.className)
    }

    @Test
    fun aHongKongNumberCanAskForACode() {
        ActivityStackManager.exitApp()
        val phone = SignInTest.openSignInOption(1) as PhoneLoginActivity
        val binding = phone.binding as PhoneLoginBindingImpl
        binding.phoneLayout.performClick()
        // The picker's second country, Hong Kong.
        (shadowOf(phone.application).latestPopupWindow.contentView as android.widget.ListView).performItemClick(null, 1, 1)
        binding.phoneInputLayout.setText("51234567")
        shadowOf(Looper.getMainLooper()).idle()
        // After the country change, this eight-digit number is enough to enable the code button.
        assertTrue(binding.sendCodeButton.isEnabled)
    }

    /**
     * Depth-first, children in order, and the first WebView found wins. A subtree without one
     * throws AssertionError, which runCatching swallows so the search goes on to the next sibling.
     * The return inside runCatching leaves findWebView itself with the match.
     */
    private fun findWebView(group: android.view.ViewGroup): WebView {
        for (i in 0 until group.childCount) {
            val child = group.getChildAt(i)
            if (child is WebView) return child
            if (child is android.view.ViewGroup) runCatching { return findWebView(child) }
        }
        // Reached only when nothing under group is a web view; at the top level this fails the
        // test.
        throw AssertionError("no web view")
    }
}
