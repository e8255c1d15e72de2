/*
 * Shows the subtitle choices held by the activity-scoped DetailViewModel in a RecyclerView and
 * lets the user pick one. The layout gets the view model and a DismissAction presenter through the
 * binding config. After setup the adapter is filled from mState.subTitles. Clicking an unselected
 * row marks only that row as selected, writes the list back to the view model and calls the
 * dismiss listener.
 */
package com.drabevel.module_detail.media

import app.detail.DetailLayoutIds

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.MediaBaseBinding
import app.detail.adapter.SubTitleAdapter
import app.detail.viewmodel.DetailViewModel
import app.detail.BR
import app.detail.BR as BindingVariableIds
import app.state.BaseBindingAdapter
import app.state.BaseBindingView
import app.state.BindingConfig
import com.drabevel.common.bean.SubTitleBean

class SubtitleListView(context: Context, attrs: AttributeSet? = null) : BaseBindingView(context, attrs){

    /**
     * Bound into the layout as the presenter; dismiss() does nothing when no listener has been
     * set.
     */
    inner class DismissAction {

        fun dismiss() {
            dismissListener?.onDismiss()
        }
    }

    fun interface OnDismissListener {
        fun onDismiss()
    }
    /**
     * The getter builds a new config on each read and reads the lateinit mState, so it throws if
     * read before setupViews assigns it.
     */
    override val dataBindingConfig: BindingConfig
        get() {
        var bindingConfig =  BindingConfig(
            DetailLayoutIds.detailLayoutVodSubtitle,
            BindingVariableIds.viewModel,
            mState
        ).addExtraBinding(BindingVariableIds.presenter,
            DismissAction()
        )
        return bindingConfig

    }

    private lateinit var mState: DetailViewModel

    private var viewBinding: MediaBaseBinding? = null

    private lateinit var mAdapter: SubTitleAdapter
    var subtitles: List<SubTitleBean>? = null

    private var dismissListener: OnDismissListener? = null

    override fun setupViews() {
        mState = getActivityViewModel(DetailViewModel::class.java)
    }

    /**
     * setupRecycler must run before submitList because mAdapter is lateinit; the adapter gets a
     * new list holding the same bean objects that subtitles and selectItem use.
     */
    override fun afterInit() {
        viewBinding = binding as MediaBaseBinding?
        setupRecycler()

        subtitles = mState.subTitles.value as List<SubTitleBean>?
        mAdapter.submitList(subtitles?.toMutableList())
    }


    private fun setupRecycler() {
        mAdapter = SubTitleAdapter(context)
        val layoutManager = LinearLayoutManager(context)
        viewBinding?.recyclerView?.layoutManager = layoutManager
        viewBinding?.recyclerView?.adapter = mAdapter
        mAdapter.setOnItemClickListener(object : BaseBindingAdapter.OnItemClickListener<SubTitleBean> {
            override fun onItemClick(viewItemType: Int, item: SubTitleBean, position: Int) {

                // A click on the row that is already selected returns early, so nothing is
                // rewritten and the view stays open.
                if (item?.mIsSelected == true) {
                    return
                }
                item?.let { selectItem(position) }
            }
        })
    }


    /**
     * Clears every flag except the clicked one, e.g. three items and position 1 give false, true,
     * false, then writes the same list back so the view model sees the new flags. With a null list
     * nothing is flagged, but the listener is still called.
     */
    private fun selectItem(position: Int) {
        val list = subtitles
        if (list != null) {
            for (index in list.indices) {
                list[index]?.mIsSelected = index == position
            }
        }
        mState.subTitles.value = subtitles
        dismissListener?.onDismiss()
    }
    fun setOnDisMissListener(listener: OnDismissListener?) {
        dismissListener=listener
    }

}
