package com.drabevel.module_detail

import android.content.ComponentName
import android.graphics.Rect
import android.os.SystemClock
import android.view.MotionEvent
import android.webkit.WebView
import android.widget.SeekBar
import app.auth.UserSession
import app.databinding.AbstractLinearTextBinding
import app.databinding.AbstractVodCenterControlBinding
import app.databinding.CastBaseBinding
import app.databinding.DetailActivityBinding
import app.databinding.VodLandBinding
import app.databinding.VodPlayerBinding
import app.databinding.VodPortBindingBase
import com.drabevel.module_detail.media.DramaEpisodeView
import com.drabevel.module_detail.media.PlaybackSpeedView
import com.drabevel.module_detail.media.RateSelectView
import com.drabevel.module_detail.media.SubtitleListView
import com.drabevel.module_detail.media.VODCenterControlView
import com.drabevel.module_detail.media.VarietyEpisodeView
import org.junit.Assert.assertFalse
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.detail.api.ApiClient
import app.detail.viewmodel.DetailViewModel
import app.share2.ShareDialog
import com.drabevel.common.network.ErrorResponse
import com.drabevel.common.network.HXDataCallback
import com.drabevel.lib_ucenter.SignInTest
import com.drabevel.lib_ucenter.SignInTest.Companion.waitFor
import com.drabevel.module_detail.media.session.KillNotificationsService
import com.drabevel.module_detail.page.DetailActivity
import com.drabevel.phone.R
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/**
 * The series detail page, opened as a viewer opens it: a tap on a series card on the main screen's
 * Home tab, against the stand-in server. The series, its episodes, the episode chooser, like,
 * follow and share are used through the views a viewer taps.
 */
