package com.drabevel.module_detail

import android.content.ComponentName
import android.os.Looper
import app.databinding.AbstractEpisodeListBinding
import app.databinding.DetailActivityBinding
import app.databinding.IntroductionBinding
import app.intent.NavigationRouter
import com.drabevel.common.bean.BaseTarget
import com.drabevel.common.bean.InnerTarget
import com.drabevel.lib_ucenter.SignInTest
import com.drabevel.lib_ucenter.SignInTest.Companion.waitFor
import com.drabevel.module_detail.media.session.KillNotificationsService
import com.drabevel.module_detail.page.DetailActivity
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A series card from Home opens the detail page, which shows the series and its episodes. */
@RunWith(RobolectricTestRunner::class)
class DetailPageTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() = SignInTest.startServer()
    }

    @Test
    fun seriesCardOpensDetailWithTitleAndEpisodes() {
        val app = RuntimeEnvironment.getApplication()
        NavigationRouter.jumpToPage(app, BaseTarget(mTargetType = "series", mTarget = InnerTarget(mRootId = "2", mSeriesId = "s01")))
        shadowOf(Looper.getMainLooper()).idle()
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(DetailActivity::class.java.name, intent.component?.className)

        // The system's side of the binding to the page's notification service.
        val service = Robolectric.buildService(KillNotificationsService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, KillNotificationsService::class.java), service.onBind(null))

        val page = Robolectric.buildActivity(DetailActivity::class.java, intent).setup().get()
        val binding = page.binding as DetailActivityBinding
        val title = (binding.introductionView.binding as IntroductionBinding).title
        val episodes = (binding.episodeListView.binding as AbstractEpisodeListBinding).recyclerView
        waitFor { title.text.toString() == "Harbour Lights" && episodes.adapter?.itemCount == 4 }
    }
}
