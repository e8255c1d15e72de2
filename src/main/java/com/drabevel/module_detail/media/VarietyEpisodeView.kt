/*
 * Shows the current detail page's episodes as a single-column list of cards in a dismissable
 * panel, and switches episode on tap. After setupViews fetches the activity-scoped
 * DetailViewModel, afterInit takes the binding, builds the list and observes the episode list. The
 * list scrolls to the current episode on each update, and also whenever the adapter reports a
 * changed row that is current. A tap on another episode reports playback statistics, resets
 * view-model flags, closes the panel and then writes the new episode id.
 */
package com.drabevel.module_detail.media

import app.detail.DetailLayoutIds

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.detail.BR
import app.detail.BR as BindingVariableIds
import app.databinding.MediaGridBinding
import app.detail.adapter.EpisodeCardAdapter
import app.detail.viewmodel.DetailViewModel
import app.state.BaseBindingAdapter
import app.state.BaseBindingView
import app.state.BindingConfig
import app.statistics.PlayCountManager
import app.util2.LogUtils
import com.drabevel.module_detail.bean.EpisodeBean
import com.drabevel.module_detail.bean.EpisodeListBean
import playhistory.PlayHistoryManager

class VarietyEpisodeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : BaseBindingView(context, attrs) {

    private lateinit var mState: DetailViewModel
    private var mBinding: MediaGridBinding? = null

    private var dismissListener: OnDismissListener? = null

    interface OnDismissListener {
        fun onDismiss()
    }
    private lateinit var mAdapter: EpisodeCardAdapter

    /**
     * Public, so any caller can get a fresh adapter with the same click and scroll hooks; the view
     * itself uses the one made in setupLayoutManager.
     */
    fun createAdapter(): EpisodeCardAdapter {
        val adapter = EpisodeCardAdapter(
            context
        )
        adapter.setOnItemClickListener(object : BaseBindingAdapter.OnItemClickListener<EpisodeBean> {
            override fun onItemClick(i: Int, variable: EpisodeBean, viewType: Int) {
                // The current episode is ignored. For any other episode the statistics calls come
                // first, then the flag resets and dismissal, and episodeCode is assigned last so
                // its observers run with the rest already updated.
                if (variable != null && variable.isCurrent) return
                val model = mState

                model.isNetworkAvailable.value = (false)
                // The reported position falls back to 0 ms when none is known.
                PlayCountManager.onVideoPause(model.positionMs.value ?: 0)
                PlayCountManager.onUserNext()
                model.followed.value = (false)
                PlayHistoryManager.delay = true
                dismissListener?.onDismiss()
                model.episodeCode.value =(if (variable != null) variable.id else null)
            }
        })
        // Checks only the first position of a changed range against the view model's list, and
        // scrolls there if that episode is current; the scroll is posted so it runs after the
        // change has been dispatched.
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
                val episodeList = mState.episodeList.value
                var isFound = false
                if (episodeList != null && episodeList.episodes != null) {
                    if (episodeList.episodes!![positionStart] != null && episodeList.episodes!![positionStart].isCurrent) {
                        isFound = true
                    }
                }
                if (isFound) {
                    LogUtils.logDebug("VODSeriesVarietyTemplate", "selectPosition = " + positionStart)
                    mBinding?.gridView?.post {
                        mBinding?.gridView?.scrollToPosition(positionStart)
                    }
                }
            }
        })
        return adapter
    }

    /**
     * The gridView is laid out as a plain vertical list, one card per row, with no item
     * decoration.
     */
    private fun setupLayoutManager() {
        val layoutManager = LinearLayoutManager(context)
        mBinding?.gridView?.layoutManager = layoutManager
        mAdapter = createAdapter()
        mBinding?.gridView?.adapter = mAdapter

    }

    override val dataBindingConfig: BindingConfig
        get() {
        return BindingConfig(DetailLayoutIds.detailLayoutVodSeriesTemplateVariety, BindingVariableIds.viewModel, mState)
            .addExtraBinding(BindingVariableIds.mediaListener, DismissInvoker())
    }

    override fun setupViews() {
        mState = getActivityViewModel(
            DetailViewModel::class.java
        )
    }

    override fun afterInit() {
        mBinding = binding as MediaGridBinding?
        setupLayoutManager()
        // Each emission submits one copy of the episodes to the adapter and scans a second copy
        // for the current episode; the observer follows the activity's lifecycle.
        mState.episodeList.observe(mActivity) {
            mAdapter.submitList(it.episodes?.toMutableList())
            scrollToSelected(it.episodes?.toMutableList())
        }
    }
    /**
     * A null bean leaves the shown list untouched, and afterInit must have created mAdapter first.
     */
    fun setEpisodeList(episodeListBean: EpisodeListBean?) {
        if (episodeListBean != null) {
            mAdapter.submitList(episodeListBean.episodes?.toMutableList())
        }
    }

    fun setOnDisMissListener(listener: OnDismissListener?) {
        dismissListener = listener
    }

    /**
     * Posts a scroll for every episode marked current. If several are marked, the posts run in
     * order and the last one decides the final position; for [a, b (current), c] the list scrolls
     * to 1.
     */
    private fun scrollToSelected(episodes: MutableList<EpisodeBean>?) {
        if (episodes != null) {
            for (i in episodes.indices) {
                if (episodes[i] != null && episodes[i]!!.isCurrent) {
                    mBinding?.gridView?.post {
                        mBinding?.gridView?.scrollToPosition(
                            i
                        )
                    }
                }
            }
        }
    }

    /**
     * Called through the layout's mediaListener binding; it does nothing while no listener is set.
     */
    inner class DismissInvoker {
        fun dismiss() {
            dismissListener?.onDismiss()

        }
    }

    companion object
}
