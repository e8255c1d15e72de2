package com.drabevel.module_me

import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import android.app.Activity
import androidx.fragment.app.FragmentActivity
import com.drabevel.module_epg.view.HomeTitleBar
import com.drabevel.phone.StartApp
import app.auth.UserSession
import app.binding2.HomeBindingBase
import app.util2.ActivityStackManager
import app.detail.api.ApiClient
import app.me.request.MeRepository
import app.databinding.DetailActivityBinding
import app.databinding.VodPlayerBinding
import app.databinding.VodPortBindingBase
import app.util2.PrefStore
import app.widgets.LoadMoreAdapter
import com.alibaba.android.arouter.launcher.ARouter
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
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
import com.drabevel.phone.DFPlayDefinitionTest
import com.drabevel.module_live.LiveTabTest.Companion.runUntil
import com.drabevel.module_detail.media.session.KillNotificationsService
import com.drabevel.module_detail.page.DetailActivity
import com.drabevel.module_me.module.MeActivity
import com.drabevel.module_me.page.history.RecentActivity
import com.drabevel.phone.R
import com.drabevel.phone.page.HXSplashActivity
import java.time.Duration
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.ResponseBody
import org.robolectric.Robolectric
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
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

        /** The app from its launcher, on the main screen. */
        fun start(): Activity {
            while (shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity != null) continue
            var main = StartApp.startFromLauncher()
            if (main.findViewById<View>(R.id.iv_top) != null) main = StartApp.click(main, R.id.iv_top)
            // A signed-in start renews the session's tokens first; the splash goes on when they come.
            val app = shadowOf(RuntimeEnvironment.getApplication())
            if (main is HXSplashActivity) waitFor { app.peekNextStartedActivity() != null }.also { main = StartApp.follow(app.nextStartedActivity) }
            return main
        }
    }

    private fun signIn(loginName: String) = SignInTest.signInThroughPasswordPage(loginName)

    /**
     * Host glue: ARouter is set up once per JVM and starts the pages of a route without a context
     * on the Application it was set up with, which Robolectric replaces for each test.
     */
    @Before
    fun pointRouterAtThisApp() {
        StartApp.pointRouterAtThisApp()
        // Likewise the app's list of open screens: a test starts with none, as a new process does.
        (ActivityStackManager::class.java.getDeclaredField("activities").apply { isAccessible = true }.get(null) as MutableList<*>).clear()
    }

    @After
    fun leaveTheApp() = StartApp.closeAll()

    private lateinit var main: Activity

    /** The messages page, from the message button of Home's title bar. */
    private fun messages(): Activity {
        main = start()
        lists(main.window.decorView, HomeTitleBar::class.java).single().titleBinding!!.homeIcon.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return StartApp.follow(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
    }

    /** The app from its launcher, on the Me tab of the main screen. */
    private fun meTab(): HomeBindingBase {
        main = start()
        StartApp.click(main, R.id.radioThree)
        val me = (main as FragmentActivity).supportFragmentManager.fragments.first { it is MeFragment }
        return (me as MeFragment).getBinding() as HomeBindingBase
    }

    /** Taps the view of the Me tab and follows the screens it opens. */
    private fun tap(id: Int): Activity = StartApp.click(main, id)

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
    fun aNewNicknameShowsOnTheMeTab() {
        signIn("5551240012")
        val me = meTab()
        // The page takes the name the session holds, which the Me tab's answer from the server brings.
        waitFor { me.nickname.text.toString() == "Tester" }
        assertTrue(me.nickname.isShown)
        assertFalse(me.loginEntry.isShown)
        // The head icon opens the user info page through the router, which hands the avatar on in its bundle.
        val page = tap(R.id.headIcon)
        val nickname = page.findViewById<EditText>(R.id.edit_nick_name)
        waitFor { nickname.text.toString() == "Tester" }
        nickname.performClick()
        nickname.setText("Harbour Fan")
        nickname.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE)
        waitFor { ShadowToast.getTextOfLatestToast() == page.getString(R.string.nickname_update_success) }
        StartApp.back()
        waitFor { me.nickname.text.toString() == "Harbour Fan" && me.nickname.isShown }
    }

    @Test
    fun aVideoTasksPointsAppearOnTheMeTab() {
        val app = RuntimeEnvironment.getApplication()
        // The device's side: an MP3 decoder, and the system's half of the player's service binding.
        DFPlayDefinitionTest.addMp3Decoder()
        val service = Robolectric.buildService(KillNotificationsService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, KillNotificationsService::class.java), service.onBind(null))
        signIn("5551240004")
        // The task link opens the group's task page; its third tile is Paper Kites.
        val params = "{\"group_id\":\"mg1\",\"description\":\"Watch three series\",\"progress\":\"0\",\"progress_max\":\"3\"}"
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.videoportal.example/specificMissions")).putExtra("params", params)
        link.component = app.packageManager.resolveActivity(link, 0)!!.activityInfo.let { ComponentName(it.packageName, it.name) }
        while (shadowOf(app).nextStartedActivity != null) continue
        val tasks = StartApp.follow(link) as VideoTaskActivity
        val list = tasks.findViewById<RecyclerView>(R.id.taskRecycler)
        waitFor { list.findViewHolderForAdapterPosition(2) != null }
        list.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        waitFor { shadowOf(app).peekNextStartedActivity() != null }
        val detail = StartApp.follow(shadowOf(app).nextStartedActivity) as DetailActivity
        val vod = (detail.binding as DetailActivityBinding).vodView
        // The player works on its own thread, whose timed steps follow the looper's clock: let it run on in small steps.
        runUntil { vod.state.isPlaying.value == true }
        // The first frame asks the server for the task; its answer starts the timer and its notice.
        runUntil { ShadowToast.getLatestToast()?.view?.let { lists(it, TextView::class.java).any { t -> t.text.toString() == "Watch 10 minutes" } } == true }
        val consumer = Request.Builder().url(SignInTest.server.baseUrl() + "points/v3/consumers").header("Authorization", "Bearer " + UserSession.getToken()).build()
        val points = { OkHttpClient().newCall(consumer).execute().use { it.body!!.string() }.substringAfter("\"cur_points\":").substringBefore(",") }
        // Paused, the video counts no watching: ten minutes later the task isn't done.
        val play = ((vod.binding as VodPlayerBinding).portView.binding as VodPortBindingBase).buttonPlay
        play.performClick()
        repeat(61) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10)) }
        repeat(20) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idle() }
        assertEquals("0", points())
        // Played again, the task's ten minutes of watching: its timer ends and the app reports the task done.
        play.performClick()
        repeat(61) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10)) }
        waitFor { points() == "50" }
        // The viewer leaves the app and starts it again: the Me tab shows the points.
        StartApp.closeAll()
        val me = meTab()
        waitFor { me.pointsText.text.toString() == "50" }
    }

    @Test
    fun pointsPageOpensThePointsServersPage() {
        signIn("5551240005")
        meTab()
        val page = tap(R.id.rewards)
        val web = lists(page.window.decorView, WebView::class.java).single()
        // The points index loads first; once it has finished, the page asked for.
        val points = SignInTest.server.baseUrl() + "points/portrait/"
        assertEquals(points + "points", shadowOf(web).lastLoadedUrl)
        shadowOf(web).webViewClient.onPageFinished(web, shadowOf(web).lastLoadedUrl)
        assertEquals(points + "redemption", shadowOf(web).lastLoadedUrl)
        // The page's script (a WebView here runs none) then calls onLoad on the page's bridge; the app answers with init() and the user's token.
        val bridge = shadowOf(web).getJavascriptInterface("Android")
        bridge.javaClass.getMethod("onLoad", String::class.java).invoke(bridge, "")
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(shadowOf(web).lastLoadedUrl.startsWith("javascript:init({accessToken:'Bearer ${UserSession.getToken()}'"))
    }

    @Test
    fun vipPageListsThePlanAndAPurchaseEndsUnpaid() {
        signIn("5551240002")
        meTab()
        val vip = tap(R.id.vipMember).findViewById<View>(R.id.new_sub_layout)
        val title = vip.findViewById<TextView>(R.id.newSubTitle)
        waitFor { title.text.contains("VIP Monthly") }
        vip.findViewById<View>(R.id.newSubCheck).performClick()
        vip.findViewById<View>(R.id.newSubDivider).performClick()
        // The store stand-in answers unpaid: the order the server was told of ends failed, the user is no VIP.
        waitFor { SignInTest.server.orderStatus("5551240002", "vip_monthly") == "failed" }
        assertFalse(UserSession.isVip())
        assertEquals("", PrefStore.getString("purchaseToken").orEmpty())
    }

    @Test
    fun aPaidPurchaseShowsTheSubscribedViewAtOnce() {
        signIn("5551240013")
        meTab()
        val vip = tap(R.id.vipMember)
        val plan = vip.findViewById<View>(R.id.new_sub_layout)
        waitFor { plan.findViewById<TextView>(R.id.newSubTitle).text.contains("VIP Monthly") }
        // The store pays only this test's own purchase.
        BillingClient.setPurchaseForTest(Purchase("{\"productId\":\"vip_monthly\"}", "", "me-purchase"))
        plan.findViewById<View>(R.id.newSubCheck).performClick()
        plan.findViewById<View>(R.id.newSubDivider).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "Payment successful" && plan.visibility == View.GONE }
        // Not reopened, the page shows the subscription (next payment), not the lapsed or canceling view.
        assertTrue(vip.findViewById<View>(R.id.subscribed_layout).isShown)
        assertEquals(View.GONE, vip.findViewById<View>(R.id.canceling_layout).visibility)
    }

    @Test
    fun vipTermsAndPrivacyOpenOnTheirPagesAndTheirBackLeavesThem() {
        signIn("5551240014")
        meTab()
        val vip = tap(R.id.vipMember)
        val terms = StartApp.click(vip, R.id.newSubServiceTerms)
        assertTrue(shadowOf(lists(terms.window.decorView, WebView::class.java).single()).lastLoadedUrl.endsWith("/VIP-terms-conditions.html"))
        // The header's Back, with no web history, closes the page.
        terms.findViewById<View>(R.id.web_image).performClick()
        assertTrue(terms.isFinishing)
        // A tap on the agreement's "Privacy Policy" words (a fresh start: no language set) opens the privacy page.
        val agreement = vip.findViewById<TextView>(R.id.newSubTermsText)
        val words = agreement.text.indexOf("Privacy Policy")
        (agreement.text as Spanned).getSpans(words, words, ClickableSpan::class.java).single().onClick(agreement)
        shadowOf(Looper.getMainLooper()).idle()
        val privacy = StartApp.follow(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
        assertTrue(shadowOf(lists(privacy.window.decorView, WebView::class.java).single()).lastLoadedUrl.endsWith("/info-privacypolicy.html"))
        // Its Back key is blocked; the header's Back returns to the VIP page.
        privacy.findViewById<View>(R.id.web_image).performClick()
        assertTrue(privacy.isFinishing)
    }

    @Test
    fun myOrdersListAPaidPlan() {
        signIn("5551240011")
        // The day of payment, read just before and after it (two days when midnight falls between).
        val before = java.time.LocalDate.now().toString()
        SignInTest.server.grantVip("5551240011", "vip_monthly")
        val paidOn = setOf(before, java.time.LocalDate.now().toString())
        meTab()
        val orders = tap(R.id.myOrder)
        // Paid today: the row gives the plan's price and the day it was paid.
        waitFor { lists(orders.window.decorView, RecyclerView::class.java).any { list -> list.findViewById<TextView>(R.id.priceId)?.text?.contains("$") == true && paidOn.any { list.findViewById<TextView>(R.id.dateId).text.endsWith(it) } } }
    }

    @Test
    fun logOutSignsTheUserOut() {
        signIn("5551240010")
        val me = meTab()
        StartApp.click(tap(R.id.settings), R.id.settingRowNine)
        waitFor { !UserSession.isLoggedIn() }
        assertEquals("", UserSession.getToken().orEmpty())
        StartApp.back()
        assertTrue(me.loginEntry.isShown)
    }

    @Test
    fun deletingTheAccountRemovesItAndSignsOut() {
        signIn("5551240012")
        val me = meTab()
        val page = StartApp.click(tap(R.id.settings), R.id.settingRowEight) as com.drabevel.module_me.page.setting.account.AccountDeleteActivity
        page.findViewById<View>(R.id.accountDeleteCheck).performClick()
        (page.binding as app.binding2.AccountDeleteBinding).titleText.performClick()
        waitFor { page.isFinishing }
        assertFalse(UserSession.isLoggedIn())
        // The same name and password no longer sign in on the server.
        val form = okhttp3.FormBody.Builder().add("login_name", "5551240012").add("password", "secret9").build()
        okhttp3.OkHttpClient().newCall(okhttp3.Request.Builder().url(SignInTest.server.baseUrl() + "auth/v1/token").post(form).build())
            .execute().use { assertEquals(400, it.code) }
        // Both the page and the settings page closed themselves: the Me tab shows the sign-in entries.
        StartApp.back()
        StartApp.back()
        assertTrue(me.loginEntry.isShown)
    }

    @Test
    fun theUsersInfoIsFetchedAndTheAccountKept() {
        signIn("5551242904")
        var body: String? = null
        MeRepository.getUserInfo(object : HXDataCallback<ResponseBody> {
            override fun onSuccess(data: ResponseBody?) { body = data?.string() }
            override fun onFailed(response: ErrorResponse) { body = "failed ${response.code}" }
        }, "test")
        waitFor { body != null }
        assertTrue(body!!, body!!.contains("\"nickname\":\"Tester\""))
    }

    @Test
    fun aGuestsSettingsShowNoAccountRows() {
        meTab()
        val settings = tap(R.id.settings)
        assertEquals(listOf(false, true, false, false), listOf(R.id.settingRowOne, R.id.settingRowFive, R.id.settingRowEight, R.id.settingRowNine).map { settings.findViewById<View>(it).isShown })
    }

    @Test
    fun messagesListTheSystemMessages() {
        signIn("5551240003")
        val page = messages()
        // The rows themselves: a list's footer counts as an item too.
        waitFor { lists(page.window.decorView, RecyclerView::class.java).any { ((it.adapter as? LoadMoreAdapter<*, *>)?.data?.size ?: 0) >= 3 } }
    }

    @Test
    fun languageChangeAppliesAndRestarts() {
        meTab()
        // 中文, the system's (English here), then English: each restarts through the splash onto the main screen in its language.
        for ((option, language) in listOf(R.id.change_language_view_zh to "zh", R.id.change_language_view_default to "default", R.id.change_language_view_en to "en")) {
            val page = StartApp.click(tap(R.id.settings), R.id.settingRowFive)
            page.findViewById<View>(option).performClick()
            (ShadowDialog.getLatestDialog() as ConfirmDialog).confirmButton.performClick()
            assertEquals(language, PrefStore.getString("language"))
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
            val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            assertEquals(HXSplashActivity::class.java.name, started.component?.className)
            main = StartApp.follow(started)
            StartApp.click(main, R.id.radioThree)
            // The bottom bar and the Me tab's rows read the language's words.
            val texts = listOf(R.id.radioOne, R.id.radioTwo, R.id.radioThree, R.id.radioFour, R.id.radioFive, R.id.settings)
                .map { main.findViewById<TextView>(it).text.toString() }
            if (language == "zh") assertTrue(texts.toString(), texts.all { Regex("\\p{IsHan}").containsMatchIn(it) })
            else assertEquals(listOf("Home", "Live", "Log in", "Originals", "Shorts", "Settings"), texts)
        }
    }

    @Test
    fun historyListsAWatchedSeriesAndDeletesIt() {
        signIn("5551240006")
        SignInTest.server.saveSeries("5551240006", "s01", true)
        val me = meTab()
        waitFor { lists(me.historyView, RecyclerView::class.java).single().adapter!!.itemCount == 1 }
        val page = StartApp.click(main, R.id.more) as RecentActivity
        waitFor { page.adapter!!.data.any { it?.seriesId == "s01" } }
        deleteAll(page, R.id.edit, R.id.select_all, R.id.delete)
        waitFor { SignInTest.server.savedSeries("5551240006", true).isEmpty() }
    }

    @Test
    fun favouritesListAFollowedSeriesAndDeleteIt() {
        signIn("5551240007")
        SignInTest.server.saveSeries("5551240007", "s01", false)
        meTab()
        val page = tap(R.id.favorites)
        // Edit shows once the followed series are listed (a list's footer alone counts as an item).
        waitFor { page.findViewById<View>(R.id.tv_edit).isShown }
        deleteAll(page, R.id.tv_edit, R.id.tv_select_all, R.id.tv_delete)
        waitFor { SignInTest.server.savedSeries("5551240007", false).isEmpty() }
    }

    @Test
    fun openingAMessageMarksItRead() {
        signIn("5551240008")
        assertEquals(1, SignInTest.server.unreadUserMessages("5551240008"))
        val page = messages()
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
        meTab()
        val page = tap(R.id.eventCode)
        val input = page.findViewById<EditText>(R.id.tv_content)
        input.setText("NOSUCHCODE")
        page.findViewById<View>(R.id.tv_submit).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == page.getString(R.string.me_err_default) }
        input.setText("WELCOME2024")
        page.findViewById<View>(R.id.tv_submit).performClick()
        waitFor { SignInTest.server.joinedCampaigns("5551240009") == setOf("WELCOME2024") }
        waitFor { input.text.isEmpty() }
    }

    @Test
    fun personalInfoOpensWithTheUsersPictureAndName() {
        signIn("5551242901")
        // The user's picture, chosen on another device.
        val form = okhttp3.FormBody.Builder().add("default_avatar_url", SignInTest.server.baseUrl() + "images/avatar_1.png").build()
        OkHttpClient().newCall(Request.Builder().url(SignInTest.server.baseUrl() + "consumer/v1/avatar")
            .header("Authorization", "Bearer " + UserSession.getToken()).post(form).build()).execute().close()
        val me = meTab()
        waitFor { me.nickname.text.toString() == "Tester" }
        val page = StartApp.click(tap(R.id.settings), R.id.settingRowOne)
        val avatar = page.findViewById<android.widget.ImageView>(R.id.iv_avatar)
        waitFor { avatar.drawable is android.graphics.drawable.BitmapDrawable }
        assertEquals("Tester", page.findViewById<EditText>(R.id.edit_nick_name).text.toString())
    }

    @Test
    fun aPickedDefaultAvatarIsSaved() {
        signIn("5551242903")
        meTab()
        val page = tap(R.id.headIcon)
        // The avatar row's menu, its default-avatar entry, then the second avatar of the grid and confirm.
        page.findViewById<View>(R.id.rl_avatar_content).performClick()
        shadowOf(page.application).latestPopupWindow.contentView.findViewById<View>(R.id.rl_click_default_avatar).performClick()
        val picker = ShadowDialog.getLatestDialog()
        val grid = lists(picker.window!!.decorView, RecyclerView::class.java).single()
        waitFor { grid.findViewHolderForAdapterPosition(1) != null }
        grid.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        lists(picker.window!!.decorView, TextView::class.java).single { it.text.toString() == page.getString(R.string.confirm) }.performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == page.getString(R.string.avatar_update_success) }
        val info = Request.Builder().url(SignInTest.server.baseUrl() + "consumer/v1/info").header("Authorization", "Bearer " + UserSession.getToken()).build()
        assertTrue(OkHttpClient().newCall(info).execute().use { it.body!!.string() }.contains("avatar_2.png"))
    }

    @Test
    fun aboutPageLoadsTheUrlOfANewIntent() {
        meTab()
        val about = tap(R.id.about)
        val web = lists(about.window.decorView, WebView::class.java).single()
        val url = SignInTest.server.baseUrl() + "agreement.html"
        val intent = Intent(about, about.javaClass).putExtra("param", Bundle().apply { putString("url", url) })
        android.app.Instrumentation().callActivityOnNewIntent(about, intent)
        assertEquals(url, shadowOf(web).lastLoadedUrl)
    }

    @Test
    fun anEmptiedHistoryRowTellsItsList() {
        val adapter = com.drabevel.module_me.widgets.HistoryAdapter<Any>(RuntimeEnvironment.getApplication(), 2, 0.6f, 80, 80, 40, 0, false)
        var changes = 0
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() { override fun onChanged() { changes++ } })
        adapter.setItems(listOf(Any()), false)
        adapter.setItems(emptyList(), false)
        assertEquals(0, adapter.itemCount)
        assertEquals(2, changes)
    }

    @Test
    fun aFullHistoryListEndsWithItsRows() {
        signIn("5551242902")
        SignInTest.server.saveSeries("5551242902", "s01", true)
        SignInTest.server.saveSeries("5551242902", "s02", true)
        meTab()
        val page = StartApp.click(main, R.id.more)
        val shown = { lists(page.window.decorView, TextView::class.java).filter { it.isShown }.map { it.text.toString() } }
        waitFor { shown().containsAll(listOf("Harbour Lights: part 1", "The Quiet Ledger: part 1")) }
        assertFalse(shown().contains(page.getString(R.string.load_more_empty)))
    }
}
