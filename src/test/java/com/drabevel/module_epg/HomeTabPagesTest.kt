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
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The Home tab's own pages, the ranking list and search, against the stand-in server. */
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

    private fun search(activity: SearchActivity, text: String) {
        val field = activity.findViewById<EditText>(R.id.seEt)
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
    fun emptySearchLooksUpTheHint() {
        val activity = open(SearchActivity::class.java)
        val field = activity.findViewById<EditText>(R.id.seEt)
        waitFor { !field.hint.isNullOrEmpty() }
        search(activity, "")
        val tabs = activity.findViewById<TabLayout>(R.id.tabLayout)
        waitFor { tabs.tabCount > 0 }
        assertEquals(field.hint.toString(), field.text.toString())
        assertTrue(!activity.isFinishing)
    }
}
