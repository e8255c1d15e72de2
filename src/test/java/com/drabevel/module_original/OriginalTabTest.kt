package com.drabevel.module_original

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.account.AccountManager
import app.auth.UserSession
import app.intent.NavigationRouter
import app.intent.RootTemplateMapper
import com.drabevel.lib_ucenter.SignInTest
import com.drabevel.lib_ucenter.SignInTest.Companion.waitFor
import com.drabevel.module_epg.model.RootListModel
import com.drabevel.module_original.page.OriginalFragment
import com.drabevel.phone.R
import androidx.recyclerview.widget.RecyclerView
import app.binding3.OriginalItemBindingImpl
import app.original.list.EpisodeAdapter
import com.drabevel.module_original.view.OriginalItemView
import java.time.Duration
import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The Originals tab hosted in a plain activity, as the main screen hosts it by its route. */
@RunWith(RobolectricTestRunner::class)
class OriginalTabTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() = SignInTest.startServer()

        /** Signs an account in with a password token, as the sign-in pages store it. */
        fun signIn(name: String): String {
            SignInTest.register(name, "secret5")
            val form = FormBody.Builder().add("login_name", name).add("password", "secret5")
                .add("device_id", "test-device").add("grant_type", "password").build()
            val body = OkHttpClient().newCall(Request.Builder().url(SignInTest.server.baseUrl() + "auth/v1/token").post(form).build())
                .execute().use { it.body!!.string() }
            val token = Regex("\"access\":\\{[^}]*\"token\":\"([^\"]+)\"").find(body)!!.groupValues[1]
            UserSession.saveTokens(token, null)
            AccountManager.load()
            UserSession.setLoginState(true)
            return token
        }

        /** Hosts the fragment of a route in a plain activity, the way the main screen does. */
        fun host(route: String): AppCompatActivity {
            val roots = RootListModel()
            roots.loadRootList()
            waitFor { RootTemplateMapper.getKeyForAlias("live").isNotEmpty() }
            val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
            val container = FrameLayout(activity).apply { id = R.id.container }
            activity.setContentView(container)
            // The tab shown is visible to the user, which lets its pages load (see BaseFragment).
            NavigationRouter.replaceFragment(activity, R.id.container, route)!!.userVisibleHint = true
            shadowOf(Looper.getMainLooper()).idle()
            return activity
        }

        fun texts(view: View): List<String> = when (view) {
            is TextView -> listOf(view.text.toString())
            is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            else -> emptyList()
        }
    }

    @Test
    fun showsCategoriesAndALikeAndAFollowReachTheServer() {
        val token = signIn("liker@example.com")
        val activity = host("/original/OriginalFragment")
        val fragment = activity.supportFragmentManager.findFragmentByTag("/original/OriginalFragment") as OriginalFragment
        waitFor { !fragment.mState.categories.value.isNullOrEmpty() }
        val first = fragment.mState.categories.value!![0].mName!!
        waitFor { texts(fragment.requireView()).any { it.contains(first) } }

        // The first episode of the feed: its like button sends the like (after the feed's 500 ms
        // debounce), and the server counts it.
        waitFor { views<OriginalItemView>(fragment.requireView()).isNotEmpty() }
        val item = views<OriginalItemView>(fragment.requireView())[0]
        val list = generateSequence(item.parent) { it.parent }.filterIsInstance<RecyclerView>().first()
        val episode = (list.adapter as EpisodeAdapter).currentList[0]!!
        (item.binding as OriginalItemBindingImpl).cardDesc.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        val query = "[{\"root_id\":\"${episode.series!!.rootId}\",\"series_list\":[{\"series_id\":\"${episode.series!!.id}\"," +
            "\"episode_ids\":[\"${episode.episode!!.id}\"]}]}]"
        waitFor {
            OkHttpClient().newCall(Request.Builder().url(SignInTest.server.baseUrl() + "like/v1/likes/index")
                .post(query.toRequestBody("application/json".toMediaType())).build()).execute()
                .use { it.body!!.string() }.contains("\"like_count\":1")
        }

        // Following the episode's series adds it to the account's follows on the server.
        (item.binding as OriginalItemBindingImpl).cardCount.performClick()
        waitFor {
            OkHttpClient().newCall(Request.Builder().url(SignInTest.server.baseUrl() + "favorite/v1/favorites?scope=original&page=1&size=20")
                .header("Authorization", "Bearer $token").build()).execute()
                .use { it.body!!.string() }.contains("\"series_id\":\"${episode.series!!.id}\"")
        }
    }

    private fun all(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { all(view.getChildAt(it)) } else emptyList()

    private inline fun <reified T : View> views(view: View): List<T> = all(view).filterIsInstance<T>()
}
