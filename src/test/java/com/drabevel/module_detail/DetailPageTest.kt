package com.drabevel.module_detail

import android.content.ComponentName
import android.content.Intent
import android.media.MediaFormat
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.databinding.DetailActivityBinding
import app.databinding.VodPlayerBinding
import app.databinding.VodPortBindingBase
import app.detail.api.ApiClient
import app.detail.viewmodel.DetailViewModel
import com.drabevel.common.network.ErrorResponse
import com.drabevel.common.network.HXDataCallback
import com.drabevel.lib_ucenter.SignInTest
import com.drabevel.lib_ucenter.SignInTest.Companion.waitFor
import com.drabevel.module_detail.media.session.KillNotificationsService
import com.drabevel.module_detail.page.DetailActivity
import com.drabevel.module_epg.page.EPGActivity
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
import org.robolectric.shadows.MediaCodecInfoBuilder
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaCodec
import org.robolectric.shadows.ShadowMediaCodecList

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
            val main = Robolectric.buildActivity(EPGActivity::class.java).setup().visible()
            pages.add(main)
            tap(main.get().window.decorView, series)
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
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun state(page: DetailActivity) = ViewModelProvider(page)[DetailViewModel::class.java]

    @Test
    fun seriesCardOpensDetailWithTitleAndEpisodes() {
        val page = openFromHome("Harbour Lights", pages)
        val root = page.window.decorView
        waitFor { step(); listOf("Harbour Lights", "EP1", "EP4").all { findText(root, it) != null } }
    }

    @Test
    fun secondEpisodeChosenFromThePopupBecomesCurrent() {
        val page = openFromHome("Harbour Lights", pages)
        val state = state(page)
        waitFor { step(); state.episodeCode.value == "e0101" }

        // The button beside "All 4 episodes" opens the chooser; its second episode is tapped.
        tap(page.window.decorView, "›")
        val chooser = page.findViewById<View>(R.id.recyclerView) as RecyclerView
        waitFor { step(); chooser.isShown && chooser.findViewHolderForAdapterPosition(1) != null }
        chooser.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals("e0102", state.episodeCode.value)
        // The page switches to it: the list marks it as the current episode instead of the first.
        val episodes = state.episodeList.value!!.episodes!!
        waitFor { step(); episodes[1].isCurrent && !episodes[0].isCurrent }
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
        tap(page.window.decorView, page.getString(R.string.share))
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.share_more).performClick()
        val chooser = shadowOf(page).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.contains("/play/s01?ep=e0101"))
    }

    /** The device's side: an MP3 decoder for the stand-in server's audio, so the episode plays. */
    private fun addMp3Decoder() {
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("test.mp3.decoder").setIsEncoder(false)
            .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
                .setMediaFormat(MediaFormat.createAudioFormat("audio/mpeg", 44100, 2)).build()).build())
        ShadowMediaCodec.addDecoder("audio/mpeg", ShadowMediaCodec.CodecConfig(4096, 4096) { input, output ->
            output.put(ByteArray(minOf(input.remaining(), output.remaining())))
            input.position(input.limit())
        })
    }

    private fun passSeconds(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    @Test
    fun playerControlsShowOnATapAndHideAgainAlsoAfterFullScreen() {
        SignInTest.signInThroughPasswordPage("5551239002")
        addMp3Decoder()
        val page = openFromHome("Harbour Lights", pages)
        val vod = (page.binding as DetailActivityBinding).vodView
        val player = vod.binding as VodPlayerBinding
        waitFor { step(); vod.state.isPlaying.value == true }
        // The controls and their seek bar hide five seconds after the page opens; a tap on the
        // player shows them, and they hide again.
        passSeconds(6)
        assertEquals(View.GONE, player.portView.visibility)
        vod.performClick()
        assertTrue(player.portView.isShown && player.controlsLayout.isShown)
        passSeconds(6)
        assertEquals(View.GONE, player.controlsLayout.visibility)

        // Full screen hides them; Back shows them again, and a tap later still does.
        vod.performClick()
        (player.portView.binding as VodPortBindingBase).imageCover.performClick()
        assertEquals(View.GONE, player.controlsLayout.visibility)
        passSeconds(6)
        page.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        assertTrue(player.portView.isShown && player.controlsLayout.isShown)
        passSeconds(6)
        assertEquals(View.GONE, player.portView.visibility)
        vod.performClick()
        assertTrue(player.portView.isShown && player.controlsLayout.isShown)
    }

    private fun <T> answer(onAnswer: (T?) -> Unit) = object : HXDataCallback<T> {
        override fun onSuccess(data: T?) = onAnswer(data)
        override fun onFailed(errorResponse: ErrorResponse) = throw AssertionError(errorResponse.message)
    }
}
