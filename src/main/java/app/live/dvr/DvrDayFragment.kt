/*
 * Shows one day's DVR entries in a vertical list and keeps their highlight in step with
 * LiveViewModel. DvrTabsFragment builds each page and passes its entries through setDayData. A tap
 * writes the selected name and id to the view model and then republishes the DVR list. Each day
 * page's observer then recomputes isCurrent and isUpdate for its entries and redraws.
 */
package app.live.dvr

import android.content.Context
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding2.BaseRecyclerBinding
import app.live.ui.DvrCardAdapter
import com.drabevel.module_live.viewmodel.LiveViewModel
import app.res3.FlagConstants
import app.res3.StyleRes
import app.state.BaseBindingAdapter
import app.state.BaseBindingView
import app.state.BindingConfig
import com.drabevel.module_live.bean.DVRBean
import com.drabevel.module_live.bean.DVRListBean

class DvrDayFragment(context: Context) : BaseBindingView(context) {
    private var viewModel: LiveViewModel? = null
    private var dayBinding: BaseRecyclerBinding? = null
    private lateinit var mAdapter: DvrCardAdapter
    var mIsSelected: Boolean = false

    override fun setupViews() {
        viewModel = getFragmentViewModel(LiveViewModel::class.java, "/live/LiveFragment")
    }

    override fun afterInit() {
        dayBinding = binding as BaseRecyclerBinding?
        setupRecycler()

        // While a selection is active, only the item with the selected id stays current. Otherwise
        // every item is cleared and flagged for update. Observed on this view's own lifecycle, so
        // DvrTabsFragment can remove it when it discards the view.
        viewModel?.getDvrData()?.observe(this, Observer{data: DVRListBean? ->
            data?.dvrs?.let {
                for (item: DVRBean? in it) {
                    if (viewModel?.getSelectedState()?.value == true) {
                        if (item?.id == viewModel?.getSelectedId()?.value) {
                            item?.isCurrent = true
                            item?.isUpdate = true
                        } else if (item != null && item.isCurrent) {
                            item.isCurrent = false
                            item.isUpdate = true
                        }
                    } else {
                        item?.isCurrent = false
                        item?.isUpdate = true
                    }
                }
            }
            // Redraws every row, since any entry's highlight may have changed.
            mAdapter.notifyDataSetChanged()
        })
    }

    private fun setupRecycler() {
        mAdapter = DvrCardAdapter(context)
        val layoutManager = LinearLayoutManager(context)
        dayBinding?.recyclerView?.layoutManager = layoutManager
        dayBinding?.recyclerView?.adapter = mAdapter

        mAdapter.setOnItemClickListener(object : BaseBindingAdapter.OnItemClickListener<DVRBean> {
        override fun onItemClick(position: Int, item: DVRBean, type: Int) {
            // Tapping the entry that is already current does nothing.
            if (item != null && item.isCurrent)
                return
            viewModel?.getRefreshing()?.value = false
            val dvrList = viewModel?.getDvrData()?.value
            dvrList?.dvrs?.let { list ->
                for (dvr in list) {
                    // Only entries with the tapped id stay current across the whole list, so
                    // entries on other day pages lose their highlight.
                    dvr?.isCurrent = dvr?.id == item?.id
                }
            }
            viewModel?.getSelectedName()?.value = item?.name
            viewModel?.getSelectedId()?.value = item?.id
            // Reassigns the same list object so observers are notified. The selected id has to be
            // set first, because each day page's observer compares entries against it.
            viewModel?.getDvrData()?.value = dvrList
        }
        })
    }

    fun setDayData(items: List<DVRBean>?, isSelected: Boolean) {
        // Submits a new list holding the same entries; a null list submits null.
        mAdapter.submitList(items?.toMutableList())
        mIsSelected = isSelected

        items?.indices?.forEach { i ->
            items[i]?.let { item ->
                if (item.isCurrent) {
                    // Scrolls to the first current entry once the pending layout pass has run. The
                    // return leaves setDayData, so later current entries are ignored: for [a, b
                    // current, c] it scrolls to 1.
                    dayBinding?.recyclerView?.post { dayBinding?.recyclerView?.scrollToPosition(i) }
                    return
                }
            }
        }
    }

    override val dataBindingConfig: BindingConfig get() = BindingConfig(StyleRes.ScrollGridStyle, FlagConstants.DayNotice, viewModel)
}
