/*
 * Taps the e-mail sign-in page's two social buttons in one Robolectric test against the shared
 * server. The Google button, without Play services, must only show the unavailable toast, leave
 * the session signed out and keep the page open. The Facebook button must then sign in with login
 * type facebook and start EPGActivity.
 */
package com.drabevel.lib_ucenter

import android.view.View
import app.auth.UserSession
import com.drabevel.lib_ucenter.SignInTest.Companion.waitFor
import com.drabevel.module_epg.page.EPGActivity
import com.drabevel.phone.R
import com.drabevel.phone.StartApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * Google and Facebook sign-in from the launcher's Log in: without Play services the Google icon
 * says so and signs nobody in; Facebook (its stand-in signs in at once) signs in on the account
 * server and goes on to the main screen.
 */
@RunWith(RobolectricTestRunner::class)
class SocialSignInTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() = SignInTest.startServer()
    }

    @Test
    fun googleWithoutPlayServicesSignsNobodyInAndFacebookSignsIn() {
        val emailPage = StartApp.click(StartApp.startFromLauncher(), R.id.btn_primary)
        emailPage.findViewById<View>(R.id.ucenter_google_login).performClick()
        // Waits for any toast, then checks it is the unavailable message, so a different toast
        // fails the assertion instead of timing out.
        waitFor { ShadowToast.getLatestToast() != null }
        assertEquals(emailPage.getString(R.string.ucenter_google_unavailable), ShadowToast.getTextOfLatestToast())
        assertFalse(UserSession.isLoggedIn())
        assertFalse(emailPage.isFinishing)

        emailPage.findViewById<View>(R.id.ucenter_facebook_login).performClick()
        waitFor { UserSession.isLoggedIn() }
        assertEquals("facebook", UserSession.getLoginType())
        // The first start the page queued must be EPGActivity.
        assertEquals(EPGActivity::class.java.name, shadowOf(emailPage.application).nextStartedActivity.component?.className)
    }
}
