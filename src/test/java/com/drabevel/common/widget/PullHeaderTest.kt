package com.drabevel.common.widget

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.drabevel.common.widget.swipelayout.SwipeToLoadLayout
import com.drabevel.common.widget.swipelayout.view.SwipeRefreshHeaderLayout
import com.drabevel.lib_ucenter.SignInTest.Companion.open
import com.drabevel.module_me.page.history.RecentActivity
import com.drabevel.phone.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Pulling down the recently watched list shows the refresh header with its prompt; letting go past the trigger starts a refresh. */
@RunWith(RobolectricTestRunner::class)
class PullHeaderTest {
    private fun touch(view: View, action: Int, y: Float) {
        val now = SystemClock.uptimeMillis()
        val event = MotionEvent.obtain(now, now, action, 10f, y, 0)
        view.dispatchTouchEvent(event)
        event.recycle()
    }

    @Test
    fun pullingTheRecentListShowsThePullPrompt() {
        val page = open(RecentActivity::class.java)
        val swipe = page.findViewById<SwipeToLoadLayout>(R.id.swipe_layout)
        val header = swipe.findViewById<View>(R.id.swipe_refresh_header)
        assertTrue(header is SwipeRefreshHeaderLayout)
        // The page turns pull-to-refresh on once its list state allows it; here the test does.
        swipe.setRefreshEnabled(true)
        touch(swipe, MotionEvent.ACTION_DOWN, 0f)
        touch(swipe, MotionEvent.ACTION_MOVE, 30f)
        touch(swipe, MotionEvent.ACTION_MOVE, 60f)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, header.visibility)
        assertEquals(page.getString(R.string.release_status), header.findViewById<TextView>(R.id.progressText).text.toString())
        touch(swipe, MotionEvent.ACTION_MOVE, 400f)
        touch(swipe, MotionEvent.ACTION_UP, 400f)
        assertTrue(swipe.isRefreshing)
    }
}
