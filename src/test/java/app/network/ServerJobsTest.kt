package app.network

import android.os.Looper
import api.EpgRepository
import app.account.AccountManager
import app.auth.UserSession
import app.detail.api.ApiClient
import app.network.call.CallTracker
import app.network.ucenter.UserCenterApi
import com.drabevel.common.bean.PlayUrlBean
import com.drabevel.common.bean.RootBean
import com.drabevel.common.bean.SeriesDetailBean
import com.drabevel.common.bean.SeriesListBean
import com.drabevel.common.network.BaseUrls
import com.drabevel.common.network.ErrorResponse
import com.drabevel.common.network.HXDataCallback
import com.drabevel.lib_ucenter.bean.TokenBean
import com.drabevel.lib_ucenter.bean.UserInfoBean
import com.drabevel.module_detail.bean.EpisodeListBean
import java.net.URL
import okhttp3.ResponseBody
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/**
 * The app's API clients against the server stand-in, started on a free port and set as the
 * app's server (hx.server.url) before the app starts.
 */
@RunWith(RobolectricTestRunner::class)
class ServerJobsTest {
    companion object {
        private const val PHONE = "5550100"
        private lateinit var server: StubServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = StubServer.start(0)
            System.setProperty(BaseUrls.SERVER_PROPERTY, server.baseUrl())
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            System.clearProperty(BaseUrls.SERVER_PROPERTY)
            server.stop()
        }
    }

    private class Answer<T>(var data: T? = null, var error: ErrorResponse? = null, var canceled: Boolean = false)

    /** Starts one call and runs the main looper until its callback has the answer. */
    private fun <T> answer(start: (HXDataCallback<T>) -> Unit): Answer<T> {
        val answer = Answer<T>()
        var done = false
        start(object : HXDataCallback<T> {
            override fun onSuccess(data: T?) {
                answer.data = data
                done = true
            }

            override fun onFailed(response: ErrorResponse) {
                answer.error = response
                done = true
            }

            override fun onCanceled() {
                answer.canceled = true
                done = true
            }
        })
        val deadline = System.currentTimeMillis() + 10_000
        while (!done && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        assertTrue("no answer from the server", done)
        return answer
    }

    private fun signIn(code: () -> String): Answer<TokenBean> {
        // A new code may be asked for a minute after the last one.
        server.advanceClock(61)
        answer<ResponseBody> { UserCenterApi.sendVerificationCode(PHONE, "1", "US", it, "test") }
        return answer {
            UserCenterApi.login(
                loginType = "verification_code", loginName = PHONE, loginVerificationCode = code(),
                countryCode = "1", callback = it
            )
        }
    }

    @Test
    fun rootsAndTheirSeriesLists() {
        val roots = answer<List<RootBean>> { EpgRepository.loadRootList(it) }.data!!
        val drama = roots.first { it.mTemplate == "drama" }
        val list = answer<SeriesListBean> {
            EpgRepository.loadSeriesList(drama.mId, "", 1, 20, dataVersion = "", callback = it)
        }.data!!
        assertTrue(list.mSeries!!.isNotEmpty())
        assertTrue(list.mSeries!!.all { it.mRootId == drama.mId && !it.mName.isNullOrEmpty() })
    }

    @Test
    fun seriesDetailAndPlayUrl() {
        val detail = answer<SeriesDetailBean> { ApiClient.getSeriesDetail("s01", it, "test") }.data!!
        assertEquals("s01", detail.mSeries!!.mId)
        val episodes = answer<EpisodeListBean> { ApiClient.getEpisodeList("s01", it, "test") }.data!!
        val play = answer<PlayUrlBean> {
            ApiClient.getVodPlayUrl(episodeId = episodes.episodes!![0].id!!, callback = it)
        }.data!!
        assertTrue(play.mManifest.startsWith(server.baseUrl()))
        assertTrue(URL(play.mManifest).readText().startsWith("#EXTM3U"))
    }

    @Test
    fun signInByVerifyCode() {
        val token = signIn { server.lastVerifyCode(PHONE) }.data!!
        assertTrue(token.access.getToken().isNotEmpty())
        assertTrue(token.acc_id.isNotEmpty())
    }

    @Test
    fun wrongVerifyCodeIsRefused() {
        val answer = signIn { "000000x" }
        assertEquals(115401, answer.error!!.code)
    }

    @Test
    fun canceledCallReportsCanceled() {
        val answer = answer<List<RootBean>> {
            EpgRepository.loadRootList(it, "page")
            CallTracker.cancelByTag("page")
        }
        assertTrue(answer.canceled)
    }

    @Test
    fun expiredTokenSignsOut() {
        val token = signIn { server.lastVerifyCode(PHONE) }.data!!
        UserSession.saveTokens(token.access.getToken(), token.access.getRefresh())
        UserSession.setLoginState(true)
        server.advanceClock(31L * 24 * 3600)
        val answer = answer<UserInfoBean> { UserCenterApi.getUserInfo(it, "test") }
        assertEquals(104404, answer.error!!.code)
        assertTrue(AccountManager.token().isNullOrEmpty())
        assertTrue(!UserSession.isLoggedIn())
    }
}
