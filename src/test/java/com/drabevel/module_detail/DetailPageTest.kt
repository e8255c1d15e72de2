package com.drabevel.module_detail

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.auth.UserSession
import app.databinding.AbstractEpisodeListBinding
import app.databinding.AbstractLikeShareBinding
import app.databinding.DetailActivityBinding
import app.databinding.DetailBinding
import app.databinding.IntroductionBinding
import app.databinding.RecyclerListBinding
import app.detail.api.ApiClient
import app.detail.viewmodel.DetailViewModel
import app.episode.ui.EpisodeListDramaFragment
import app.intent.NavigationRouter
import com.drabevel.common.bean.BaseTarget
import com.drabevel.common.bean.InnerTarget
import com.drabevel.common.network.ErrorResponse
import com.drabevel.common.network.HXDataCallback
import com.drabevel.lib_ucenter.SignInTest
import com.drabevel.lib_ucenter.SignInTest.Companion.waitFor
import com.drabevel.module_detail.media.session.KillNotificationsService
import com.drabevel.module_detail.page.DetailActivity
import com.drabevel.phone.R
import java.time.Duration
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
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
 * The series detail page opened from a series card on Home against the stand-in server: the series,
 * its episodes and recommendations, the episode chooser, like, follow, share and the comment count.
 */
@RunWith(RobolectricTestRunner::class)
class DetailPageTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() = SignInTest.startServer()
    }

    /** Opens series s01 of the Drama root as a series card on Home does. */
    private fun openSeriesFromHome(): DetailActivity {
        val app = RuntimeEnvironment.getApplication()
        NavigationRouter.jumpToPage(app, BaseTarget(mTargetType = "series", mTarget = InnerTarget(mRootId = "2", mSeriesId = "s01")))
        shadowOf(Looper.getMainLooper()).idle()
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(DetailActivity::class.java.name, intent.component?.className)

        // The system's side of the binding to the page's notification service.
        val service = Robolectric.buildService(KillNotificationsService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, KillNotificationsService::class.java), service.onBind(null))

        val page = Robolectric.buildActivity(DetailActivity::class.java, intent).setup()
        pages.add(page)
        return page.get()
    }

    private val pages = mutableListOf<ActivityController<DetailActivity>>()

    /** Leaves the pages, as the user does, so no answer for them arrives in the next test. */
    @After
    fun leavePages() {
        pages.forEach { it.pause().stop().destroy() }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun seriesCardOpensDetailWithTitleAndEpisodes() {
        val page = openSeriesFromHome()
        val binding = page.binding as DetailActivityBinding
        val title = (binding.introductionView.binding as IntroductionBinding).title
        val episodes = (binding.episodeListView.binding as AbstractEpisodeListBinding).recyclerView
        waitFor { title.text.toString() == "Harbour Lights" && episodes.adapter?.itemCount == 4 }

        // Under the player: the series' episode list template with its "for you" row.
        val template = (binding.scrollView.getChildAt(0) as EpisodeListDramaFragment).binding as DetailBinding
        val forYou = (template.forYouView.binding as RecyclerListBinding).recyclerView
        waitFor { template.recyclerView.adapter?.itemCount == 4 && (forYou.adapter?.itemCount ?: 0) > 0 }
    }

    @Test
    fun secondEpisodeChosenFromThePopupBecomesCurrent() {
        val page = openSeriesFromHome()
        val binding = page.binding as DetailActivityBinding
        val state = ViewModelProvider(page)[DetailViewModel::class.java]
        waitFor { binding.scrollView.childCount == 1 && state.episodeCode.value == "e0101" }

        // "All episodes" on the list under the player opens the chooser.
        val template = (binding.scrollView.getChildAt(0) as EpisodeListDramaFragment).binding as DetailBinding
        template.titleText.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, binding.episodeListView.visibility)
        val chooser = (binding.episodeListView.binding as AbstractEpisodeListBinding).recyclerView
        chooser.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY))
        chooser.layout(0, 0, 1080, 1080)
        chooser.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals("e0102", state.episodeCode.value)
        // The page switches to it: the list marks it as the current episode instead of the first.
        val episodes = state.episodeList.value!!.episodes!!
        waitFor { episodes[1].isCurrent && !episodes[0].isCurrent }
    }

    @Test
    fun likeAndFollowReachTheServer() {
        signIn("5551239001")

        val page = openSeriesFromHome()
        val state = ViewModelProvider(page)[DetailViewModel::class.java]
        waitFor {
            // The like and follow states are asked for half a second after the ids arrive.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            state.likeModel.likeStatus.value == true && state.followModel.followResult.value == true
        }
        val buttons = (page.binding as DetailActivityBinding).likeShareView.binding as AbstractLikeShareBinding
        buttons.commentArea.performClick()
        buttons.shareArea.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        waitFor { state.likeModel.likeAdded.value == true && state.followModel.followState.value == true }

        var liked: Boolean? = null
        var follows: Int? = null
        ApiClient.getLikeCount("2", "s01", "e0101", answer { liked = it?.firstOrNull()?.seriesLikeCounts?.firstOrNull()?.episodeLikeCounts?.firstOrNull()?.isLike }, "test")
        ApiClient.getFollowState("s01", answer { follows = it?.total }, "test")
        waitFor { liked != null && follows != null }
        assertEquals(true, liked)
        assertEquals(1, follows)
    }

    @Test
    fun commentPostedOnTheCommentPageIsCounted() {
        signIn("5551239002")
        // The comment page posts with the token the page hands it (CommentShowView.setInitParams).
        val post = Request.Builder().url(SignInTest.server.baseUrl() + "comment/v1/comments")
            .header("Authorization", "Bearer " + UserSession.getToken())
            .post(FormBody.Builder().add("episode_id", "e0101").add("content", "Lovely harbour").build()).build()
        OkHttpClient().newCall(post).execute().close()

        val page = openSeriesFromHome()
        val state = ViewModelProvider(page)[DetailViewModel::class.java]
        waitFor { state.commentCount.value == 1 }
    }

    @Test
    fun shareButtonSharesTheEpisodeLink() {
        val page = openSeriesFromHome()
        val state = ViewModelProvider(page)[DetailViewModel::class.java]
        waitFor { state.seriesDetail.value != null && state.episodeCode.value == "e0101" }
        val buttons = (page.binding as DetailActivityBinding).likeShareView.binding as AbstractLikeShareBinding
        buttons.likeArea.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.share_more).performClick()
        val send = shadowOf(page).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.contains("/play/s01?ep=e0101"))
    }

    private fun signIn(phone: String) = SignInTest.signInThroughPasswordPage(phone)

    private fun <T> answer(onAnswer: (T?) -> Unit) = object : HXDataCallback<T> {
        override fun onSuccess(data: T?) = onAnswer(data)
        override fun onFailed(errorResponse: ErrorResponse) = throw AssertionError(errorResponse.message)
    }
}
