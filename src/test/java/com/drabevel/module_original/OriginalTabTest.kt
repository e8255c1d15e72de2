/*
 * Drives the Originals tab under Robolectric against the server SignInTest starts, reaching the
 * main screen and searching views through LiveTabTest's helpers. signIn gets a password token over
 * HTTP and stores it in the session, with no sign-in page involved. Each test finds the first
 * visible OriginalItemView card, taps its views and checks both the drawables shown and the
 * server's records, read back over HTTP. A push intent to the splash checks that a category opens
 * on the bottom bar's tab.
 */
package com.drabevel.module_original

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.RadioButton
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.original.list.EpisodeAdapter
import app.account.AccountManager
import app.auth.UserSession
import app.binding3.ItemViewBinding
import app.share2.ShareDialog
import com.drabevel.lib_ucenter.SignInTest
import com.drabevel.lib_ucenter.SignInTest.Companion.waitFor
import com.drabevel.module_live.LiveTabTest.Companion.all
import com.drabevel.module_live.LiveTabTest.Companion.mainScreen
import com.drabevel.module_live.LiveTabTest.Companion.openFromOutside
import com.drabevel.module_live.LiveTabTest.Companion.shown
import com.drabevel.common.widget.indicator.HomeTitleIndicator
import com.drabevel.module_original.page.OriginalFragment
import com.drabevel.module_original.page.StandardFragment
import com.drabevel.module_original.view.OriginalItemView
import com.drabevel.phone.R
import com.drabevel.phone.StartApp
import com.drabevel.phone.page.HXSplashActivity
import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The Originals tab, reached from the main screen's bottom bar or a push. */
@RunWith(RobolectricTestRunner::class)
class OriginalTabTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() = SignInTest.startServer()

        /** Signs an account in with a password token, as the sign-in pages store it. */
        fun signIn(name: String): String {
            // Registers the name with a fixed password before asking for a token.
            SignInTest.register(name, "secret5")
            val form = FormBody.Builder().add("login_name", name).add("password", "secret5")
                .add("device_id", "test-device").add("grant_type", "password").build()
            val body = OkHttpClient().newCall(Request.Builder().url(SignInTest.server.baseUrl() + "auth/v1/token").post(form).build())
                .execute().use { it.body!!.string() }
            // Pulls the token from the access object: a body with {"access":{"token":"abc",…}}
            // gives abc; the !! fails if none is found.
            val token = Regex("\"access\":\\{[^}]*\"token\":\"([^\"]+)\"").find(body)!!.groupValues[1]
            // Only the access token is stored; the second token is passed as null.
            UserSession.saveTokens(token, null)
            // The account is loaded before the login state is set, as the sign-in pages do.
            AccountManager.load()
            UserSession.setLoginState(true)
            return token
        }
    }

    /**
     * Closes every screen so the next test starts from the launcher again.
     */
    @After
    fun closeScreens() = StartApp.closeAll()

    /** The bottom bar's Originals tab, with its first feed card shown. */
    private fun firstCard(main: Activity): ItemViewBinding {
        // radioFour is the bottom bar's Originals tab.
        StartApp.click(main, R.id.radioFour)
        // The feed loads from the server, so the wait polls for a visible card.
        waitFor { all(main.window.decorView).any { it is OriginalItemView && it.isShown } }
        // The first visible card's binding gives the avatar, like, follow and count views.
        return (all(main.window.decorView).first { it is OriginalItemView && it.isShown } as OriginalItemView).binding as ItemViewBinding
    }

    @Test
    fun theBottomBarsOriginalsTabListsItsFeedAndACardShares() {
        val main = mainScreen()
        val card = firstCard(main)
        // The tabs page through the Originals pager, which holds the categories' pages.
        val page = (main as FragmentActivity).supportFragmentManager.findFragmentById(R.id.container) as OriginalFragment
        val pager = page.requireView().findViewById<ViewPager>(R.id.viewPager)
        // Three categories come from the server, one pager page each.
        assertEquals(3, pager.adapter!!.count)
        assertTrue(shown(main.window.decorView, "Street Bites"))
        // The feed plays the card at the play line in it.
        waitFor { card.cardView.childCount > 0 }

        // The card's avatar opens the share panel.
        card.vAvatar.performClick()
        // Runs the click's posted work so the dialog is shown before the check.
        shadowOf(Looper.getMainLooper()).idle()
        // The main screen's upgrade dialog may come later than the panel: the panel is looked for by its type.
        assertTrue(ShadowDialog.getShownDialogs().any { it is ShareDialog && it.isShowing })
    }

    @Test
    fun aLikeAndAFollowReachTheServer() {
        val token = signIn("liker@example.com")
        val main = mainScreen()
        val card = firstCard(main)
        // Walks up the card's parents to the nearest RecyclerView, the feed list.
        val list = generateSequence(card.root.parent) { it.parent }.filterIsInstance<RecyclerView>().first()
        // The first episode, whose ids build the like query below.
        val episode = (list.adapter as EpisodeAdapter).currentList[0]!!
        // Like and Follow each draw their state in its own words.
        assertEquals(R.drawable.original_unfavorite, shadowOf(card.cardDesc.drawable).createdFromResId)
        assertEquals(R.drawable.original_follow, shadowOf(card.cardFront.drawable).createdFromResId)
        card.cardDesc.performClick()
        // The like is sent after the feed's 500 ms debounce, and the server counts it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        // The like query names this episode by its root, series and episode ids.
        val query = "[{\"root_id\":\"${episode.series!!.rootId}\",\"series_list\":[{\"series_id\":\"${episode.series!!.id}\"," +
            "\"episode_ids\":[\"${episode.episode!!.id}\"]}]}]"
        // The server counts one like for this episode.
        waitFor {
            OkHttpClient().newCall(Request.Builder().url(SignInTest.server.baseUrl() + "like/v1/likes/index")
                .post(query.toRequestBody("application/json".toMediaType())).build()).execute()
                .use { it.body!!.string() }.contains("\"like_count\":1")
        }
        waitFor { shadowOf(card.cardDesc.drawable).createdFromResId == R.drawable.original_favorite }
        // Follow adds the series to the user's original favourites.
        card.cardFront.performClick()
        waitFor {
            // The server's favourites list, read with this test's token, must name the series.
            OkHttpClient().newCall(Request.Builder().url(SignInTest.server.baseUrl() + "favorite/v1/favorites?scope=original&page=1&size=20")
                .header("Authorization", "Bearer $token").build()).execute()
                .use { it.body!!.string() }.contains("\"series_id\":\"${episode.series!!.id}\"")
        }
        // The card then draws its following state.
        waitFor { shadowOf(card.cardFront.drawable).createdFromResId == R.drawable.original_following }
    }

    @Test
    fun aPushForAnOriginalsCategoryOpensItOnTheBottomBar() {
        val main = mainScreen()
        // The push's extras name root 5 and category 502.
        val push = Intent(RuntimeEnvironment.getApplication(), HXSplashActivity::class.java)
            .putExtra("target_type", "category").putExtra("root_id", "5").putExtra("category_id", "502")
        openFromOutside(main, push)
        // The push selects the Originals tab on the bottom bar.
        assertTrue(main.findViewById<RadioButton>(R.id.radioFour).isChecked)
        // The categories arrive, and the pager and its tabs open on Food (502) with its feed.
        val page = (main as FragmentActivity).supportFragmentManager.findFragmentById(R.id.container) as OriginalFragment
        // Waits for the three categories to arrive in the pager.
        waitFor { page.view?.findViewById<ViewPager>(R.id.viewPager)?.adapter?.count == 3 }
        // Lets the pager settle on the category the push asked for.
        shadowOf(Looper.getMainLooper()).idle()
        val pager = page.requireView().findViewById<ViewPager>(R.id.viewPager)
        assertEquals("Food", pager.adapter!!.getPageTitle(pager.currentItem))
        // The title indicator must point at the same page as the pager.
        assertEquals(pager.currentItem, (all(page.requireView()).first { it is HomeTitleIndicator } as HomeTitleIndicator).currentIndex)
        // On Food's own page: the Trending page beside it, laid out off screen, lists Street Bites too.
        waitFor { page.getCurrentFragment()?.view?.let { shown(it, "Street Bites") } == true }
    }

    @Test
    fun aLikeWhileSignedOutCountsOnTheCard() {
        // Signed out, the like is counted on the card alone.
        UserSession.setLoginState(false)
        val card = firstCard(mainScreen())
        // The feed asks the server for its like counts as it loads; an answer that comes after a tap
        // would set the card back, so the tap waits until the card shows the server's count.
        val list = generateSequence(card.root.parent) { it.parent }.filterIsInstance<RecyclerView>().first()
        // The LiveData that carries the like counts the feed asked the server for.
        val likes = FragmentManager.findFragment<StandardFragment>(list).getViewModel().likeModel.episodeLikeCounts
        val episode = (list.adapter as EpisodeAdapter).currentList[0]!!
        // Waits until the counts have come and the card shows the episode's server count.
        waitFor { likes.value != null && card.cardCount.text.toString() == "${episode.likeCount}" }
        val count = episode.likeCount
        card.cardDesc.performClick()
        // The card's count goes up by one, e.g. from 4 to 5.
        waitFor { card.cardCount.text.toString() == "${count + 1}" }
        // No sign-in page is started by the signed-out like.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
    }
}
