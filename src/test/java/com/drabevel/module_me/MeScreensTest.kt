package com.drabevel.module_me

import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.detail.api.ApiClient
import app.me.request.MeRepository
import app.auth.UserSession
import app.binding2.HomeBindingBase
import app.databinding.DetailActivityBinding
import app.util2.PrefStore
import com.alibaba.android.arouter.launcher.ARouter
import com.drabevel.common.network.BaseUrls
import com.drabevel.common.network.ErrorResponse
import com.drabevel.common.network.HXDataCallback
import com.drabevel.common.ui.webview.SimpleWebActivity
import com.drabevel.common.widget.dialog.MessageDialog
import com.drabevel.lib_ucenter.SignInTest
import com.drabevel.lib_ucenter.SignInTest.Companion.open
import com.drabevel.lib_ucenter.SignInTest.Companion.waitFor
import com.drabevel.lib_ucenter.page.PointFragment
import com.drabevel.lib_ucenter.page.task.VideoTaskActivity
import com.drabevel.module_detail.PlaybackTest
import com.drabevel.module_detail.media.session.KillNotificationsService
import com.drabevel.module_detail.page.DetailActivity
import com.drabevel.module_me.module.MeActivity
import com.drabevel.module_me.page.favorite.FavoriteActivity
import com.drabevel.module_me.page.history.RecentActivity
import com.drabevel.module_me.page.inputcode.InputCodeActivity
import com.drabevel.module_me.page.message.MessageActivity
import com.drabevel.module_me.page.setting.language.ChangeLanguageActivity
import com.drabevel.module_me.page.vip.VIPActivity
import com.drabevel.phone.R
import com.drabevel.phone.page.HXSplashActivity
import java.time.Duration
import java.util.Locale
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.ResponseBody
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import ui.dialog.ConfirmDialog

