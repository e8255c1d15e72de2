package com.drabevel.module_me

import android.app.Activity
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import app.binding2.HomeBindingBase
import com.drabevel.lib_ucenter.SignInTest
import com.drabevel.lib_ucenter.SignInTest.Companion.waitFor
import com.drabevel.phone.R
import com.drabevel.phone.StartApp
import com.drabevel.phone.page.HXSplashActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * The Me tab's head icon opens the user info page through the router, which hands the avatar on
 * in its bundle; a new nickname saved there shows on the Me tab. (A class of its own: the router
 * keeps the first test's application.)
 */
@RunWith(RobolectricTestRunner::class)
class UserInfoPageTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() = SignInTest.startServer()
    }

    @After
    fun leaveTheApp() = StartApp.closeAll()

    @Test
    fun aNewNicknameShowsOnTheMeTab() {
        SignInTest.signInThroughPasswordPage("5551240006")
        while (shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity != null) continue
        var main: Activity = StartApp.startFromLauncher()
        if (main.findViewById<View>(R.id.iv_top) != null) main = StartApp.click(main, R.id.iv_top)
        // A signed-in start renews the session's tokens first; the splash goes on when they come.
        val app = shadowOf(RuntimeEnvironment.getApplication())
        if (main is HXSplashActivity) waitFor { app.peekNextStartedActivity() != null }.also { main = StartApp.follow(app.nextStartedActivity) }
        StartApp.click(main, R.id.radioThree)
        val me = ((main as FragmentActivity).supportFragmentManager.fragments.first { it is MeFragment } as MeFragment).getBinding() as HomeBindingBase

        val page = StartApp.click(main, R.id.headIcon)
        val nickname = page.findViewById<EditText>(R.id.edit_nick_name)
        waitFor { nickname.text.toString() == "Tester" }
        nickname.performClick()
        nickname.setText("Harbour Fan")
        nickname.onEditorAction(EditorInfo.IME_ACTION_DONE)
        waitFor { ShadowToast.getTextOfLatestToast() == page.getString(R.string.nickname_update_success) }
        StartApp.back()
        waitFor { me.nickname.text.toString() == "Harbour Fan" }
        assertEquals(View.VISIBLE, me.nickname.visibility)
    }
}
