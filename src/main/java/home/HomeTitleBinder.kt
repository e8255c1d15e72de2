package home

import android.view.View
import androidx.viewpager.widget.ViewPager
import app.original.list.CategoryPagerAdapter
import com.drabevel.common.widget.indicator.HomeTitleIndicator
import resources.ViewIds

object HomeTitleBinder {

    @JvmStatic
    fun bindTabs(
        indicator: HomeTitleIndicator, homeTabAdapter: CategoryPagerAdapter
    ) {
        // Looks the pager up in the nearest view around the indicator that holds one: the page
        // of the indicator, not another page of the window with the same id.
        var page = indicator.parent as View
        while (page.findViewById<ViewPager>(ViewIds.viewPager) == null) page = page.parent as View
        val viewPager = page.findViewById<ViewPager>(ViewIds.viewPager)
        viewPager.adapter = homeTabAdapter
        // The adapter is set first so the indicator can read the tabs when it binds.
        indicator.setViewPager(viewPager)
    }
}