/** The Me tab and its screens against the stand-in server, signed in as a new user. */
@RunWith(RobolectricTestRunner::class)
class MeScreensTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() = SignInTest.startServer()
    }

    private fun signIn(loginName: String) = SignInTest.signInThroughPasswordPage(loginName)

    private val ignored = object : HXDataCallback<ResponseBody> {
        override fun onSuccess(data: ResponseBody?) {}
        override fun onFailed(response: ErrorResponse) {}
    }

    /** Edit, select all, delete and confirm, as the user does on the history and favourites pages. */
    private fun deleteAll(page: android.app.Activity, edit: Int, selectAll: Int, delete: Int) {
        page.findViewById<View>(edit).performClick()
        page.findViewById<View>(selectAll).performClick()
        page.findViewById<View>(delete).performClick()
        val dialog = ShadowDialog.getLatestDialog() as MessageDialog
        dialog.findViewById<View>(app.res4.ViewIds.positiveButton).performClick()
    }

    private fun <T : View> lists(view: View, type: Class<T>): List<T> = when {
        type.isInstance(view) -> listOf(type.cast(view))
        view is ViewGroup -> (0 until view.childCount).flatMap { lists(view.getChildAt(it), type) }
        else -> emptyList()
    }

    @Test
    fun meTabShowsTheSignedInUser() {
        signIn("5551240001")
        val me = open(MeActivity::class.java)
        val fragment = me.supportFragmentManager.fragments.first { it is MeFragment } as MeFragment
        val nickname = (fragment.getBinding() as HomeBindingBase).nickname
        waitFor { nickname.text.toString() == "Tester" }
        assertEquals(View.VISIBLE, nickname.visibility)
    }

    @Test
    fun aVideoTasksPointsAppearOnTheMeTab() {
        val app = RuntimeEnvironment.getApplication()
        // Host glue: the router starts pages on the application it was set up with.
        Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext")
            .apply { isAccessible = true }.set(null, app)
        // The device's side: an MP3 decoder, and the system's half of the player's service binding.
        PlaybackTest.addMp3Decoder()
        val service = Robolectric.buildService(KillNotificationsService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, KillNotificationsService::class.java), service.onBind(null))
        signIn("5551240004")
        // The task link opens the group's task page; its third tile is Paper Kites.
        val params = "{\"group_id\":\"mg1\",\"description\":\"Watch three series\",\"progress\":\"0\",\"progress_max\":\"3\"}"
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.videoportal.example/specificMissions")).putExtra("params", params)
        Robolectric.buildActivity(HXSplashActivity::class.java, link).setup()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        val tasks = Robolectric.buildActivity(VideoTaskActivity::class.java, shadowOf(app).nextStartedActivity).setup().visible().get()
        val list = tasks.findViewById<RecyclerView>(R.id.taskRecycler)
        waitFor { list.findViewHolderForAdapterPosition(2) != null }
        list.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        waitFor { shadowOf(app).peekNextStartedActivity() != null }
        val detail = Robolectric.buildActivity(DetailActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        val vod = (detail.get().binding as DetailActivityBinding).vodView
        assertTrue((1..300).any { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(20); vod.state.isPlaying.value == true })
        // The task's ten minutes of watching: its timer ends and the server credits the task.
        repeat(61) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10)) }
        detail.pause().stop().destroy()
        repeat(40) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idle() } // the server's answer to the task's end
        val me = open(MeActivity::class.java)
        val fragment = me.supportFragmentManager.fragments.first { it is MeFragment } as MeFragment
        val points = (fragment.getBinding() as HomeBindingBase).pointsText
        waitFor { points.text.toString() == "50" }
    }

    @Test
    fun pointsPageOpensThePointsServersPage() {
        // Host glue: the router starts pages on the application it was set up with.
        Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext")
            .apply { isAccessible = true }.set(null, RuntimeEnvironment.getApplication())
        signIn("5551240005")
        val me = open(MeActivity::class.java)
        me.findViewById<View>(R.id.rewards).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val page = open(SimpleWebActivity::class.java, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
        val web = lists(page.window.decorView, WebView::class.java).single()
        // The points index loads first; once it has finished, the page asked for.
        assertEquals(BaseUrls.getPointBaseUrl() + "points", shadowOf(web).lastLoadedUrl)
        shadowOf(web).webViewClient.onPageFinished(web, shadowOf(web).lastLoadedUrl)
        val url = BaseUrls.getPointBaseUrl() + "redemption"
        assertEquals(url, shadowOf(web).lastLoadedUrl)
        assertEquals(200, OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { it.code })
        // The page's script calls onLoad; the fragment answers with init() and the user's token.
        page.supportFragmentManager.fragments.filterIsInstance<PointFragment>().single().onLoad("")
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(shadowOf(web).lastLoadedUrl.startsWith("javascript:init({accessToken:'Bearer ${UserSession.getToken()}'"))
    }

    @Test
    fun vipPageListsThePlanAndAPurchaseEndsUnpaid() {
        signIn("5551240002")
        val screen = Robolectric.buildActivity(VIPActivity::class.java).setup()
        val vip = screen.get().findViewById<View>(R.id.new_sub_layout)
        val title = vip.findViewById<TextView>(R.id.newSubTitle)
        waitFor { title.text.contains("VIP Monthly") }
        vip.findViewById<View>(R.id.newSubCheck).performClick()
        vip.findViewById<View>(R.id.newSubDivider).performClick()
        // The store stand-in answers unpaid: the order the server was told of ends failed, the user is no VIP.
        waitFor { SignInTest.server.orderStatus("5551240002", "vip_monthly") == "failed" }
        assertFalse(UserSession.isVip())
        assertEquals("", PrefStore.getString("purchaseToken").orEmpty())
        screen.pause().stop().destroy()
    }

    @Test
    fun messagesListTheSystemMessages() {
        signIn("5551240003")
        val page = open(MessageActivity::class.java)
        waitFor { lists(page.window.decorView, RecyclerView::class.java).any { (it.adapter?.itemCount ?: 0) >= 3 } }
    }

    @Test
    fun languageChangeAppliesAndRestarts() {
        val page = open(ChangeLanguageActivity::class.java)
        page.findViewById<View>(R.id.change_language_view_zh).performClick()
        (ShadowDialog.getLatestDialog() as ConfirmDialog).confirmButton.performClick()
        assertEquals("zh", PrefStore.getString("language"))
        assertEquals(Locale.SIMPLIFIED_CHINESE, RuntimeEnvironment.getApplication().resources.configuration.locales[0])
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(HXSplashActivity::class.java.name, started.component?.className)
    }

    @Test
    fun historyListsAWatchedSeriesAndDeletesIt() {
        signIn("5551240006")
        ApiClient.addPlayHistory("2", "s01", "Harbour Lights", "e0101", "Harbour Lights: part 1", "EP1", 30, 600, ignored)
        waitFor { SignInTest.server.savedSeries("5551240006", true) == setOf("s01") }
        val page = open(RecentActivity::class.java)
        waitFor { page.adapter!!.data.any { it?.seriesId == "s01" } }
        deleteAll(page, R.id.edit, R.id.select_all, R.id.delete)
        waitFor { SignInTest.server.savedSeries("5551240006", true).isEmpty() }
    }

    @Test
    fun favouritesListAFollowedSeriesAndDeleteIt() {
        signIn("5551240007")
        MeRepository.addFavorite("2", "s01", "Harbour Lights", ignored)
        waitFor { SignInTest.server.savedSeries("5551240007", false) == setOf("s01") }
        val page = open(FavoriteActivity::class.java)
        waitFor { lists(page.window.decorView, RecyclerView::class.java).any { (it.adapter?.itemCount ?: 0) >= 1 } }
        deleteAll(page, R.id.tv_edit, R.id.tv_select_all, R.id.tv_delete)
        waitFor { SignInTest.server.savedSeries("5551240007", false).isEmpty() }
    }

    @Test
    fun openingAMessageMarksItRead() {
        signIn("5551240008")
        assertEquals(1, SignInTest.server.unreadUserMessages("5551240008"))
        val page = open(MessageActivity::class.java)
        var row: View? = null
        waitFor {
            row = lists(page.window.decorView, RecyclerView::class.java).firstNotNullOfOrNull { it.findViewById<View>(R.id.rl_message_item) }
            row != null
        }
        row!!.performClick()
        waitFor { SignInTest.server.unreadUserMessages("5551240008") == 0 }
    }

    @Test
    fun aWrongEventCodeIsRefusedAndARightOneAccepted() {
        signIn("5551240009")
        val page = open(InputCodeActivity::class.java)
        val input = page.findViewById<EditText>(R.id.tv_content)
        input.setText("NOSUCHCODE")
        page.findViewById<View>(R.id.tv_submit).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == page.getString(R.string.me_err_default) }
        input.setText("WELCOME2024")
        page.findViewById<View>(R.id.tv_submit).performClick()
        waitFor { SignInTest.server.joinedCampaigns("5551240009") == setOf("WELCOME2024") }
        waitFor { input.text.isEmpty() }
    }
}
