package com.drabevel.module_detail

import android.content.ComponentName
import android.media.MediaFormat
import android.os.Looper
import android.view.View
import app.auth.UserSession
import app.binding.PasswordLoginBinding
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
import org.robolectric.shadows.MediaCodecInfoBuilder
import org.robolectric.shadows.ShadowMediaCodec
import org.robolectric.shadows.ShadowMediaCodecList

/** The detail page's player: an episode gets its play URL and plays, and a gated one shows its prompt. */
@RunWith(RobolectricTestRunner::class)
class PlaybackTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() = SignInTest.startServer()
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
        NavigationRouter.jumpToPage(app, BaseTarget(mTargetType = "series", mTarget = InnerTarget(mRootId = rootId, mSeriesId = seriesId, mEpisodeId = episodeId)))
        runUntil { shadowOf(app).peekNextStartedActivity() != null }
        val intent = shadowOf(app).nextStartedActivity
        // The system's side of the binding to the page's notification service.
        val service = Robolectric.buildService(KillNotificationsService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, KillNotificationsService::class.java), service.onBind(null))
        val page = Robolectric.buildActivity(DetailActivity::class.java, intent).setup().get()
        return (page.binding as DetailActivityBinding).vodView
    }

    @Test
    fun episodePlaysAndItsPositionIsStored() {
        // The device's side: an MP3 decoder for the stand-in server's audio segments.
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("test.mp3.decoder").setIsEncoder(false)
            .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
                .setMediaFormat(MediaFormat.createAudioFormat("audio/mpeg", 44100, 2)).build()).build())
        ShadowMediaCodec.addDecoder("audio/mpeg", ShadowMediaCodec.CodecConfig(4096, 4096) { input, output ->
            output.put(ByteArray(minOf(input.remaining(), output.remaining())))
            input.position(input.limit())
        })
        SignInTest.register("5551240001", "secret1")
        val login = SignInTest.open(PasswordLoginActivity::class.java)
        val form = login.binding as PasswordLoginBinding
        form.accountInput.setText("5551240001")
        form.passwordInput.setText("secret1")
        form.sendCodeButton.performClick()
        runUntil { UserSession.isLoggedIn() }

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

    private fun server(path: String) = SignInTest.server.baseUrl() + path
}
