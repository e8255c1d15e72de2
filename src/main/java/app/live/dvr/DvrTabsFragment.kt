/*
 * Lays out the DVR list as a day-by-day pager with a tab strip above it. setDVRData works out the
 * day count from the retention hours. buildDayFragments then sorts entries into DvrDayFragment
 * pages by start time and opens the page that holds the current entry. On attach, the pager
 * adapter is installed before the observers are bound. The view model's loading and selected-tab
 * fields then drive redraws and page changes, while setDVRError switches between the pager and an
 * error view.
 */
package app.live.dvr

import android.content.Context
import android.view.View
import androidx.lifecycle.Observer
import app.databinding2.ScrollErrorBinding
import app.live.ui.ViewListPagerAdapter
import com.drabevel.module_live.viewmodel.LiveViewModel
import app.res3.FlagConstants
import app.res3.StringRes
import app.res3.StyleRes
import app.state.BaseBindingView
import app.state.BindingConfig
import app.util2.TimeFormatter
import com.drabevel.module_live.bean.DVRBean
import com.drabevel.module_live.bean.DVRListBean

class DvrTabsFragment(context: Context) : BaseBindingView(context) {
    private var viewModel: LiveViewModel? = null
    private var tabsBinding: ScrollErrorBinding? = null
    private var pagerAdapter: ViewListPagerAdapter<View>? = null
    private var dvrData: DVRListBean? = null
    private var dayCount = 0
    private var dayFragments: MutableList<DvrDayFragment> = ArrayList()
    private var dayLabels: MutableList<String> = ArrayList()

    // The week is listed twice so that counting back from weekday + 7 stays in range
    private val weekdayNames = arrayOf(
        resources.getString(StringRes.sunday), resources.getString(StringRes.monday),
        resources.getString(StringRes.tuesday), resources.getString(StringRes.wednesday),
        resources.getString(StringRes.thursday), resources.getString(StringRes.friday),
        resources.getString(StringRes.saturday), resources.getString(StringRes.sunday),
        resources.getString(StringRes.monday), resources.getString(StringRes.tuesday),
        resources.getString(StringRes.wednesday), resources.getString(StringRes.thursday),
        resources.getString(StringRes.friday), resources.getString(StringRes.saturday)
    )

    override fun setupViews() {
        viewModel = getFragmentViewModel(LiveViewModel::class.java, "/live/LiveFragment")
    }

    override fun afterInit() {
        tabsBinding = binding as ScrollErrorBinding?
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        setupPager()
        bindObservers()
    }

    fun setDVRData(data: DVRListBean?) {
        dvrData = data

        tabsBinding?.titleIndicator?.visibility = View.VISIBLE
        tabsBinding?.pager?.visibility = View.VISIBLE
        tabsBinding?.scrollView?.visibility = View.GONE

        // With null data the pager is still shown, but its pages are not rebuilt.
        dvrData?.let {
            if (it.retainHours != 0) {
                // Covers the retention window plus one day, capped at seven: 48 hours gives 3, and
                // 200 hours gives 9, cut to 7. With zero hours the previous count is kept; it
                // starts at 0, which yields no pages.
                dayCount = (it.retainHours / 24) + 1
                if (dayCount > 7) {
                    dayCount = 7
                }
            }
            buildDayFragments(it.dvrs)
        }
    }

    /**
     * With force, the pager is replaced by the error view. Without it, pages are rebuilt from the
     * view model's latest DVR list instead of the cached dvrData.
     */
    fun setDVRError(force: Boolean) {
        if (force) {
            tabsBinding?.titleIndicator?.visibility = View.GONE
            tabsBinding?.pager?.visibility = View.GONE
            tabsBinding?.scrollView?.visibility = View.VISIBLE
            tabsBinding?.errorView?.setErrorCode(3)
        } else {
            val dvrList = viewModel?.getDvrData()?.value
            setDVRData(dvrList)
        }
    }

    private fun buildDayFragments(items: List<DVRBean>?) {
        // Pages are rebuilt from scratch on every call; the discarded pages stop observing the list.
        dayFragments.forEach { viewModel?.getDvrData()?.removeObservers(it) }
        dayFragments.clear()
        for (i in 0 until dayCount) {
            val dayItems = ArrayList<DVRBean>()
            // Page i takes entries whose startAt lies in the half-open range [dayStart, dayEnd)
            // that TimeFormatter returns for offset -i. Entries with a null startAt are skipped.
            val dayStart = TimeFormatter.serverDayStart(-i)
            val dayEnd = TimeFormatter.serverDayEnd(-i)
            var isSelected = false

            items?.forEach { item ->
                val startAt = item?.startAt?.toLong()
                if (startAt != null && startAt in dayStart until dayEnd) {
                    // A page counts as selected if any of its entries is current.
                    if (item.isCurrent) {
                        isSelected = true
                    }
                    dayItems.add(item)
                }
            }
            val fragment = DvrDayFragment(context)
            fragment.setDayData(dayItems, isSelected)
            dayFragments.add(fragment)
        }
        pagerAdapter?.setItems(dayFragments)
        pagerAdapter?.notifyDataSetChanged()

        // Opens the first page that holds a current entry, or page 0 if none does.
        var selectedIndex = 0
        for (index in dayFragments.indices) {
            if (dayFragments[index].mIsSelected) {
                selectedIndex = index
                break
            }
        }
        tabsBinding?.titleIndicator?.setCurrentItem(selectedIndex)
        tabsBinding?.pager?.setCurrentItem(selectedIndex)
        tabsBinding?.titleIndicator?.populateTabs()
    }

    private fun setupPager() {
        pagerAdapter = object : ViewListPagerAdapter<View>()  {
            override fun getPageTitle(position: Int): CharSequence {
                // Position p gets weekdayNames[end - p] plus formatDaysAgo(p). With
                // getWeekdayIndex 2 and dayCount 3, end is 9 and start is 7, so indexes 9, 8 and 7
                // give tuesday, monday and sunday.
                val end = TimeFormatter.getWeekdayIndex() + 7
                val start = end - dayCount + 1
                var day = 0

                dayLabels.clear()
                for (index in end downTo start) {
                    // dayLabels is rebuilt on each call with dayCount labels for the current days.
                    dayLabels.add(weekdayNames[index] + "\n" + TimeFormatter.formatDaysAgo(day++))
                }

                // Positions at or past dayCount get an empty title.
                return if (position < dayLabels.size) dayLabels[position] else ""
            }
        }
        // Uses the same list object that buildDayFragments clears and refills.
        pagerAdapter?.setItems(dayFragments)
        tabsBinding?.pager?.adapter = pagerAdapter

        tabsBinding?.titleIndicator?.setViewPager(tabsBinding?.pager)
    }

    private fun bindObservers() {
        // Both observers are bound to mFragment, not to this view.
        viewModel?.getLoading()?.observe(mFragment, Observer { loaded ->
            if (loaded) {
                // Setting the value back to false consumes the signal. The observer fires again
                // with false and does nothing, so the cached dvrData is redrawn once.
                viewModel?.getLoading()?.value = false
                setDVRData(dvrData)
            }
        })

        viewModel?.getSelectedTab()?.observe(mFragment, Observer { index ->
            tabsBinding?.titleIndicator?.setCurrentItem(index)
            tabsBinding?.pager?.setCurrentItem(index)
            tabsBinding?.titleIndicator?.populateTabs()
        })
    }

    override val dataBindingConfig: BindingConfig get() = BindingConfig(StyleRes.ScrollPagerStyle, FlagConstants.DayNotice, viewModel)
}
