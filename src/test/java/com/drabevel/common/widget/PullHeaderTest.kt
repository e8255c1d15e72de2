/*
 * Drives a pull-to-refresh gesture on the recently watched page under Robolectric. A freshly
 * registered account signs in, opens that page through the Me tab's history more button, and the
 * test waits for the empty list. It then sends raw touch events straight to the SwipeToLoadLayout.
 * After a long enough drag the header must be visible and show the release prompt, and letting go
 * must leave the layout refreshing. The companion starts the shared server once before the test,
 * because sign-in needs it.
 */
package com.drabevel.common.widget

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.drabevel.common.widget.swipelayout.SwipeToLoadLayout
import com.drabevel.common.widget.swipelayout.view.SwipeRefreshHeaderLayout
import com.drabevel.lib_ucenter.SignInTest
import com.drabevel.module_me.page.history.RecentActivity
import com.drabevel.phone.R
import com.drabevel.phone.StartApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Pulling down the recently watched list (Me tab, History's more) shows the refresh header with its
 * prompt; letting go past the trigger starts a refresh.
 */
@RunWith(RobolectricTestRunner::class)
class PullHeaderTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() = SignInTest.startServer()
    }

    /**
     * Sends one single-pointer event at x 10 and the given y through the view's own dispatch, so
     * the layout's touch handling sees it as it would a finger. MotionEvent.obtain takes the event
     * from a pool, so it is recycled once dispatch returns.
     */
    private fun touch(view: View, action: Int, y: Float) {
        val now = SystemClock.uptimeMillis()
        val event = MotionEvent.obtain(now, now, action, 10f, y, 0)
        view.dispatchTouchEvent(event)
        event.recycle()
    }

    @Test
    fun pullingTheRecentListShowsThePullPrompt() {
        SignInTest.signInThroughPasswordPage("5551250001")
        // A signed-in viewer's start goes past the launcher to the main screen.
        val main = StartApp.click(StartApp.startFromLauncher(), R.id.radioThree)
        main.findViewById<View>(R.id.historyView).findViewById<View>(R.id.more).performClick()
        // The click only queues the start; idling the main looper lets it reach the shadow
        // application's list of started activities.
        shadowOf(Looper.getMainLooper()).idle()
        val page = StartApp.follow(shadowOf(main.application).nextStartedActivity) as RecentActivity
        // The new account's first page has come: the list shows that nothing was watched yet.
        SignInTest.waitFor { page.findViewById<View>(R.id.empty_layout).visibility == View.VISIBLE }
        val swipe = page.findViewById<SwipeToLoadLayout>(R.id.swipe_layout)
        val header = swipe.findViewById<View>(R.id.swipe_refresh_header)
        assertTrue(header is SwipeRefreshHeaderLayout)
        // Down at 0, a short move to 30, then a long move to 400 pulls the header far enough for
        // its text to become the release prompt checked below.
        touch(swipe, MotionEvent.ACTION_DOWN, 0f)
        touch(swipe, MotionEvent.ACTION_MOVE, 30f)
        touch(swipe, MotionEvent.ACTION_MOVE, 400f)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, header.visibility)
        assertEquals(page.getString(R.string.release_status), header.findViewById<TextView>(R.id.progressText).text.toString())
        // Another move at the same y, then the release at 400, which must leave the layout
        // refreshing.
        touch(swipe, MotionEvent.ACTION_MOVE, 400f)
        touch(swipe, MotionEvent.ACTION_UP, 400f)
        assertTrue(swipe.isRefreshing)
    }
}
