package com.drabevel.module_detail

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Looper
import android.os.SystemClock
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import app.databinding.AbstractLinearTextBinding
import app.databinding.DetailActivityBinding
import app.databinding.VodLandBinding
import app.databinding.VodPlayerBinding
import app.databinding.VodPortBindingBase
import app.detail.api.ApiClient
import com.drabevel.common.network.ErrorResponse
import com.drabevel.common.network.HXDataCallback
import com.drabevel.lib_ucenter.SignInTest
import com.drabevel.module_detail.DetailPageTest.Companion.openFromHome
import com.drabevel.module_detail.bean.PlayPositionBean
import com.drabevel.module_detail.media.HXVODView
import com.drabevel.module_detail.media.SubtitleListView
import com.drabevel.module_live.LiveTabTest.Companion.runUntil
import com.drabevel.module_detail.page.DetailActivity
import com.drabevel.module_me.page.vip.VIPActivity
import com.drabevel.lib_ucenter.page.EmailLoginActivity
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.drabevel.phone.R
import com.google.android.exoplayer2.text.Cue
import com.google.android.exoplayer2.ui.SubtitleView
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * The detail page's player, from a series card on Home: an episode plays, pauses, seeks and goes
 * full screen from its controls, and a preview ends with the prompt of what the episode needs.
 */
