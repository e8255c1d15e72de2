/*
 * Shows the live channels of the shared LiveViewModel and switches channel on tap. afterInit casts
 * the binding, builds the adapter and then registers observers, so setData needs afterInit to have
 * run first. A tap marks the new channel current in place, re-posts the channel list, and posts
 * the chosen live, its id and its name. The channels observer then submits a copy of the lives and
 * scrolls to the current one, and the refreshing observer toggles the indicator on every row.
 */
package app.live

import android.content.Context
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding2.RecyclerOnlyBinding
import app.live.ui.LivePlayingAdapter
import com.drabevel.module_live.viewmodel.LiveViewModel
import app.res3.FlagConstants as BR
import com.drabevel.phone.R
import app.state.BaseBindingAdapter
import app.state.BaseBindingView
import app.state.BindingConfig
import com.drabevel.module_live.bean.Live
import com.drabevel.module_live.bean.LiveChannelBean

class LivePlayingFragment(context: Context) : BaseBindingView(context) {

    private var viewModel: LiveViewModel? = null
    private var mBinding: RecyclerOnlyBinding? = null
    private lateinit var mAdapter: LivePlayingAdapter

    override val dataBindingConfig: BindingConfig
        get() {
        // viewModel is null here until setupViews has assigned it.
        return BindingConfig(
            R.layout.live_layout_channel_detail,
            BR.vm,
            viewModel
        )
    }

    override fun setupViews() {
        viewModel = getFragmentViewModel(LiveViewModel::class.java, "/live/LiveFragment")
    }

    override fun afterInit() {
        // This is a non-null cast, so a null binding or a binding of another type throws here,
        // before the adapter is built.
        mBinding = binding as RecyclerOnlyBinding
        setupRecyclerView()
        observeData()
    }

    private fun setupRecyclerView() {
        mAdapter = LivePlayingAdapter(context)
        val layoutManager = LinearLayoutManager(context)
        mBinding?.recyclerView?.layoutManager = layoutManager
        mBinding?.recyclerView?.adapter = mAdapter
        mAdapter.setOnItemClickListener(object : BaseBindingAdapter.OnItemClickListener<Live> {
            override fun onItemClick(position: Int, item: Live, type: Int) {

                // Tapping the live channel that is already current is ignored unless a refresh is
                // in progress.
                if (item?.isCurrent == true && viewModel?.refreshing?.value != true) {
                    return
                }

                // Refreshing is turned off before switching channels.
                viewModel?.refreshingState?.postValue(false)

                // Read before the flags change. A null value skips the loop and posts null to
                // channels.
                val data = viewModel?.channels?.value
                // Exactly one entry is left marked current: the tapped one, matched by id. A null
                // item clears every mark, unless a live's own id is also null.
                data?.lives?.forEach { live ->
                    live?.isCurrent = (live?.id == item?.id)
                }
                // The same list is re-posted so that channel observers scroll to the new current
                // entry.
                viewModel?.channels?.postValue(data)
                viewModel?.selectedLive?.postValue(item)
                // The channel id is posted as selectedDate, which makes the DVR view clear its
                // labels and rebuild its tabs on the next list.
                viewModel?.selectedDate?.postValue(item?.id)
                viewModel?.selectedName?.postValue(item?.name)
            }
        })
    }

    /** Shows the given channels, as the landscape panel's channel page does. */
    fun setData(bean: LiveChannelBean?) {
        // toMutableList copies the lives into a new list, so later changes to the bean's list
        // don't reach the adapter, while the items themselves are shared.
        mAdapter.submitList(bean?.lives?.toMutableList())
    }

    private fun observeData() {
        // Each emission replaces the adapter's items with a fresh copy of the lives before
        // scanning for current entries.
        viewModel?.channels?.observe(mFragment, Observer {
            // 滚动到指定位置
            mAdapter.submitList(it?.lives?.toMutableList())

            // Every current entry triggers the y0 call, so with several marked, the last one wins.
            it?.lives?.forEachIndexed { index, live ->
                if (live?.isCurrent == true) {
                    // With lives A, B and C and only B current, the view scrolls to 1. With none
                    // current, the position stays where it is.
                    mBinding?.recyclerView?.scrollToPosition(index)
                }
            }
        })

        // The indicator shows when refreshing emits true and hides on false, because
        // setShowIndicator receives the emitted value unchanged.
        viewModel?.refreshing?.observe(mFragment, Observer {
            // The whole list is redrawn because the indicator flag affects every row.
            mAdapter.setShowIndicator(it)
            mAdapter.notifyDataSetChanged()
        })
    }
}