@RunWith(RobolectricTestRunner::class)
class DetailPageTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() = SignInTest.startServer()

        /** The shown text view with this text, or null. */
        fun findText(view: View, text: String): View? = when {
            view is TextView && view.isShown && view.text.toString() == text -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findText(view.getChildAt(it), text) }
            else -> null
        }

        /** Taps the view that shows the text, as a finger does: its nearest clickable holder. */
        fun tap(root: View, text: String) {
            var view: View? = null
            waitFor { step(); view = findText(root, text); view != null }
            while (!view!!.isClickable) view = view!!.parent as View
            view!!.performClick()
            step()
        }

        /** Lets the main thread's clock and the network move on a little. */
        fun step() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

        /** The main screen, as the launcher opens it, and the detail page a tap on a series card opens. */
        fun openFromHome(series: String, pages: MutableList<ActivityController<*>>): DetailActivity {
            val app = RuntimeEnvironment.getApplication()
            // The system's side of the binding to the page's notification service.
            val service = Robolectric.buildService(KillNotificationsService::class.java).create().get()
            shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, KillNotificationsService::class.java), service.onBind(null))
            val main = com.drabevel.module_live.LiveTabTest.mainScreen()
            tap(main.window.decorView, series)
            val intent = shadowOf(app).nextStartedActivity
            assertEquals(DetailActivity::class.java.name, intent.component?.className)
            val page = Robolectric.buildActivity(DetailActivity::class.java, intent).setup().visible()
            pages.add(page)
            return page.get()
        }
    }

    private val pages = mutableListOf<ActivityController<*>>()

    /** Leaves the pages, as the user does, so no answer for them arrives in the next test. */
    @After
    fun leavePages() {
        pages.reversed().forEach { it.pause().stop().destroy() }
        com.drabevel.phone.StartApp.closeAll()
    }

    private fun state(page: DetailActivity) = ViewModelProvider(page)[DetailViewModel::class.java]

    @Test
    fun seriesCardOpensDetailWithTitleAndEpisodes() {
        val page = openFromHome("Harbour Lights", pages)
        val root = page.window.decorView
        waitFor { step(); listOf("Harbour Lights", "EP1", "EP4").all { findText(root, it) != null } }
        // The cast panel's title field is its title view, where the cast device's name is written.
        val cast = ((page.binding as DetailActivityBinding).vodView.binding as VodPlayerBinding).castView.binding as CastBaseBinding
        assertEquals(R.id.castTitleText, cast.titleText.id)
    }

    @Test
    fun statusBarIconsStayLightOverTheDarkPage() {
        val page = openFromHome("Harbour Lights", pages)
        // The page asks for light icons over its dark top, so the window keeps no light-status-bar (dark icons) flag.
        assertEquals(0, page.window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
    }

    @Test
    fun secondEpisodeChosenFromThePopupBecomesCurrent() {
        val page = openFromHome("Harbour Lights", pages)
        val state = state(page)
        waitFor { step(); state.episodeCode.value == "e0101" }

        // The button beside "All 4 episodes" opens the chooser; its second episode is tapped.
        tap(page.window.decorView, "›")
        val chooser = page.findViewById<RecyclerView>(R.id.recyclerView)
        waitFor { step(); chooser.isShown && chooser.findViewHolderForAdapterPosition(1) != null }
        chooser.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals("e0102", state.episodeCode.value)
        // The page switches to it: the list marks it as the current episode instead of the first.
        val episodes = state.episodeList.value!!.episodes!!
        waitFor { step(); episodes[1].isCurrent && !episodes[0].isCurrent }
    }

    @Test
    fun episodeChosenWhilePlayingIsWhereTheChooserJumpsOnPause() {
        val page = openFromHome("Harbour Lights", pages)
        val player = (page.binding as DetailActivityBinding).vodView
        waitFor { step(); player.state.isPlaying.value == true }
        // While EP1 plays the viewer picks EP3 in the page's list; then pauses.
        tap(page.window.decorView, "EP3")
        waitFor { step(); player.state.playUrlLive.value?.contains("e0103") == true && player.state.isPlaying.value == true && (player.mPlayer?.getCurrentPosition() ?: 0) > 0 }
        (player.binding as VodPlayerBinding).portView.binding.let { it as VodPortBindingBase }.buttonPlay.performClick()
        waitFor { step(); player.state.isPlaying.value == false }
        // The chooser's jump on pause goes to the playing episode, the third.
        val chooser = (page.binding as DetailActivityBinding).episodeListView
        assertEquals(2, chooser.javaClass.getDeclaredField("autoScrollPosition").apply { isAccessible = true }.getInt(chooser))
    }

    @Test
    fun likeAndFollowReachTheServer() {
        SignInTest.signInThroughPasswordPage("5551239001")

        val page = openFromHome("Harbour Lights", pages)
        val state = state(page)
        // The like and follow states are asked for half a second after the ids arrive.
        waitFor { step(); state.likeModel.likeStatus.value == true && state.followModel.followResult.value == true }
        val root = page.window.decorView
        tap(root, "0")
        tap(root, "Follow")
        waitFor { step(); state.likeModel.likeAdded.value == true && state.followModel.followState.value == true }
        assertTrue(findText(root, "Following") != null)

        var liked: Boolean? = null
        var follows: Int? = null
        ApiClient.getLikeCount("2", "s01", "e0101", answer { liked = it?.firstOrNull()?.seriesLikeCounts?.firstOrNull()?.episodeLikeCounts?.firstOrNull()?.isLike }, "test")
        ApiClient.getFollowState("s01", answer { follows = it?.total }, "test")
        waitFor { liked != null && follows != null }
        assertEquals(true, liked)
        assertEquals(1, follows)
    }

    @Test
    fun shareButtonSharesTheEpisodeLink() {
        val page = openFromHome("Harbour Lights", pages)
        val state = state(page)
        waitFor { step(); state.seriesDetail.value != null && state.episodeCode.value == "e0101" }
        // The share panel, not the main screen's upgrade dialog, which may be shown after it.
        fun sharePanel(): android.app.Dialog {
            tap(page.window.decorView, page.getString(R.string.share))
            return ShadowDialog.getShownDialogs().single { it is ShareDialog && it.isShowing }
        }
        sharePanel().findViewById<View>(R.id.share_more).performClick()
        val chooser = shadowOf(page).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.contains("/play/s01?ep=e0101"))

        // Facebook shares through the served Facebook SDK, which opens its share screen with the link
        // (no Facebook app is installed here). The device's part: the manifest's INTERNET permission, granted at install.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.INTERNET)
        sharePanel().findViewById<View>(R.id.share_facebook).performClick()
        val facebook = shadowOf(page).nextStartedActivity
        assertEquals(com.facebook.FacebookActivity::class.java.name, facebook.component?.className)
        assertTrue(facebook.extras.toString(), facebook.extras.toString().contains("/play/s01?ep=e0101"))
        pages.add(Robolectric.buildActivity(com.facebook.FacebookActivity::class.java, facebook).setup().visible())
    }

    private fun <T> answer(onAnswer: (T?) -> Unit) = object : HXDataCallback<T> {
        override fun onSuccess(data: T?) = onAnswer(data)
        override fun onFailed(errorResponse: ErrorResponse) = throw AssertionError(errorResponse.message)
    }

    @Test
    fun commentOpenerAtThePageBottomOpensTheCommentPage() {
        val page = openFromHome("Harbour Lights", pages)
        waitFor { step(); state(page).episodeCode.value == "e0101" }
        tap(page.window.decorView, page.getString(R.string.comment_opener))
        // The comment panel slides in over the page and loads the server's comment page.
        val list = page.findViewById<ViewGroup>(R.id.comment_show_view)
        waitFor { step(); page.findViewById<View>(R.id.recycler_layout).isShown && list.childCount > 0 }
        assertEquals(SignInTest.server.baseUrl() + "comment", shadowOf(list.getChildAt(0) as WebView).lastLoadedUrl)
        // Its close reads "Close".
        assertTrue(com.drabevel.module_live.LiveTabTest.showsArt(page.findViewById<android.widget.ImageView>(R.id.comment_close).drawable, R.drawable.original_close))
    }

    @Test
    fun previewPromptIsReadableAndLeavesTheBackButtonFree() {
        com.drabevel.phone.DFPlayDefinitionTest.addMp3Decoder()
        UserSession.setLoginState(false)
        val page = openFromHome("Glass Orchard", pages)
        val player = (page.binding as DetailActivityBinding).vodView
        // Its third episode needs a signed-in viewer: a signed-out one gets 120 s, and drags past them.
        tap(page.window.decorView, "EP3")
        waitFor { step(); player.state.playModel.errorCode == 101402 && player.state.playUrlLive.value?.endsWith("limit=120") == true }
        waitFor { step(); player.mPlayer?.isInPlaybackState() == true && player.mPlayer!!.getCurrentPosition() > 0 }
        val bar = player.findViewById<SeekBar>(R.id.seekBar)
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP))
            bar.dispatchTouchEvent(MotionEvent.obtain(time, time, action, bar.width.toFloat() - bar.paddingRight, bar.height / 2f, 0))
        val views = player.binding as VodPlayerBinding
        val prompt = views.freeWatchView.binding as AbstractLinearTextBinding
        waitFor { step(); prompt.titleText.isShown }
        // The time text and the button stand apart, and the title bar's back button still takes a tap.
        assertFalse(Rect.intersects(rectOf(prompt.subtitleText), rectOf(prompt.titleText)))
        val back = rectOf(views.posterImage)
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
            page.window.decorView.dispatchTouchEvent(MotionEvent.obtain(time, time, action, back.exactCenterX(), back.exactCenterY(), 0))
        waitFor { step(); page.isFinishing }
    }

    private fun rectOf(view: View) = IntArray(2).also { view.getLocationInWindow(it) }.let { Rect(it[0], it[1], it[0] + view.width, it[1] + view.height) }

    @Test
    fun landscapeLabelsOpenThePanelsOfWhatTheyShow() {
        com.drabevel.phone.DFPlayDefinitionTest.addMp3Decoder()
        val page = openFromHome("Harbour Lights", pages)
        val player = (page.binding as DetailActivityBinding).vodView
        waitFor { step(); player.state.isPlaying.value == true }
        val views = player.binding as VodPlayerBinding
        (views.portView.binding as VodPortBindingBase).imageCover.performClick()
        val land = views.landView.binding as VodLandBinding
        // Play/pause opens no panel: it pauses the episode, whose position then stays, and shows Play; it plays on and shows Pause.
        fun position() = player.mPlayer?.getCurrentPosition() ?: 0
        fun shows(art: Int) = shadowOf(land.playButton.drawable).createdFromResId == shadowOf(page.getDrawable(art)).createdFromResId
        land.playButton.performClick()
        assertEquals(View.GONE, land.frameLayout.visibility)
        waitFor { step(); player.state.isPlaying.value == false }
        assertTrue(shows(R.drawable.ic_player_play))
        waitFor { val paused = position(); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); position() == paused }
        land.playButton.performClick()
        val resumed = position()
        waitFor { step(); player.state.isPlaying.value == true && position() > resumed }
        assertTrue(shows(R.drawable.ic_player_pause))
        // The centre control pauses too, and then shows -15 s and +15 s: +15 s moves the paused episode on.
        val centreView = views.landView.findViewById<VODCenterControlView>(R.id.landCenterControl)
        val centre = centreView.binding as AbstractVodCenterControlBinding
        assertEquals(View.VISIBLE, centreView.visibility)
        assertEquals(View.GONE, centre.nextIcon.visibility)
        centre.pauseIcon.performClick()
        waitFor { step(); player.state.isPlaying.value == false && centre.nextIcon.visibility == View.VISIBLE }
        val paused = position()
        centre.nextIcon.performClick()
        waitFor { step(); position() > paused + 10_000 }
        // The lock hides the seek row and shows it again; it reads Lock, and Unlock while locked.
        assertTrue(com.drabevel.module_live.LiveTabTest.showsArt(land.thumbnail.background, R.drawable.thumbnail_bg_off))
        land.thumbnail.performClick()
        assertEquals(View.GONE, land.bottomBar.visibility)
        assertTrue(com.drabevel.module_live.LiveTabTest.showsArt(land.thumbnail.background, R.drawable.thumbnail_bg_on))
        land.thumbnail.performClick()
        assertEquals(View.VISIBLE, land.bottomBar.visibility)
        // Each label opens the panel of what it reads; a choice in the speed and subtitle panels closes them.
        for ((label, panel, choice) in listOf(Triple("1.0x", PlaybackSpeedView::class.java, "1.0X"),
                Triple("Subtitles", SubtitleListView::class.java, "en"), Triple("Quality", RateSelectView::class.java, null))) {
            tap(views.landView, label)
            val shown = land.frameLayout.getChildAt(land.frameLayout.childCount - 1)
            assertTrue(panel.isInstance(shown))
            choice?.let { tap(shown, it) }
        }
        // The quality panel stays open: 1080P and 720P carry the "VIP" badge beside them, each word clear of the other.
        val quality = land.frameLayout.getChildAt(land.frameLayout.childCount - 1)
        for (rate in listOf("1080P", "720P")) {
            waitFor { step(); findText(quality, rate) != null }
            val label = findText(quality, rate)!!
            val badge = findText(label.parent as View, "VIP")!!
            assertFalse(Rect.intersects(rectOf(label), rectOf(badge)))
        }
        // The button in the menu row beside them opens the episodes.
        land.lockIcon.performClick()
        val shown = land.frameLayout.getChildAt(land.frameLayout.childCount - 1)
        assertTrue(shown is DramaEpisodeView || shown is VarietyEpisodeView)
    }
}
