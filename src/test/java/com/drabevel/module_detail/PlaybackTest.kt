package com.drabevel.module_detail

import android.content.ComponentName
import android.media.MediaFormat
import android.os.Looper
import android.view.View
import app.auth.UserSession
import app.binding.PasswordLoginBinding
import app.databinding.AbstractLinearTextBinding
import app.databinding.DetailActivityBinding
import app.databinding.VodPlayerBinding
import app.detail.api.ApiClient
import app.intent.NavigationRouter
import com.drabevel.common.bean.BaseTarget
import com.drabevel.common.bean.InnerTarget
import com.drabevel.common.network.ErrorResponse
import com.drabevel.common.network.HXDataCallback
import com.drabevel.lib_ucenter.SignInTest
import com.drabevel.lib_ucenter.page.PasswordLoginActivity
import com.drabevel.module_detail.bean.PlayPositionBean
import com.drabevel.module_detail.media.HXVODView
import com.drabevel.module_detail.media.session.KillNotificationsService
import com.drabevel.module_detail.page.DetailActivity
import com.drabevel.phone.R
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.MediaCodecInfoBuilder
import org.robolectric.shadows.ShadowMediaCodec
import org.robolectric.shadows.ShadowMediaCodecList

/** The detail page's player: an episode gets its play URL and plays, and a gated one shows its prompt and route. */
@RunWith(RobolectricTestRunner::class)
class PlaybackTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() = SignInTest.startServer()

        /** The device's side: an MP3 decoder for the stand-in server's audio segments. */
        @JvmStatic
        fun addMp3Decoder() {
            ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("test.mp3.decoder").setIsEncoder(false)
                .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
                    .setMediaFormat(MediaFormat.createAudioFormat("audio/mpeg", 44100, 2)).build()).build())
            ShadowMediaCodec.addDecoder("audio/mpeg", ShadowMediaCodec.CodecConfig(4096, 4096) { input, output ->
                output.put(ByteArray(minOf(input.remaining(), output.remaining())))
                input.position(input.limit())
            })
        }
    }

    /**
     * Host glue: ARouter is set up once per JVM and starts the pages of a route without a context
     * on the Application it was set up with, which Robolectric replaces for each test.
     */
    @Before
    fun pointRouterAtThisApp() {
        Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext")
            .apply { isAccessible = true }.set(null, RuntimeEnvironment.getApplication())
    }

    /** Runs the main thread and the clock until the condition holds, while the network and the player work. */
    private fun runUntil(condition: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (condition()) return
            Thread.sleep(20)
        }
        throw AssertionError("condition not met")
    }

    /** Opens a series (at an episode) as a card on Home does; returns the page's player view. */
    private fun openDetail(rootId: String, seriesId: String, episodeId: String? = null): HXVODView {
        val app = RuntimeEnvironment.getApplication()
        startedPages()
        NavigationRouter.jumpToPage(app, BaseTarget(mTargetType = "series", mTarget = InnerTarget(mRootId = rootId, mSeriesId = seriesId, mEpisodeId = episodeId)))
        runUntil { shadowOf(app).peekNextStartedActivity() != null }
        val intent = shadowOf(app).nextStartedActivity
        // The system's side of the binding to the page's notification service.
        val service = Robolectric.buildService(KillNotificationsService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, KillNotificationsService::class.java), service.onBind(null))
        val page = Robolectric.buildActivity(DetailActivity::class.java, intent).setup()
        pages.add(page)
        return (page.get().binding as DetailActivityBinding).vodView
    }

    /** The pages started since the last call (their class names). */
    private fun startedPages() = generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
        .map { it.component?.className }.toList()

    private val pages = mutableListOf<ActivityController<DetailActivity>>()

    /** Leaves the pages, as the user does, so no answer for them starts a player in the next test. */
    @After
    fun leavePages() {
        pages.forEach { it.pause().stop().destroy() }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Signs a new account in on the password page, as the viewer does. */
    private fun signIn(loginName: String) {
        SignInTest.register(loginName, "secret1")
        val form = SignInTest.open(PasswordLoginActivity::class.java).binding as PasswordLoginBinding
        form.accountInput.setText(loginName)
        form.passwordInput.setText("secret1")
        form.sendCodeButton.performClick()
        runUntil { UserSession.isLoggedIn() }
    }

    @Test
    fun episodePlaysAndItsPositionIsStored() {
        addMp3Decoder()
        signIn("5551240001")

        val vod = openDetail("2", "s01")
        runUntil { vod.state.isPlaying.value == true && (vod.mPlayer?.getCurrentPosition() ?: 0) > 0 }
        // A signed-in viewer without VIP who chose no rate gets the 720p source.
        assertEquals(server("media/vod/e0101/v720.m3u8"), vod.state.playUrlLive.value)

        // Another source chosen in the rate panel (as RateSelectView.selectRate sets it) plays on
        // from where the viewer was.
        runUntil { (vod.mPlayer?.getCurrentPosition() ?: 0) >= 2000 }
        val option = vod.state.playModel.urlOptionsLiveData.value!!.first { it.height == 360 }
        vod.state.playUrl.value = option.url
        assertFalse(vod.mPlayer!!.isInPlaybackState())
        runUntil { vod.mPlayer!!.isInPlaybackState() }
        assertTrue(vod.mPlayer!!.getCurrentPosition() >= 2000)

        var stored: List<PlayPositionBean>? = null
        runUntil {
            ApiClient.getPlayPositions("s01", object : HXDataCallback<List<PlayPositionBean>> {
                override fun onSuccess(data: List<PlayPositionBean>?) { stored = data }
                override fun onFailed(errorResponse: ErrorResponse) {}
            }, "PlaybackTest")
            stored?.any { it.episodeId == "e0101" } == true
        }
    }

    @Test
    fun signInEpisodeShowsItsPromptAndRoute() {
        UserSession.setLoginState(false)
        val vod = openDetail("5", "o04", "q0403")
        val player = vod.binding as VodPlayerBinding
        runUntil { player.errorView.visibility == View.VISIBLE }
        assertEquals(101402, vod.state.errorResponse.value?.code)
        assertEquals(View.VISIBLE, player.errorView.findViewById<View>(R.id.playerNetworkLayout).visibility)

        player.errorView.findViewById<View>(R.id.playerErrorAction).performClick()
        val app = RuntimeEnvironment.getApplication()
        runUntil { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals("com.drabevel.lib_ucenter.page.EmailLoginActivity", shadowOf(app).nextStartedActivity.component?.className)
    }

    @Test
    fun vipEpisodeEndsItsPreviewWithTheVipPromptAndRoute() {
        addMp3Decoder()
        signIn("5551240002")
        // The second episode of s02 is for VIP: a viewer without VIP gets its free 120 s.
        val vod = openDetail("2", "s02", "e0202")
        runUntil { vod.state.isPlaying.value == true }
        assertEquals(101403, vod.state.playModel.errorCode)

        // The viewer drags the port view's seek bar (seconds) near the end of the free part.
        vod.state.playbackListener.value = 117
        val prompt = (vod.binding as VodPlayerBinding).freeWatchView
        runUntil { prompt.visibility == View.VISIBLE }
        assertFalse(vod.state.isPlaying.value == true)
        val button = (prompt.binding as AbstractLinearTextBinding).titleText
        assertEquals(prompt.resources.getString(R.string.vip_title), button.text.toString())

        button.performClick()
        runUntil { "com.drabevel.module_me.page.vip.VIPActivity" in startedPages() }
    }

    private fun server(path: String) = SignInTest.server.baseUrl() + path
}
