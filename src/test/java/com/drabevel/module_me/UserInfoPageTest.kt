package com.drabevel.module_me

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.drabevel.lib_ucenter.SignInTest
import com.drabevel.lib_ucenter.SignInTest.Companion.open
import com.drabevel.lib_ucenter.SignInTest.Companion.waitFor
import com.drabevel.module_me.module.MeActivity
import com.drabevel.module_me.page.setting.detail.UserInfoDetailActivity
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The Me tab's head icon opens the user info page through the router, which hands the avatar on
 * in its bundle; the page shows the signed-in user. (A class of its own: the router keeps the
 * first test's application.)
 */
@RunWith(RobolectricTestRunner::class)
class UserInfoPageTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() = SignInTest.startServer()
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun theHeadIconOpensTheUserInfoPage() {
        SignInTest.signInThroughPasswordPage("5551240006")

        val me = open(MeActivity::class.java)
        val app = shadowOf(RuntimeEnvironment.getApplication())
        while (app.nextStartedActivity != null) continue
        me.findViewById<View>(res.Ids.headIcon).performClick()
        val next = app.nextStartedActivity
        assertEquals(UserInfoDetailActivity::class.java.name, next.component?.className)
        val page = Robolectric.buildActivity(UserInfoDetailActivity::class.java, next).setup().get()
        waitFor { "Tester" in texts(page.window.decorView) }
    }
}
