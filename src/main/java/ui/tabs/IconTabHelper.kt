/*
 * Builds two custom-view tabs in a TabLayout and pairs them with a ViewPager found by id in the
 * same root view, keeping the two in step. Both tabs are inflated from one shared layout. The
 * selected tab shows its icon in the primary color, while the other hides its icon and uses the
 * secondary color. Selecting a tab moves the pager, and a TabLayoutOnPageChangeListener sends
 * swipes back to the tabs, which triggers the same recoloring.
 */
package ui.tabs

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import app.live.DvrFragment
import app.live.LivePlayingFragment
import app.live.ui.ViewListPagerAdapter
import app.res3.IdRes
import app.res3.StringRes
import app.res3.StyleRes
import app.res4.ColorIds
import app.util2.ScreenUtils
import com.google.android.material.tabs.TabLayout

/**
 * Icon Tab Helper
 * TabLayout icon tabs; ViewPager attach
 */
object IconTabHelper {

    /**
     * Sets up the two icon tabs and attaches them to the ViewPager.
     */
    @JvmStatic
    fun setupIconTabs(tabLayout: TabLayout, visible: Boolean) {
        // Tab 0
        val liveTabView = LayoutInflater.from(tabLayout.context).inflate(
            StringRes.tabItem, null) as View
        val liveTextView = liveTabView.findViewById<View>(IdRes.tabText) as TextView
        liveTextView.setText(StyleRes.firstTabTitle)
        liveTextView.setTextSize(14f)
        liveTextView.setTextColor(tabLayout.context.getResources().getColor(ColorIds.tabColorPrimary))
        // The first tab added to an empty TabLayout becomes selected before the listener below
        // exists, so its selected look is set by hand here.
        tabLayout.addTab(tabLayout.newTab().setCustomView(liveTabView))

        val liveIcon = liveTabView.findViewById<View>(IdRes.tabIcon) as ImageView
        val liveIv = liveIcon
        liveIcon.visibility = View.VISIBLE

        // Tab 1
        val dvrTabView = LayoutInflater.from(tabLayout.context).inflate(
            StringRes.tabItem, null
        ) as View
        val dvrTextView = dvrTabView.findViewById<View>(IdRes.tabText) as TextView
        dvrTextView.setTextSize(14f)
        dvrTextView.setText(StyleRes.secondTabTitle)
        dvrTextView.setTextColor(tabLayout.context.getResources().getColor(ColorIds.tabColorSecondary))
        tabLayout.addTab(tabLayout.newTab().setCustomView(dvrTabView))

        val dvrIv = dvrTabView.findViewById<View>(IdRes.tabIcon) as ImageView
        // INVISIBLE rather than GONE keeps the icon's space, so the tab's layout does not shift
        // when the selection changes.
        dvrIv.visibility = View.INVISIBLE

        // ViewPager connect
        val rootView = tabLayout.rootView
        // The pager must sit in the same root as the TabLayout; if the lookup returns null, the
        // cast throws.
        val viewPager = rootView.findViewById<View>(IdRes.iconTabPager) as ViewPager
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                viewPager.currentItem = tab.position
                // Any position other than 0 is treated as the second tab, since only two tabs are
                // added.
                if (tab.position == 0) {
                    liveIv.visibility = View.VISIBLE
                    dvrIv.visibility = View.INVISIBLE
                    liveTextView.setTextColor(tabLayout.context.getResources().getColor(ColorIds.tabColorPrimary))
                    dvrTextView.setTextColor(tabLayout.context.getResources().getColor(ColorIds.tabColorSecondary))
                } else {
                    liveIv.visibility = View.INVISIBLE
                    dvrIv.visibility = View.VISIBLE
                    liveTextView.setTextColor(tabLayout.context.getResources().getColor(ColorIds.tabColorSecondary))
                    dvrTextView.setTextColor(tabLayout.context.getResources().getColor(ColorIds.tabColorPrimary))
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })

        // Center the tabs
        val tabStrip = tabLayout.getChildAt(0) as LinearLayout
        tabStrip.gravity = Gravity.CENTER
        for (i in 0 until tabStrip.childCount) {
            val tab = tabStrip.getChildAt(i)
            tab.minimumWidth = 0
            tab.setPadding(ScreenUtils.dp2px(tabLayout.context, 2f), 0, 0, ScreenUtils.dp2px(tabLayout.context, 2f))
            tab.invalidate()
        }

        // Pager items
        val liveFragment = LivePlayingFragment(tabLayout.context)
        val dvrFragment = DvrFragment(tabLayout.context)
        val items: MutableList<View> = ArrayList<View>()
        // Pages are added in the same order as the tabs, so tab position and page index match.
        items.add(liveFragment)
        items.add(dvrFragment)

        val adapter = ViewListPagerAdapter<View>()
        adapter.setItems(items)
        viewPager.adapter = adapter
        viewPager.currentItem = 0
        // Added after the adapter and the initial page are set, so later swipes move the tab
        // selection.
        viewPager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(tabLayout))
    }
}
