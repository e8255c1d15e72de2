/*
 * Shows recorded playback as one pager page per day, with a tab strip whose titles give the
 * weekday and date. Data comes from a shared LiveViewModel that is looked up in setupViews, which
 * must run before afterInit so the observers can attach to it. When a new date is chosen, the next
 * recording list rebuilds the pages from scratch. Later lists and day selections only refresh the
 * beans on the pages that already exist. The day count, the empty-day count and the page list are
 * shared between the page builder, the updater and the title generator.
 */
package app.live

import android.content.Context
import android.view.View
import app.databinding2.DvrPagerBinding
import app.live.ui.ViewListPagerAdapter
import com.drabevel.module_live.viewmodel.LiveViewModel
import app.res3.FlagConstants as BR
import com.drabevel.phone.R
import app.state.BaseBindingView
import app.state.BindingConfig
import app.util2.TimeFormatter
import com.drabevel.module_live.bean.DVRBean
import com.drabevel.module_live.bean.DVRListBean

class DvrFragment(context: Context) : BaseBindingView(context) {

    private var viewModel: LiveViewModel? = null
    private var mBinding: DvrPagerBinding? = null
    private var pagerAdapter: ViewListPagerAdapter<View>? = null

    /**
     * Number of days, from 1 to 7, that the retention period covers, counted back from today.
     */
    private var dvrDays: Int = 0
    /**
     * Count of retained days that had no recordings and so got no page. The title generator uses
     * it to shift its weekday and date labels.
     */
    private var emptyDays: Int = 0
    /**
     * Set when the date selection changes, so that the next dvrList emission rebuilds the pages
     * instead of updating them in place.
     */
    private var pendingReset: Boolean = false
    private var dateLabels: MutableList<String>? = mutableListOf()

    /**
     * Pages in the same order as the non-empty days, newest first, matching the order of
     * dateLabels.
     */
    private val dayViews = mutableListOf<DvrPlayingFragment>()

    /**
     * The week is listed twice so that a weekday index plus up to 7 can be counted backwards
     * without wrapping.
     */
    private val weekNames = arrayOf(
        R.string.app_sun,
        R.string.app_mon,
        R.string.app_tue,
        R.string.app_wed,
        R.string.app_thu,
        R.string.app_fri,
        R.string.app_sat,
        R.string.app_sun,
        R.string.app_mon,
        R.string.app_tue,
        R.string.app_wed,
        R.string.app_thu,
        R.string.app_fri,
        R.string.app_sat,
    ).map { resources.getString(it) }

    override val dataBindingConfig: BindingConfig
        get() {
        return BindingConfig(R.layout.live_layout_dvr_detail, BR.vm, viewModel)
    }

    override fun setupViews() {
        viewModel = getFragmentViewModel(LiveViewModel::class.java, "/live/LiveFragment")
    }

    override fun afterInit() {
        mBinding = binding as DvrPagerBinding
        setupPager()
        observeData()
    }

    private fun observeData() {
        // Only the change itself matters here; the labels are cleared, and the rebuild waits for
        // the next list.
        viewModel?.selectedDate?.observe(mFragment, { date ->
            dateLabels?.clear()
            pendingReset = true
        })

        // Both branches ignore a null list and refresh dvrDays first, since the build and update
        // loops depend on it.
        viewModel?.dvrList?.observe(mFragment, { data ->
            if (pendingReset) {
                data ?: return@observe
                setDVRDateSize(data)
                buildDayTabs(data.dvrs)
                pendingReset = false
                // Hides the error container in case an earlier load had failed.
                mBinding?.scrollView?.visibility = View.GONE
            } else {
                data ?: return@observe
                setDVRDateSize(data)
                updateDayTabs(data.dvrs)
            }
        })

        viewModel?.dvrError?.observe(mFragment, {
            // 加载失败，显示错误视图
            mBinding?.scrollView?.visibility = View.VISIBLE

            mBinding?.errorView?.setErrorCode(2)
        })

        viewModel?.daySelected?.observe(mFragment, { index ->
            // 更新选中页
            mBinding?.titleIndicator?.setCurrentItem(index)
            mBinding?.pager?.setCurrentItem(index)
            mBinding?.titleIndicator?.populateTabs()
            // The current list is fetched again so that page flags follow the bean that
            // viewModel.currentId now points to.
            val data = viewModel?.dvrList?.value?.dvrs
            updateDayTabs(data)
        })
    }

