/*
 * Builds two text-only tabs in a TabLayout from one shared layout and links tab selection to a
 * ViewPager found by id in the same root view. The tab at index visible starts selected in the
 * accent color, and the other starts in the primary color. On each later selection the listener
 * swaps those colors and moves the pager. The strip is centered and each tab gets a 156dp minimum
 * width.
 */
package ui.tabs

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import app.res3.IdRes
import app.res3.StringRes
import app.res3.StyleRes
import app.res4.ColorIds
import app.util2.ScreenUtils
import com.google.android.material.tabs.TabLayout

/**
 * Text-Only Tab Helper
 * TabLayout text tabs + ViewPager attach.
 */
object TextTabHelper {

    /**
     * Sets up the two text tabs; [visible] is the index of the initially selected tab.
     */
    @JvmStatic
    fun setupTextTabs(tabLayout: TabLayout, visible: Int) {
        // Tab 0
        val liveTabView = LayoutInflater.from(tabLayout.context).inflate(
            StringRes.tabItem, null) as View
        val liveTextView = liveTabView.findViewById<View>(IdRes.tabText) as TextView
        liveTextView.setText(StyleRes.firstTabTitle)
        liveTextView.setTextSize(14f)
        // With visible = 0 this tab is selected and accent-colored; with any value other than 0 or
        // 1, neither tab is selected and both start in the primary color.
        if (visible == 0) {
            liveTextView.setTextColor(tabLayout.context.getResources().getColor(ColorIds.tabColorAccent))
        } else {
            liveTextView.setTextColor(tabLayout.context.getResources().getColor(ColorIds.tabColorPrimary))
        }
        // The second argument selects the tab only when it is the initial one; false adds it
        // unselected.
        tabLayout.addTab(tabLayout.newTab().setCustomView(liveTabView), visible == 0)

        // Tab 1
        val playlistTabView = LayoutInflater.from(tabLayout.context).inflate(
            StringRes.tabItem,
            null
        ) as View
        val playlistTextView = playlistTabView.findViewById<View>(IdRes.tabText) as TextView
        playlistTextView.setTextSize(14f)
        playlistTextView.setText(StyleRes.secondTabTitle)
        val checkId = if (visible == 1) true else false
        if (visible == 1) {
            playlistTextView.setTextColor(tabLayout.context.getResources().getColor(ColorIds.tabColorAccent))
        } else {
            playlistTextView.setTextColor(tabLayout.context.getResources().getColor(ColorIds.tabColorPrimary))
        }
        tabLayout.addTab(tabLayout.newTab().setCustomView(playlistTabView), checkId)

        // ViewPager connect
        val rootView = tabLayout.rootView
        val viewPager = rootView.findViewById<View>(IdRes.textTabPager) as ViewPager
        // Registered after both tabs, so the initial selection above changes neither the pager
        // page nor the colors set by hand.
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                viewPager.currentItem = tab.position
                if (tab.position == 0) {
                    liveTextView.setTextColor(tabLayout.context.getResources().getColor(ColorIds.tabColorAccent))
                    playlistTextView.setTextColor(tabLayout.context.getResources().getColor(ColorIds.tabColorPrimary))
                } else {
                    liveTextView.setTextColor(tabLayout.context.getResources().getColor(ColorIds.tabColorPrimary))
                    playlistTextView.setTextColor(tabLayout.context.getResources().getColor(ColorIds.tabColorAccent))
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
            // Each tab in the strip, which is the TabLayout's first child, gets a 156dp minimum
            // width plus 2dp of left and bottom padding.
            tab.setMinimumWidth(ScreenUtils.dp2px(tabLayout.context, 156f))
            tab.setPadding(ScreenUtils.dp2px(tabLayout.context, 2f), 0, 0, ScreenUtils.dp2px(tabLayout.context, 2f))
            tab.invalidate()
        }
    }
}
