package com.drabevel.module_live

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.SurfaceTexture
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.BaseImageOverlayBinding
import app.live.dvr.DvrDayFragment
import app.res3.ViewRes
import app.util2.TimeFormatter
import com.drabevel.lib_ucenter.SignInTest.Companion.waitFor
import com.drabevel.module_live.media.LiveCenterControlView
import com.drabevel.module_live.media.LiveViewLand
import com.drabevel.module_live.page.LiveFragment
import com.drabevel.module_live.viewmodel.LiveViewModel
import com.drabevel.phone.DFPlayDefinitionTest
import com.drabevel.phone.R
import com.drabevel.phone.StartApp
import com.drabevel.phone.page.HXSplashActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

/** The Live tab, reached from the main screen's bottom bar or from outside the app. */
@RunWith(RobolectricTestRunner::class)
class LiveTabTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() = StartApp.startServer()

        /** The main screen, past the first-run launcher's Skip. */
        fun mainScreen(): Activity {
            StartApp.pointRouterAtThisApp()
            val main = StartApp.startFromLauncher()
            return if (main.findViewById<View>(R.id.iv_top) != null) StartApp.click(main, R.id.iv_top) else main
        }

        /**
         * A link or push opened while the app runs: the splash takes it, and the main screen
         * (singleTask) gets the intent that the splash starts, as the device hands it on.
         */
        fun openFromOutside(main: Activity, intent: Intent) {
            // The router ignores a repeat of a path within 1.5 s of the wall clock.
            Thread.sleep(1600)
            Robolectric.buildActivity(HXSplashActivity::class.java, intent).setup()
            shadowOf(Looper.getMainLooper()).idle()
            val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            ReflectionHelpers.callInstanceMethod<Any>(Activity::class.java, main, "onNewIntent", ClassParameter.from(Intent::class.java, next))
            shadowOf(Looper.getMainLooper()).idle()
        }

        fun all(view: View): List<View> =
            listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { all(view.getChildAt(it)) } else emptyList()

        /** Taps the shown view that holds the text (or its clickable parent), as a user does. */
        fun tap(root: View, text: String) {
            var view: View = all(root).first { it is TextView && it.text.toString() == text && it.isShown }
            while (!view.isClickable) view = view.parent as View
            view.performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }

        /** The drawable is this resource's word art (through its aliases), not a plain shape. */
        fun showsArt(drawable: Drawable?, art: Int) =
            drawable is BitmapDrawable && shadowOf(drawable).createdFromResId == shadowOf(RuntimeEnvironment.getApplication().getDrawable(art)).createdFromResId

        /** Runs the main thread and the clock until the condition holds, while the network and the player work (up to a minute on a slow machine). */
        fun runUntil(condition: () -> Boolean) {
            val end = System.currentTimeMillis() + 60_000
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
                if (condition()) return
                Thread.sleep(20)
            }
            throw AssertionError("condition not met")
        }

        fun shown(root: View, text: String) = all(root).any { it is TextView && it.text.toString() == text && it.isShown }
    }

    @After
    fun closeScreens() = StartApp.closeAll()

    private fun liveTab(main: Activity): LiveViewModel {
        val fragment = (main as FragmentActivity).supportFragmentManager.findFragmentById(R.id.container) as LiveFragment
        return fragment.getFragmentViewModel(LiveViewModel::class.java)
    }

    /** What the device gives the player: an MP3 decoder for the stand-in's audio, and the shown picture's texture. */
    private fun giveThePlayerItsDevice(main: Activity) {
        DFPlayDefinitionTest.addMp3Decoder()
        all(main.window.decorView).filterIsInstance<TextureView>().first { it.isShown }
            .surfaceTextureListener!!.onSurfaceTextureAvailable(SurfaceTexture(0), 640, 360)
    }

    @Test
    fun theBottomBarsLiveTabPlaysTheFirstChannelAndItsButtonPausesAndPlaysIt() {
        val main = mainScreen()
        StartApp.click(main, R.id.radioTwo)
        val state = liveTab(main)
        waitFor { shown(main.window.decorView, "City News 24") && !state.playUrlLiveData.value.isNullOrEmpty() }
        assertTrue(state.playUrlLiveData.value!!.endsWith("media/live/l01/master.m3u8"))
        giveThePlayerItsDevice(main)
        runUntil { (state.positionMs.value ?: 0) > 0 }
        val position = state.positionMs.value!!
        runUntil { state.positionMs.value!! > position }
        // The portrait bar shows the time as the player counts it (milliseconds).
        assertTrue(all(main.findViewById(R.id.liveViewPort)).any { it is TextView && it.text == TimeFormatter.formatElapsed(state.positionMs.value!!.toLong()) })

        // The button shows Pause while it plays, pauses, and shows Play while paused; it plays again.
        val button = all(main.findViewById(R.id.liveViewPort)).filterIsInstance<ImageButton>().first()
        fun shows(icon: Int) = shadowOf(button.drawable).createdFromResId == shadowOf(main.getDrawable(icon)).createdFromResId
        assertTrue(shows(R.drawable.ic_pause))
        button.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(3, state.playbackState.value)
        assertTrue(shows(R.drawable.ic_play))
        runUntil { state.positionMs.value == 0 }

        button.performClick()
        runUntil { (state.positionMs.value ?: 0) > 0 }
        val again = state.positionMs.value!!
        runUntil { (state.positionMs.value ?: 0) > again }
        assertTrue(shows(R.drawable.ic_pause))
    }

    @Test
    fun aLinkToAChannelOpensTheLiveTabOnIt() {
        val main = mainScreen()
        openFromOutside(main, Intent(Intent.ACTION_VIEW, Uri.parse("https://www.videoportal.example/live/l02")))
        assertTrue(main.findViewById<android.widget.RadioButton>(R.id.radioTwo).isChecked)
        val state = liveTab(main)
        waitFor { shown(main.window.decorView, "Stage & Screen") && state.channelIdLiveData.value != null }
        assertEquals("l02", state.channelIdLiveData.value)
        assertEquals("Stage & Screen", state.liveNameLiveData.value)
    }

    /** Live tab, Catch-up, the first past programme listed: it plays. */
    private fun playAPastProgramme(main: Activity): LiveViewModel {
        StartApp.click(main, R.id.radioTwo)
        val state = liveTab(main)
        waitFor { !state.playUrlLiveData.value.isNullOrEmpty() && !state.dvrListLiveData.value?.dvrs.isNullOrEmpty() }
        giveThePlayerItsDevice(main)
        tap(main.window.decorView, "Catch-up")
        val programmes = state.dvrListLiveData.value!!.dvrs!!.filterNotNull()
        waitFor { programmes.any { shown(main.window.decorView, it.name!!) } }
        val programme = programmes.first { shown(main.window.decorView, it.name!!) }
        tap(main.window.decorView, programme.name!!)
        waitFor { state.isDvrLiveData.value == true && state.playUrlLiveData.value!!.contains(programme.id!!) }
        return state
    }

    /** The portrait controls hide themselves after 5 s; a tap on the player shows them again. */
    private fun showThePortraitControls(main: Activity, state: LiveViewModel) {
        runUntil { state.landscapeLock.value == false }
        main.findViewById<View>(R.id.playerView).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** A finger drags the bar's thumb to the fraction of its width, lifts, and the bar then follows the player again. */
    private fun dragAndFollow(bar: SeekBar, fraction: Float, state: LiveViewModel) {
        val x = bar.paddingLeft + (bar.width - bar.paddingLeft - bar.paddingRight) * fraction
        for ((action, at) in listOf(MotionEvent.ACTION_DOWN to bar.width / 2f, MotionEvent.ACTION_MOVE to x, MotionEvent.ACTION_UP to x))
            bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at, bar.height / 2f, 0))
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600))
        val released = state.positionMs.value
        runUntil { state.positionMs.value != released && bar.progress == state.positionMs.value }
    }

    @Test
    fun aPastProgrammePlaysFromItsStartWithASeekBarAndATapOnTheChannelGoesBackToLive() {
        val main = mainScreen()
        val state = playAPastProgramme(main)
        // The programme starts at its place (seconds) in the channel's time-shift stream.
        val start = state.dvrSeekPosition * 1000
        assertTrue(start > 0)
        runUntil { (state.positionMs.value ?: 0) > start }
        assertTrue(state.positionMs.value!! < start + 60_000)
        // The portrait controls show its seek row: the thumb stands at the player's place in the stream, and follows it after a drag.
        showThePortraitControls(main, state)
        val row = main.findViewById<View>(R.id.detailBar)
        val bar = row.findViewById<SeekBar>(R.id.seekBar)
        assertTrue(bar.isShown)
        assertEquals(state.duration.value, bar.max)
        assertEquals(state.positionMs.value, bar.progress)
        dragAndFollow(bar, 0.9f, state)
        assertTrue(state.positionMs.value!! > state.duration.value!! * 0.85)

        tap(main.window.decorView, "Channels")
        tap(main.window.decorView, "City News 24")
        waitFor { state.isDvrLiveData.value == false && state.playUrlLiveData.value!!.endsWith("media/live/l01/master.m3u8") }
        // A live channel's controls have no seek row.
        showThePortraitControls(main, state)
        assertTrue(main.findViewById<View>(R.id.liveViewPort).isShown && !row.isShown)
    }

    @Test
    fun aPastProgrammeInFullScreenGoesWhereItsBarIsDraggedAndAPauseKeepsItsPlaceForPlus15AndPlay() {
        val main = mainScreen()
        val state = playAPastProgramme(main)
        runUntil { (state.positionMs.value ?: 0) > state.dvrSeekPosition * 1000 }
        fun touch(x: Float, y: Float, vararg actions: Int) = actions.forEach {
            main.window.decorView.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), it, x, y, 0))
            shadowOf(Looper.getMainLooper()).idle()
        }
        // Full screen, on its side and unlocked; the first tap takes the catch-up guide away.
        all(main.findViewById(R.id.liveViewPort)).last { it is ImageView && it !is ImageButton }.performClick()
        main.findViewById<View>(R.id.fullscreenIcon).performClick()
        StartApp.turn("+land")
        touch(100f, 100f, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)
        fun showControls() { if (state.controlsVisible().value != true) touch(300f, 100f, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP) }
        val centre = (main.findViewById<LiveCenterControlView>(R.id.centerControl).binding as BaseImageOverlayBinding)
        fun pause(): Int {
            showControls()
            centre.bannerImage.performClick()
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1100))
            return state.positionMs.value!!
        }
        // The thumb stands at the player's place in the stream; the centre's Pause keeps the place, and its Play goes on from it.
        val bar = main.findViewById<LiveViewLand>(R.id.liveViewLand).findViewById<SeekBar>(R.id.seekBar)
        assertEquals(state.positionMs.value, bar.progress)
        var paused = pause()
        centre.bannerImage.performClick()
        runUntil { state.positionMs.value!! > paused }
        assertTrue(state.positionMs.value!! < paused + 5_000)

        // A drag along the seek bar to 60 % lands the player there, and it plays on.
        showControls()
        val at = IntArray(2).also { bar.getLocationInWindow(it) }
        val y = at[1] + bar.height / 2f
        touch(at[0] + bar.paddingLeft + 1f, y, MotionEvent.ACTION_DOWN)
        touch(at[0] + bar.paddingLeft + (bar.width - bar.paddingLeft - bar.paddingRight) * 0.6f, y, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP)
        val target = bar.progress
        assertTrue(target > paused + 60_000)
        runUntil { state.positionMs.value!! > target }
        assertTrue(state.positionMs.value!! < target + 60_000)
        val landed = state.positionMs.value!!
        runUntil { state.positionMs.value!! > landed && bar.progress == state.positionMs.value }

        // Paused again, its +15s (shown while paused) and Play go on 15 s after the place.
        paused = pause()
        assertTrue(paused > landed)
        centre.closeImage.performClick()
        centre.bannerImage.performClick()
        runUntil { state.positionMs.value!! > paused + 15_000 }
        assertTrue(state.positionMs.value!! < paused + 20_000)
    }

    @Test
    fun theFullScreenCatchUpDaysThatATapReplacesNoLongerFollowTheList() {
        val main = mainScreen()
        StartApp.click(main, R.id.radioTwo)
        val state = liveTab(main)
        waitFor { !state.playUrlLiveData.value.isNullOrEmpty() && !state.dvrListLiveData.value?.dvrs.isNullOrEmpty() }
        giveThePlayerItsDevice(main)
        runUntil { state.playState.value == 3 }
        // Full screen, unlocked, and its catch-up panel.
        all(main.findViewById(R.id.liveViewPort)).last { it is ImageView && it !is ImageButton }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        main.findViewById<View>(R.id.fullscreenIcon).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val land = main.findViewById<LiveViewLand>(R.id.liveViewLand)
        tap(land, "Catch-up")
        fun days() = all(land).filterIsInstance<DvrDayFragment>()
        fun another() = state.dvrListLiveData.value!!.dvrs!!.filterNotNull().first { !it.isCurrent && shown(land, it.name!!) }.name!!
        // A tap on a programme builds the panel's days anew; a tap on another then leaves the replaced days' lists alone.
        val replaced = days()
        tap(land, another())
        assertTrue(days().isNotEmpty() && days().none { it in replaced })
        var refreshed = 0
        for (day in replaced) all(day).filterIsInstance<RecyclerView>().single().adapter!!.registerAdapterDataObserver(
            object : RecyclerView.AdapterDataObserver() { override fun onChanged() { refreshed++ } })
        tap(land, another())
        assertEquals(0, refreshed)
    }

    @Test
    fun fullScreenControlsUnlockAndOpenTheCatchUpPanelAndBackArrowAndBackKeyReturnToPortrait() {
        val main = mainScreen()
        StartApp.click(main, R.id.radioTwo)
        val state = liveTab(main)
        waitFor { !state.playUrlLiveData.value.isNullOrEmpty() && !state.dvrListLiveData.value?.dvrs.isNullOrEmpty() }
        giveThePlayerItsDevice(main)
        runUntil { state.playState.value == 3 }
        // The portrait controls' full-screen button (the last in their bar): full screen shows
        // its own controls, and neither the portrait bar nor the main screen's bottom bar.
        val port = main.findViewById<View>(R.id.liveViewPort)
        all(port).last { it is ImageView && it !is ImageButton }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(true, state.fullscreen.value)
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, main.requestedOrientation)
        val land = main.findViewById<LiveViewLand>(R.id.liveViewLand)
        assertTrue(land.isShown)
        assertFalse(port.isShown)
        assertFalse(main.findViewById<View>(R.id.radioTwo).isShown)
        // Full screen starts locked: the lock button, reading Unlock, unlocks the controls and then reads Lock.
        val lock = main.findViewById<View>(R.id.fullscreenIcon)
        assertTrue(showsArt(lock.background, R.drawable.raw_res_0x7f08009a))
        lock.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(showsArt(lock.background, R.drawable.raw_res_0x7f08009b))
        // The row's play button and the centre's read Pause while it plays; the row's pauses it, and both read Play.
        val row = main.findViewById<ImageButton>(R.id.playButton)
        val centre = (main.findViewById<LiveCenterControlView>(R.id.centerControl).binding as BaseImageOverlayBinding).bannerImage
        assertTrue(showsArt(row.drawable, R.drawable.raw_res_0x7f08013f) && showsArt(centre.drawable, ViewRes.pauseIcon))
        row.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(showsArt(row.drawable, R.drawable.raw_res_0x7f080120) && showsArt(centre.drawable, ViewRes.playIcon))
        tap(land, "Catch-up")
        assertTrue(main.findViewById<View>(R.id.muteContainer).isShown)
        assertTrue(shown(land, state.dvrListLiveData.value!!.dvrs!![0]!!.name!!))

        // The player's back arrow (top left) returns to portrait, with the portrait bar and the bottom bar.
        all(port.parent as View).first { it is ImageView && it.isShown && it.hasOnClickListeners() && it.parent == port.parent }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(false, state.fullscreen.value)
        assertTrue(port.isShown)
        assertFalse(land.isShown)
        assertTrue(main.findViewById<View>(R.id.radioTwo).isShown)

        // In full screen again, the device's Back key returns to portrait too, and the app stays.
        all(port).last { it is ImageView && it !is ImageButton }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, main.requestedOrientation)
        main.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        main.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(main.isFinishing)
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, main.requestedOrientation)
        assertTrue(port.isShown && main.findViewById<View>(R.id.radioTwo).isShown)
    }
}
