package home

import androidx.viewpager.widget.ViewPager
import app.original.list.CategoryPagerAdapter
import com.drabevel.common.widget.indicator.HomeTitleIndicator
import resources.ViewIds

object HomeTitleBinder {

    @JvmStatic
    fun bindTabs(
        indicator: HomeTitleIndicator, homeTabAdapter: CategoryPagerAdapter
    ) {
        // Looks the pager up from the indicator's root view, so the indicator must already be
        // attached to a hierarchy containing that id.
        val viewPager = indicator.rootView.findViewById<ViewPager>(
            ViewIds.viewPager
        )
        viewPager.adapter = homeTabAdapter
        // The adapter is set first so the indicator can read the tabs when it binds.
        indicator.setViewPager(viewPager)
    }
}
