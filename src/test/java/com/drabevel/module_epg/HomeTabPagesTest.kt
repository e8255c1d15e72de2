package com.drabevel.module_epg

import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.drabevel.module_epg.page.search.SearchActivity
import com.google.android.material.tabs.TabLayout
import com.drabevel.module_epg.page.search.widget.NavItemView
import androidx.recyclerview.widget.RecyclerView
import com.drabevel.lib_ucenter.SignInTest
import com.drabevel.lib_ucenter.SignInTest.Companion.open
import com.drabevel.lib_ucenter.SignInTest.Companion.waitFor
import com.drabevel.module_epg.page.RankingListActivity
import com.drabevel.phone.R
import com.drabevel.phone.StartApp
import com.drabevel.module_live.LiveTabTest
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.drabevel.common.widget.indicator.HomeTitleIndicator
import com.drabevel.module_epg.page.CategoryLandFragment
import com.drabevel.module_epg.page.CategoryPosterFragment
import com.drabevel.module_epg.page.EPGActivity
import com.drabevel.module_epg.page.HomeFragment
import com.drabevel.module_epg.page.RCMDFragment
import com.drabevel.module_epg.page.StandardFragment
import com.drabevel.common.widget.indicator.CategoryTitleIndicator
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import app.binding4.PlayerBaseBinding
import app.player.PlayLetViewModel
import com.drabevel.module_epg.page.ellatia.EllaTiaDetailActivity
import com.drabevel.module_epg.page.ellatia.EllaTiaFragment
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The Home tab's own pages, the ranking list and search, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class HomeTabPagesTest {
    companion object {
        const val DETAIL = "com.drabevel.module_detail.page.DetailActivity"
        @BeforeClass
        @JvmStatic
        fun startServer() = SignInTest.startServer()
    }

    /** Each test starts cold: the screens the tests before built are left, as a new process has none. */
    @org.junit.Before
    fun pointRouterAtThisApp() {
        StartApp.pointRouterAtThisApp()
        app.util2.ActivityStackManager.exitApp()
    }

    @org.junit.After
    fun leaveTheApp() = StartApp.closeAll()

    /** Waits as the app's posted work comes due (the Home tab posts its pages 50 ms later). */
    private fun waitOn(condition: () -> Boolean) = waitFor {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
        condition()
    }

    /** The shown page of the type among the parent's pages. */
    private fun <T : Fragment> pageOf(parent: Fragment, type: Class<T>): T {
        var page: T? = null
        waitOn { page = parent.childFragmentManager.fragments.filterIsInstance(type).firstOrNull { it.view != null }; page != null }
        return page!!
    }

    private fun texts(view: View): List<String> = when {
        view is TextView && view.isShown -> listOf(view.text.toString())
        view is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun findText(view: View, text: String): View =
        if (view is TextView && view.text.toString() == text) view
        else (view as android.view.ViewGroup).let { group -> (0 until group.childCount).map { group.getChildAt(it) } }
            .first { texts(it).contains(text) }.let { findText(it, text) }

    @Test
    fun continueWatchingToastOpensTheLatestEpisode() {
        com.drabevel.module_original.OriginalTabTest.signIn("watcher@example.com")
        val post = okhttp3.Request.Builder().url(SignInTest.server.baseUrl() + "history/v1/histories")
            .header("Authorization", "Bearer " + app.auth.UserSession.getToken())
            .post(okhttp3.FormBody.Builder().add("series_id", "s01").add("episode_id", "e0101").add("position", "30").build()).build()
        okhttp3.OkHttpClient().newCall(post).execute().close()

        val activity = LiveTabTest.mainScreen() as EPGActivity
        val toast = activity.findViewById<View>(R.id.historyToast)
        waitOn { toast.visibility == View.VISIBLE && texts(toast).contains("Harbour Lights") }
        // Its button (the binding's title text) opens the episode.
        LiveTabTest.all(toast).first { it is com.drabevel.common.widget.HXRoundTextView }.performClick()
        assertEquals(DETAIL, org.robolectric.Shadows.shadowOf(activity.application).nextStartedActivity.component!!.className)
    }

    @Test
    fun homeShowsBannerAndGroupsAndDramaShowsItsCategoryGrid() {
        val activity = LiveTabTest.mainScreen() as EPGActivity
        val home = activity.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
        val rcmd = pageOf(home, RCMDFragment::class.java).requireView()
        waitOn { texts(rcmd).containsAll(listOf("Trending dramas", "Movie night", "Harbour Lights")) }
        assertTrue(texts(rcmd).contains("A lighthouse keeper's family secrets. A drama in four episodes."))
        // The first row's header, which holds its title, takes the tap that opens the group's root.
        assertTrue((findText(rcmd, "Trending dramas").parent as View).hasOnClickListeners())
        // A series card opens the series' detail page (its root's template is not "shorts").
        var card: View = findText(rcmd, "Harbour Lights")
        while (!card.hasOnClickListeners()) card = card.parent as View
        card.performClick()
        assertEquals(DETAIL, org.robolectric.Shadows.shadowOf(activity.application).nextStartedActivity.component!!.className)

        val drama = openRoot(activity, "Drama")
        waitOn { texts(drama.requireView().findViewById<CategoryTitleIndicator>(R.id.titleIndicator)) == listOf("Romance", "Mystery", "Family") }
        waitOn { texts(pageOf(drama, CategoryLandFragment::class.java).requireView()).contains("Harbour Lights") }
        // A movie root's categories show poster grids (a poster shows its series' line).
        val movies = openRoot(activity, "Movies")
        waitOn { texts(pageOf(movies, CategoryPosterFragment::class.java).requireView()).contains("A courier outruns a city-wide blackout") }
    }

    @Test
    fun categoryGridLoadsItsNextPageAtTheEnd() {
        val activity = LiveTabTest.mainScreen() as EPGActivity
        waitOn { texts(activity.findViewById<HomeTitleIndicator>(R.id.titleIndicator)).contains("Movies") }
        val movies = openRoot(activity, "Movies")
        val grid = LiveTabTest.all(pageOf(movies, CategoryPosterFragment::class.java).requireView()).filterIsInstance<RecyclerView>().first()
        // Action holds 24 series: page 1 brings 21 of them, with the ad slot and the footer.
        waitOn { grid.adapter?.itemCount == 23 }
        // Scrolling to the end (the layout pass reports it) brings page 2, the last 3.
        grid.scrollToPosition(22)
        waitOn { grid.adapter?.itemCount == 26 }
        assertEquals("Action reel 22", (grid.adapter as app.epg.adapter.SeriesLandAdBinder).currentList[24]!!.mName)
        grid.scrollToPosition(25)
        // Page 3 is empty: the footer shows the end of the list.
        waitOn { grid.findViewById<View>(R.id.footerContent)?.isShown == true && !grid.findViewById<View>(R.id.footerText).isShown }
    }

    @Test
    fun shortsCardPlaysItsEpisodesOnePerPage() {
        com.drabevel.module_original.OriginalTabTest.signIn("shorts@example.com")
        val activity = LiveTabTest.mainScreen() as EPGActivity
        waitOn { texts(activity.findViewById<HomeTitleIndicator>(R.id.titleIndicator)).contains("Shorts") }
        // A card of a root whose template is "shorts" opens the shorts player.
        var card: View = findText(pageOf(openRoot(activity, "Shorts"), CategoryPosterFragment::class.java).requireView().also { grid ->
            waitOn { texts(grid).contains("A family feud in one-minute scenes") } }, "A family feud in one-minute scenes")
        while (!card.hasOnClickListeners()) card = card.parent as View
        card.performClick()
        val intent = org.robolectric.Shadows.shadowOf(activity.application).nextStartedActivity
        assertEquals(EllaTiaDetailActivity::class.java.name, intent.component!!.className)

        val player = Robolectric.buildActivity(EllaTiaDetailActivity::class.java, intent).setup().visible()
        try {
            val pager = player.get().findViewById<ViewPager2>(R.id.ellatiaPager)
            // Each page plays its own episode: the play URL the stand-in gives for it is the page's source.
            fun playing(position: Int, episodeId: String): Boolean {
                val page = player.get().supportFragmentManager.fragments.filterIsInstance<EllaTiaFragment>()
                    .firstOrNull { it.arguments?.getInt("position") == position && it.isResumed } ?: return false
                val binding = page.getBinding() as PlayerBaseBinding
                return binding.viewState.playUrlState.value.orEmpty().contains("media/vod/$episodeId/") && binding.playerView.isPlaying() &&
                    (binding.playerView.getPlayer()?.getCurrentPosition() ?: 0) > 0
            }
            waitOn { pager.adapter?.itemCount == 3 && playing(0, "e1301") }
            // Swiping up shows the next episode's page, which plays it.
            pager.currentItem = 1
            waitOn { playing(1, "e1302") }
            assertEquals("e1302", ViewModelProvider(player.get()).get(PlayLetViewModel::class.java).episodeId.value)
            // The series and its episode show over the pages, and the watching reaches the watch history.
            assertTrue(texts(player.get().findViewById(R.id.detailController)).containsAll(listOf("Pocket Dynasty", "Share")))
            val histories = okhttp3.Request.Builder().url(SignInTest.server.baseUrl() + "history/v1/histories")
                .header("Authorization", "Bearer " + app.auth.UserSession.getToken()).build()
            waitOn { okhttp3.OkHttpClient().newCall(histories).execute().use { it.body!!.string().contains("\"s13\"") } }
        } finally {
            // Leaving the page releases its players.
            player.pause().stop().destroy()
        }
    }

    @Test
    fun shortsLikeIsSentAndTakenBack() {
        SignInTest.signInThroughPasswordPage("5551260001")
        val activity = LiveTabTest.mainScreen() as EPGActivity
        // The bottom bar's Shorts tab lists Pocket Dynasty; its card opens the player on e1301.
        StartApp.click(activity, R.id.radioFive)
        com.drabevel.module_detail.DetailPageTest.tap(activity.window.decorView, "A family feud in one-minute scenes")
        val player = StartApp.follow(org.robolectric.Shadows.shadowOf(activity.application).nextStartedActivity) as EllaTiaDetailActivity
        val likes = ViewModelProvider(player).get(PlayLetViewModel::class.java).likeModel
        val star = player.findViewById<android.widget.ImageView>(R.id.starIcon)
        fun shows(liked: Boolean, label: String) = player.findViewById<TextView>(R.id.starText).text.toString() == label &&
            LiveTabTest.showsArt(star.drawable, if (liked) R.drawable.ellatia_starred else R.drawable.ellatia_unstarred)
        fun likesOnServer() = okhttp3.OkHttpClient().newCall(okhttp3.Request.Builder().url(SignInTest.server.baseUrl() + "like/v1/likes/index")
            .header("Authorization", "Bearer " + app.auth.UserSession.getToken())
            .post("""[{"root_id":"6","series_list":[{"series_id":"s13","episode_ids":["e1301"]}]}]""".toRequestBody("application/json".toMediaType()))
            .build()).execute().use { it.body!!.string() }
        // Once the server's answer is in, the fresh episode shows not liked, with no count (the label's word).
        waitOn { likes.likeStatus.value == true }
        assertTrue(shows(false, "Like"))
        // Like: 1 at once, and the server keeps the viewer's like; a second tap takes it back.
        star.performClick()
        waitOn { likesOnServer().contains("\"like_count\":1,\"is_like\":true") }
        assertTrue(shows(true, "1"))
        star.performClick()
        waitOn { likesOnServer().contains("\"like_count\":0,\"is_like\":false") }
        assertTrue(shows(false, "Like"))
    }

    /** Clicks the root's title in the Home tab's indicator; returns the page it shows. */
    private fun openRoot(activity: EPGActivity, title: String): StandardFragment {
        val row = activity.findViewById<HomeTitleIndicator>(R.id.titleIndicator).getChildAt(0) as android.view.ViewGroup
        (0 until row.childCount).map { row.getChildAt(it) }.single { texts(it) == listOf(title) }.performClick()
        val pager = activity.findViewById<ViewPager>(R.id.viewPager)
        assertEquals(title, pager.adapter!!.getPageTitle(pager.currentItem))
        val page = (pager.adapter as app.epg.adapter.HomePagerAdapter).getFragment(pager.currentItem) as StandardFragment
        waitOn { page.view != null }
        return page
    }

    @Test
    fun rankingListShowsTopSearches() {
        val activity = open(RankingListActivity::class.java)
        val list = activity.findViewById<RecyclerView>(R.id.rank_list)
        waitFor { (list.adapter?.itemCount ?: 0) > 0 }
        list.measure(0, 0)
        list.layout(0, 0, 1080, 4000)
        val first = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("1", first.findViewById<TextView>(R.id.rankNumber).text.toString())
        assertTrue(first.findViewById<TextView>(R.id.rankTitle).text.isNotEmpty())
    }

    private fun search(activity: SearchActivity, text: String) {
        val field = activity.findViewById<EditText>(R.id.seEt)
        // As a viewer does, once the page shows the server's hot keywords (one becomes the hint): a
        // later answer would put the start view back over the results.
        waitFor { !field.hint.isNullOrEmpty() && field.hint.toString() != activity.getString(R.string.search_hint) }
        field.setText(text)
        field.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
    }

    @Test
    fun searchFindsATitleInItsTabs() {
        val activity = open(SearchActivity::class.java)
        search(activity, "harbour")
        val tabs = activity.findViewById<TabLayout>(R.id.tabLayout)
        waitFor { tabs.tabCount > 0 }
        val titles = (0 until tabs.tabCount).map { (tabs.getTabAt(it)!!.customView as NavItemView).text.toString() }
        assertEquals(listOf("All", "TV series"), titles)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.contentLayout).visibility)
        // The query is kept as the newest history entry.
        val history = activity.findViewById<android.widget.ListView>(R.id.history_listview)
        assertEquals("harbour", history.adapter.getItem(0))
    }

    @Test
    fun searchWithNoMatchSaysSoAndBackShowsTheStartView() {
        // Home's search button opens the search page.
        val main = LiveTabTest.mainScreen() as EPGActivity
        LiveTabTest.all(main.window.decorView).filterIsInstance<com.drabevel.module_epg.view.HomeTitleBar>().single().titleBinding!!.searchIcon.performClick()
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
        val activity = StartApp.follow(org.robolectric.Shadows.shadowOf(main.application).nextStartedActivity) as SearchActivity
        search(activity, "zzqx")
        waitFor { texts(activity.window.decorView).contains("Results for \"zzqx\": 0 found") }
        // The back arrow leaves the results for the start view, with the search history; the page stays.
        activity.findViewById<View>(R.id.backgroundView).performClick()
        assertTrue(activity.findViewById<View>(R.id.history_listview).isShown)
        assertTrue(!activity.isFinishing)
    }

    @Test
    fun pointsBannerOpensItsOwnWebPage() {
        val main = LiveTabTest.mainScreen() as EPGActivity
        val rcmd = pageOf(main.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single(), RCMDFragment::class.java).requireView()
        waitOn { texts(rcmd).contains("Daily check-in and rewards") }
        var banner: View = findText(rcmd, "Daily check-in and rewards")
        while (!banner.hasOnClickListeners()) banner = banner.parent as View
        banner.performClick()
        val page = StartApp.follow(org.robolectric.Shadows.shadowOf(main.application).nextStartedActivity)
        val web = LiveTabTest.all(page.window.decorView).filterIsInstance<android.webkit.WebView>().single()
        assertEquals(SignInTest.server.baseUrl() + "points/portrait/points", org.robolectric.Shadows.shadowOf(web).lastLoadedUrl)
    }

    @Test
    fun emptySearchLooksUpTheHint() {
        val activity = open(SearchActivity::class.java)
        val field = activity.findViewById<EditText>(R.id.seEt)
        search(activity, "")
        val tabs = activity.findViewById<TabLayout>(R.id.tabLayout)
        waitFor { tabs.tabCount > 0 }
        assertEquals(field.hint.toString(), field.text.toString())
        assertTrue(!activity.isFinishing)
    }
}
