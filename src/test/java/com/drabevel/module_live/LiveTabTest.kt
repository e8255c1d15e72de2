package com.drabevel.module_live

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.drabevel.lib_ucenter.SignInTest
import com.drabevel.lib_ucenter.SignInTest.Companion.waitFor
import com.drabevel.module_live.page.LiveFragment
import com.drabevel.module_live.viewmodel.LiveViewModel
import com.drabevel.module_original.OriginalTabTest.Companion.host
import com.drabevel.module_original.OriginalTabTest.Companion.texts
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The Live tab hosted in a plain activity, as the main screen hosts it by its route. */
@RunWith(RobolectricTestRunner::class)
class LiveTabTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() = SignInTest.startServer()
    }

    @Test
    fun listsChannelsPlaysOneAndOpensItsDvrList() {
        val activity = host("/live/LiveFragment")
        val fragment = activity.supportFragmentManager.findFragmentByTag("/live/LiveFragment") as LiveFragment
        val state = fragment.getFragmentViewModel(LiveViewModel::class.java)
        // The first category's channels are listed, the first one plays through playauth/v1/live.
        waitFor { !state.playUrlLiveData.value.isNullOrEmpty() }
        val channel = state.channelBean.value!!.lives!![0]!!
        assertTrue(texts(fragment.requireView()).contains(channel.name))
        assertTrue(state.playUrlLiveData.value!!.endsWith("media/live/${channel.id}/master.m3u8"))

        // The catch-up tab lists the channel's DVR entries; choosing one plays it.
        waitFor { !state.dvrListLiveData.value?.dvrs.isNullOrEmpty() }
        click(fragment.requireView(), "Catch-up")
        val dvr = state.dvrListLiveData.value!!.dvrs!![0]!!
        waitFor { texts(fragment.requireView()).contains(dvr.name) }
        click(fragment.requireView(), dvr.name!!)
        waitFor { state.isDvrLiveData.value == true && state.playUrlLiveData.value!!.contains(dvr.id!!) }
    }

    /** Clicks the clickable view that holds the given text, as a tap on it does. */
    private fun click(root: View, text: String) {
        var view: View = all(root).first { it is TextView && it.text.toString() == text && it.isShown }
        while (!view.isClickable) view = view.parent as View
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun all(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { all(view.getChildAt(it)) } else emptyList()
}