    private fun setupPager() {
        pagerAdapter = object : ViewListPagerAdapter<View>() {
            override fun getPageTitle(position: Int): CharSequence {
                val dateLabels = dateLabels ?: return ""

                // 从今天往前倒推，生成“星期\n日期”标题
                val start = 7 - emptyDays
                var day = TimeFormatter.getWeekdayIndex() + start;

                var count = emptyDays
                // The list is rebuilt on each call with one label per page (dvrDays less emptyDays).
                dateLabels.clear()
                val end = day - (dvrDays - emptyDays) + 1
                while (day >= end) {
                    val week = weekNames[day]
                    val date = TimeFormatter.formatDaysAgo(count++)
                    dateLabels.add("$week\n$date")
                    day--
                }


                // A position past the generated labels gets an empty title rather than an index
                // error.
                return if (position >= dateLabels.size) {
                    ""
                } else {
                    dateLabels[position]
                }
            }
        }
        mBinding?.pager?.adapter = pagerAdapter
        mBinding?.titleIndicator?.setViewPager(mBinding?.pager)
    }

    private fun setDVRDateSize(dvrListBean: DVRListBean) {
        // A zero retention leaves dvrDays as it was.
        if (dvrListBean.retainHours == 0) {
            return
        }
        // Partial days round up: 50 hours is 2 whole days plus 2 hours, which gives 3; 200 hours
        // gives 9, which is then capped at 7.
        dvrDays = if (dvrListBean.retainHours % 24 == 0) {
            dvrListBean.retainHours / 24
        } else {
            (dvrListBean.retainHours / 24) + 1
        }
        if (dvrDays > 7) {
            dvrDays = 7
        }
    }

    /** 每日一页，空天跳过并累计，用于左移位置 */
    private fun buildDayTabs(dvrs: List<DVRBean?>?) {
        dayViews.clear()
        emptyDays = 0
        var selectPos = 0
        for (days in 0 until dvrDays) {
            val dayBeans = mutableListOf<DVRBean?>()
            var isCurrentDay = false
            // Bounds for the day that is `days` days before today; the window includes the start
            // and excludes the end.
            val (startT, endT) = TimeFormatter.serverDayStart(-days) to TimeFormatter.serverDayEnd(-days)
            dvrs?.forEach { bean ->
                bean?.startAt?.let { startAt ->
                    if (startAt >= startT && startAt < endT) {
                        if (bean.isCurrent) isCurrentDay = true
                        dayBeans.add(bean)
                        // Records the bean's day offset, not the page index; these two differ once
                        // an empty day has been skipped.
                        bean.curTabPosition = days
                    }
                }
            }
            if (dayBeans.isEmpty()) {
                emptyDays++
                continue
            }
            val tab = DvrPlayingFragment(context).apply {
                setData(dayBeans, isCurrentDay)
            }
            dayViews.add(tab)
        }
        pagerAdapter?.setItems(dayViews)
        pagerAdapter?.notifyDataSetChanged()
        // The first page that reports itself as selected becomes current; if none does, the first
        // page stays current.
        for (i in 0 until dayViews.size) {
            if (dayViews[i].mIsSelected) {
                selectPos = i
                break
            }
        }
        mBinding?.titleIndicator?.setCurrentItem(selectPos)
        mBinding?.pager?.setCurrentItem(selectPos)
        mBinding?.titleIndicator?.populateTabs()
    }

    private fun updateDayTabs(dvrs: List<DVRBean?>?) {
        val newTabDatas = mutableListOf<MutableList<DVRBean?>>()
        var selectPos = 0
        // Every retained day offset is scanned, so days after any skipped empty days are still
        // found and their pages keep the same order buildDayTabs used.
        for (days in 0 until dvrDays) {
            val dayBeans = mutableListOf<DVRBean?>()
            val (startT, endT) = TimeFormatter.serverDayStart(-days) to TimeFormatter.serverDayEnd(-days)
            dvrs?.forEach { bean ->
                bean?.startAt?.let { startAt ->
                    if (startAt >= startT && startAt < endT) {
                        // The bean matching currentId is marked current, and a previously current
                        // bean loses that mark. Both get isUpdate so their page can redraw them.
                        if (bean.id == viewModel?.currentId?.value) {
                            bean.isCurrent = true
                            bean.isUpdate = true
                            selectPos = days
                        } else {
                            if (bean.isCurrent) {
                                bean.isCurrent = false
                                bean.isUpdate = true
                            }
                        }
                        bean.curTabPosition = days
                        dayBeans.add(bean)
                    }
                }
            }
            if (dayBeans.isNotEmpty()) {
                newTabDatas.add(dayBeans)
            }
        }
        // Only existing pages are refreshed. A day that gains recordings after the build gets no
        // new page until the next reset.
        for (i in 0 until minOf(newTabDatas.size, dayViews.size)) {
            dayViews[i].setData(newTabDatas[i], selectPos == i)
        }
    }
}
