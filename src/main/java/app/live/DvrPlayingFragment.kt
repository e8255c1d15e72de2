/*
 * Shows DVR entries in a RecyclerView and turns taps into updates of the shared LiveViewModel.
 * afterInit casts the binding, builds the adapter and only then registers observers, so setData
 * and every refresh need afterInit to have run. A tap rewrites the isCurrent flags in place, then
 * posts the name, the id and the same list again. The refreshWithPlaceholder and dvrList observers
 * then redraw the rows.
 */
package app.live

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding2.RecyclerBinding
import app.live.ui.DvrPlayingAdapter
import app.res3.FlagConstants
import app.res3.StringRes
import app.state.BaseBindingAdapter
import app.state.BaseBindingView
import app.state.BindingConfig
import com.drabevel.module_live.viewmodel.LiveViewModel
import com.drabevel.module_live.bean.DVRBean
import com.drabevel.module_live.bean.DVRListBean

/**
 * Lists DVR entries and lets the user switch the one playing; state is shared through
 * LiveViewModel.
 */
class DvrPlayingFragment(context: Context) : BaseBindingView(context) {

    private var viewModel: LiveViewModel? = null

    private var mBinding: RecyclerBinding? = null
    private lateinit var adapter: DvrPlayingAdapter
    var mIsSelected : Boolean = false

    private fun setupRecyclerView() {
        adapter = DvrPlayingAdapter(context)
        val layoutManager = LinearLayoutManager(context)
        mBinding?.recyclerView?.layoutManager = layoutManager
        mBinding?.recyclerView?.adapter = adapter
        adapter.setOnItemClickListener(object : BaseBindingAdapter.OnItemClickListener<DVRBean> {
            override fun onItemClick(position: Int, res: DVRBean, item_type: Int) {
                // Tapping the item that is already playing does nothing
                if (res?.isCurrent == true && viewModel?.dvrPlaying?.value == true) {
                    return
                }
                // Loading is set to false before the list and selection updates are posted.
                viewModel?.loading?.postValue(false)
                // The value is cast to a nullable DVRListBean. A null list skips the flag loop,
                // yet the name and id below are still posted.
                val data = viewModel?.dvrList?.value as DVRListBean?
                val dVRs = data?.dvrs
                // Marks only the tapped entry as current, so at most one item carries the flag; a
                // null tap clears every flag unless an entry also has a null id.
                dVRs?.forEach { it?.let { it1 -> it1.isCurrent = (res?.id == it.id) } }
                adapter.setShowIndicator(true)
                viewModel?.selectedName?.postValue(res?.name)
                // The posted id reaches refreshWithPlaceholder through the observer registered in
                // afterInit, which turns the indicator on again and redraws every row.
                viewModel?.refreshWithPlaceholder?.postValue(res?.id)
                // Re-posting the same list object triggers the dvrList observer, which calls
                // notifyDataSetChanged so the flag changes are redrawn.
                viewModel?.dvrList?.postValue(data)
            }

        })
    }

    /**
     * The id is ignored; only the indicator flag and a full redraw change.
     */
    private fun refreshWithoutPlaceholder(id: String?) {
        adapter.setShowIndicator(false)
        adapter.notifyDataSetChanged()
    }

    /**
     * Does the same redraw as refreshWithoutPlaceholder, but with the indicator turned on. It runs
     * for each value posted to refreshWithPlaceholder, including the one a tap posts.
     */
    private fun refreshWithPlaceholder(id: String?) {
        adapter.setShowIndicator(true)
        adapter.notifyDataSetChanged()
    }

    /**
     * Ignores the bean and redraws every row from the items the adapter already holds.
     */
    private fun onListUpdated(bean: DVRListBean?) {
        adapter.notifyDataSetChanged()
    }

    private fun scrollToPosition(position : Int) {
        mBinding?.recyclerView?.scrollToPosition(position)
    }

    override val dataBindingConfig: BindingConfig
        get() {
        // viewModel is null here until setupViews has assigned it.
        return BindingConfig(StringRes.throwRes, FlagConstants.newFlag, viewModel)
    }

    override fun setupViews() {
         // This view looks up its view model by the "/live/LiveFragment" key.
         viewModel = getFragmentViewModel(LiveViewModel::class.java, "/live/LiveFragment")
    }

    override fun afterInit() {
        // A null binding leaves mBinding null, which makes every recycler-view access below do
        // nothing; a binding of another type throws.
        mBinding = binding as RecyclerBinding?
        setupRecyclerView()
        // Observers are registered after the adapter exists because each handler touches the
        // lateinit adapter. They are tied to mFragment's lifecycle.
        viewModel?.refresh?.observe(mFragment) { refreshWithoutPlaceholder(it) }
        viewModel?.refreshWithPlaceholder?.observe(mFragment) { refreshWithPlaceholder(it) }
        viewModel?.dvrList?.observe(mFragment) { onListUpdated(it)  }
    }

    fun setData(data: MutableList<DVRBean?>?, isSelected: Boolean) {
        adapter.submitList(data)
        mIsSelected = isSelected
        // Scroll to the first current item only
        data?.forEachIndexed { index, bean ->
            if (bean?.isCurrent == true) {
                // Posting waits until the view has processed the new items before scrolling, so
                // the index refers to the list just set.
                mBinding?.recyclerView?.post {
                    // When index 2 is the first current item, this runs once with index 2. When no
                    // item is current, nothing is posted and the scroll position stays where it
                    // is.
                    scrollToPosition(index)
                }
                // Returns from setData, so later items marked current never get scrolled to.
                return
            }
        }
    }
}
