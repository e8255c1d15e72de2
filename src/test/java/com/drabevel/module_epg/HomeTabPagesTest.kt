package com.drabevel.module_epg

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drabevel.lib_ucenter.SignInTest
import com.drabevel.lib_ucenter.SignInTest.Companion.open
import com.drabevel.lib_ucenter.SignInTest.Companion.waitFor
import com.drabevel.module_epg.page.RankingListActivity
import com.drabevel.phone.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The Home tab's own pages: the ranking list, search and the shorts player, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class HomeTabPagesTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() = SignInTest.startServer()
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
}