@RunWith(RobolectricTestRunner::class)
class PlaybackTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() = SignInTest.startServer()
    }

    /**
     * Host glue: ARouter is set up once per JVM and starts the pages of a route without a context
     * on the Application it was set up with, which Robolectric replaces for each test.
     */
    @Before
    fun pointRouterAtThisApp() {
        com.drabevel.phone.StartApp.pointRouterAtThisApp()
        com.drabevel.phone.DFPlayDefinitionTest.addMp3Decoder()
    }

    private val pages = mutableListOf<ActivityController<*>>()

    fun leavePages() {
        pages.reversed().forEach { it.pause().stop().destroy() }
        com.drabevel.phone.StartApp.closeAll()
    }

    /** The pages left, the viewer signs out as Settings' Sign out ends: this JVM keeps the account's VIP for the next test's app, which a new start would not. */
    @After
    fun leavePagesAndSignOut() {
        leavePages()
        if (app.auth.UserSession.isLoggedIn()) app.account.AccountManager.logout()
    }

    private fun vodOf(page: DetailActivity): HXVODView = (page.binding as DetailActivityBinding).vodView

    private fun controls(vod: HXVODView) = (vod.binding as VodPlayerBinding).portView.binding as VodPortBindingBase

    /** The viewer's finger goes down on the seek bar at the fraction of its length and lifts there. */
    private fun drag(seekBar: SeekBar, fraction: Float) {
        val x = seekBar.paddingLeft + fraction * (seekBar.width - seekBar.paddingLeft - seekBar.paddingRight)
        val y = seekBar.height / 2f
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP)) {
            seekBar.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, y, 0))
        }
    }

    /** The name of the art the play/pause button shows. */
    private fun art(vod: HXVODView) = vod.resources.getResourceEntryName(shadowOf(controls(vod).buttonPlay.drawable).createdFromResId).lowercase()

    private fun seekBarOf(vod: HXVODView) = vod.findViewById<SeekBar>(R.id.seekBar)

    /** The cues the player's subtitle view draws (the library keeps them to itself). */
    @Suppress("UNCHECKED_CAST")
    private fun cuesOf(view: SubtitleView) = SubtitleView::class.java.getDeclaredField("cues").apply { isAccessible = true }.get(view) as List<Cue>

    @Test
    fun episodePlaysPausesSeeksAndGoesOnFromItsStoredPositionWhenReopened() {
        SignInTest.signInThroughPasswordPage("5551240001")
        val vod = vodOf(openFromHome("Harbour Lights", pages))
        runUntil { vod.state.isPlaying.value == true && (vod.mPlayer?.getCurrentPosition() ?: 0) > 0 }
        // A signed-in viewer without VIP who chose no rate gets the 720p source.
        assertEquals(serverUrl("media/vod/e0101/v720.m3u8"), vod.state.playUrlLive.value)

        // The play/pause button in the middle of the player shows Pause while it plays, pauses and
        // then shows Play, and plays on.
        assertTrue(art(vod).contains("pause"))
        controls(vod).buttonPlay.performClick()
        runUntil { vod.state.isPlaying.value == false }
        assertTrue(art(vod).contains("play"))
        // Paused, the position stays: the player's own thread answers the pause a moment later
        // with where it stopped, so a slow machine may see that one step first.
        runUntil {
            val paused = vod.mPlayer!!.getCurrentPosition()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            vod.mPlayer!!.getCurrentPosition() == paused
        }
        controls(vod).buttonPlay.performClick()
        runUntil { vod.state.isPlaying.value == true }
        assertTrue(art(vod).contains("pause"))

        // The seek bar, dragged to its middle, moves the episode there (10 min: about 5 min in).
        runUntil { seekBarOf(vod).max > 500 }
        drag(seekBarOf(vod), 0.5f)
        runUntil { (vod.mPlayer?.getCurrentPosition() ?: 0) >= 250_000 }
        // The finger lifted, the seek bar follows the playing episode again.
        val dropped = seekBarOf(vod).progress
        runUntil { seekBarOf(vod).progress > dropped }

        // The position is stored again a few seconds into playing on, at the seeked place (seconds).
        waitForStoredPlace("e0101", 250)
        leavePages()
        pages.clear()

        // Home's card opens the series again: the episode goes on from there, not from 0:00.
        val again = vodOf(openFromHome("Harbour Lights", pages))
        runUntil { again.state.isPlaying.value == true && (again.mPlayer?.getCurrentPosition() ?: 0) > 0 }
        assertTrue(again.mPlayer!!.getCurrentPosition() >= 250_000)
    }

    @Test
    fun mediaSessionPausePlayAndStopReachThePlayer() {
        val vod = vodOf(openFromHome("Harbour Lights", pages))
        runUntil { vod.state.isPlaying.value == true }
        // The session's transport controls (notification, headset) as the page's session hands them on.
        val controls = com.drabevel.module_detail.media.session.HXSession.instance.playbackCallback!!
        controls.pause()
        runUntil { vod.state.isPlaying.value == false }
        controls.play()
        runUntil { vod.state.isPlaying.value == true }
        controls.stop()
        runUntil { vod.state.isPlaying.value == false }
    }

    @Test
    fun fullScreenButtonTurnsThePageAndBackReturns() {
        val page = openFromHome("Harbour Lights", pages)
        val vod = vodOf(page)
        runUntil { vod.state.isPlaying.value == true }
        controls(vod).imageCover.performClick()
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, page.requestedOrientation)
        assertEquals(true, vod.state.isFullScreen.value)
        val player = vod.binding as VodPlayerBinding
        assertEquals(View.VISIBLE, player.landView.visibility)
        assertEquals(View.GONE, player.portView.visibility)
        // The landscape labels take the player's milliseconds as they are.
        val duration = vod.state.bufferedCount.value!!.toLong()
        assertEquals(String.format("%d:%02d", duration / 60000, duration / 1000 % 60),
            (player.landView.binding as VodLandBinding).currentTimeText.text.toString())
        // The subtitle panel (the Subtitles label's tap) lists the master playlist's languages; the
        // one chosen there shows its cues over the player.
        runUntil { vod.state.subTitles.value?.size == 2 }
        val land = player.landView.binding as VodLandBinding
        land.durationText.performClick()
        val panel = land.frameLayout.getChildAt(land.frameLayout.childCount - 1) as SubtitleListView
        assertEquals(listOf("en", "zh"), panel.subtitles?.map { it.mLang })
        DetailPageTest.tap(panel, "en")
        runUntil { player.subtitleView.isShown && cuesOf(player.subtitleView).any { it.text.toString().startsWith("[en] Harbour Lights") } }

        page.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, page.requestedOrientation)
        assertEquals(false, vod.state.isFullScreen.value)
        assertEquals(View.GONE, player.landView.visibility)
        assertFalse(page.isFinishing)
        // Back in portrait the controls show, hide five seconds later, and a tap on the player shows them again.
        assertTrue(player.portView.isShown && player.controlsLayout.isShown)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        assertEquals(View.GONE, player.portView.visibility)
        vod.performClick()
        assertTrue(player.portView.isShown && player.controlsLayout.isShown)
    }

    @Test
    fun vipEpisodeEndsItsPreviewWithTheVipPromptAndPlaysOnceVipIsBought() {
        SignInTest.signInThroughPasswordPage("5551240002")
        val page = openFromHome("The Quiet Ledger", pages)
        val detail = pages.last()
        val vod = vodOf(page)
        runUntil { vod.state.isPlaying.value == true }
        // Its second episode is for VIP: a viewer without VIP gets its free 120 s.
        DetailPageTest.tap(page.window.decorView, "EP2")
        runUntil { vod.state.playModel.errorCode == 101403 && vod.state.playUrlLive.value!!.endsWith("limit=120") }
        runUntil { vod.mPlayer!!.isInPlaybackState() && vod.mPlayer!!.getCurrentPosition() > 0 }
        // The list marks the episodes for VIP.
        assertTrue(DetailPageTest.findText(page.window.decorView, "VIP") != null)

        // The viewer drags the seek bar to its end, past the free part.
        drag(seekBarOf(vod), 1f)
        val prompt = (vod.binding as VodPlayerBinding).freeWatchView
        runUntil { prompt.visibility == View.VISIBLE }
        assertFalse(vod.state.isPlaying.value == true)
        val button = (prompt.binding as AbstractLinearTextBinding).titleText
        assertEquals(prompt.resources.getString(R.string.vip_title), button.text.toString())

        button.performClick()
        val app = RuntimeEnvironment.getApplication()
        var vipIntent: Intent? = null
        runUntil { vipIntent = shadowOf(app).nextStartedActivity; vipIntent?.component?.className == VIPActivity::class.java.name }
        detail.pause().stop()

        // On the VIP page the viewer buys the plan; the store pays only this test's own purchase.
        BillingClient.setPurchaseForTest(Purchase("{\"productId\":\"vip_monthly\"}", "", "ledger-purchase"))
        val vip = Robolectric.buildActivity(VIPActivity::class.java, vipIntent).setup()
        val plan = vip.get().findViewById<View>(R.id.new_sub_layout)
        runUntil { plan.findViewById<TextView>(R.id.newSubTitle).text.contains("VIP Monthly") }
        plan.findViewById<View>(R.id.newSubCheck).performClick()
        plan.findViewById<View>(R.id.newSubDivider).performClick()
        // Paid, the page loads the user again and leaves its offer; the viewer goes back.
        runUntil { SignInTest.server.orderStatus("5551240002", "vip_monthly") == "paid" && plan.visibility == View.GONE }
        vip.pause().stop().destroy()
        detail.restart().start().resume()
        // Back on the page, now VIP, the episode plays whole without being chosen again, and the prompt is gone.
        // The page's resume plays the preview's source on before the new one comes: the new one has a position once it plays.
        runUntil { vod.state.playModel.errorCode != 101403 && !vod.isInPreviewRange() && !vod.state.playUrlLive.value!!.endsWith("limit=120") && vod.state.isPlaying.value == true && vod.mPlayer!!.getCurrentPosition() > 0 }
        assertEquals(View.GONE, prompt.visibility)
        // The list marks no episode "VIP" any more.
        runUntil { DetailPageTest.findText(page.window.decorView, "EP4") != null && DetailPageTest.findText(page.window.decorView, "VIP") == null }
    }

    @Test
    fun signingInDuringAPreviewReloadsTheEpisode() {
        val page = openFromHome("Glass Orchard", pages)
        val detail = pages.last()
        val vod = vodOf(page)
        // Its third episode needs a signed-in viewer: a signed-out one gets its free 120 s.
        DetailPageTest.tap(page.window.decorView, "EP3")
        runUntil { vod.state.playModel.errorCode == 101402 && vod.state.playUrlLive.value?.endsWith("limit=120") == true && vod.mPlayer!!.isInPlaybackState() && vod.mPlayer!!.getCurrentPosition() > 0 }
        assertTrue(DetailPageTest.findText(page.window.decorView, "Sign in") != null)

        // The viewer drags the seek bar to the end of the free part: the prompt asks for a sign-in.
        drag(seekBarOf(vod), 1f)
        val prompt = (vod.binding as VodPlayerBinding).freeWatchView
        runUntil { prompt.visibility == View.VISIBLE }
        (prompt.binding as AbstractLinearTextBinding).titleText.performClick()
        var emailIntent: Intent? = null
        runUntil { emailIntent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity; emailIntent?.component?.className == EmailLoginActivity::class.java.name }
        detail.pause().stop()
        // On the e-mail page the viewer signs in through its password option; the sign-in pages close and the detail page comes back.
        val email = Robolectric.buildActivity(EmailLoginActivity::class.java, emailIntent).setup()
        SignInTest.signInThroughPasswordPage("5551240003", email.get())
        email.pause().stop().destroy()
        detail.restart().start().resume()
        // Signed in, the page asks for the episode again and plays it whole.
        runUntil { !vod.isInPreviewRange() && vod.state.playUrlLive.value?.endsWith("v720.m3u8") == true && vod.state.isPlaying.value == true && vod.mPlayer!!.getCurrentPosition() > 0 }
        // The list marks no episode "Sign in" any more: the signed-in viewer may watch them all.
        runUntil { DetailPageTest.findText(page.window.decorView, "EP4") != null && DetailPageTest.findText(page.window.decorView, "Sign in") == null }
        // The whole episode (600 s; the preview's source is 126 s long) goes on from where the preview
        // ends, its free 120 s, not from 0:00: from the moment it is ready, its position never falls below that as it plays on.
        runUntil { (vod.state.bufferedCount.value ?: 0) > 500_000 }
        runUntil { (vod.mPlayer?.getCurrentPosition() ?: 0).also { assertTrue("restarted at $it ms", it >= 120_000) } > 125_000 }
    }

    @Test
    fun reopeningASeriesPlaysTheEpisodeWatchedLast() {
        SignInTest.signInThroughPasswordPage("5551240005")
        val page = openFromHome("Harbour Lights", pages)
        val vod = vodOf(page)
        // The viewer watches EP1, then EP3, until the page has stored a place in each.
        waitForStoredPlace("e0101", 1)
        DetailPageTest.tap(page.window.decorView, "EP3")
        waitForStoredPlace("e0103", 1)
        leavePages()
        pages.clear()

        // Home's card opens the series again on EP3.
        val again = vodOf(openFromHome("Harbour Lights", pages))
        runUntil { again.state.isPlaying.value == true && (again.mPlayer?.getCurrentPosition() ?: 0) > 0 }
        assertEquals(serverUrl("media/vod/e0103/v720.m3u8"), again.state.playUrlLive.value)
    }

    private fun serverUrl(path: String) = SignInTest.server.baseUrl() + path

    /** Asks the server for Harbour Lights' stored places until the episode's is at least [seconds]. */
    private fun waitForStoredPlace(episode: String, seconds: Int) {
        var stored: List<PlayPositionBean>? = null
        runUntil {
            ApiClient.getPlayPositions("s01", object : HXDataCallback<List<PlayPositionBean>> {
                override fun onSuccess(data: List<PlayPositionBean>?) { stored = data }
                override fun onFailed(errorResponse: ErrorResponse) {}
            }, "PlaybackTest")
            stored?.any { it.episodeId == episode && (it.position ?: 0) >= seconds } == true
        }
    }
}
