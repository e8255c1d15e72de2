/*
 * Shows the current detail page's episodes as a five-column grid inside a dismissable panel, and
 * turns a tap into an episode switch. setupViews must run first to fetch the activity-scoped
 * DetailViewModel, because the binding config and every later step read mState. afterInit then
 * takes the binding, builds the grid and adapter, and starts observing the episode list. A tap on
 * a non-current episode reports playback statistics, resets view-model flags, closes the panel and
 * finally writes the new episode id. An adapter data observer scrolls the grid to the current
 * episode when its row changes.
 */
package com.drabevel.module_detail.media

import app.detail.DetailLayoutIds

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.detail.BR
import app.detail.BR as BindingVariableIds
import app.databinding.MediaSectionBinding
import app.detail.adapter.DramaEpisodeAdapter
import app.detail.viewmodel.DetailViewModel
import app.state.BaseBindingAdapter
import app.state.BaseBindingView
import app.state.BindingConfig
import app.statistics.PlayCountManager
import app.util2.LogUtils
import app.util2.ScreenUtils
import com.drabevel.module_detail.bean.EpisodeBean
import com.drabevel.module_detail.bean.EpisodeListBean
import playhistory.PlayHistoryManager

class DramaEpisodeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : BaseBindingView(context, attrs) {

    /**
     * Activity-scoped view model; it is lateinit, so anything that reads it before setupViews
     * throws.
     */
    private lateinit var mState: DetailViewModel
    private var mBinding: MediaSectionBinding? = null

    private var dismissListener: OnDismissListener? = null

    interface OnDismissListener {
        fun onDismiss()
    }
    private lateinit var mAdapter: DramaEpisodeAdapter

    private fun createAdapter(): DramaEpisodeAdapter {
        val adapter = DramaEpisodeAdapter(
            context, true
        )
        // Tapping the episode already playing does nothing. Otherwise the order matters: pause and
        // next are reported first, then the flags are reset and the panel is dismissed, and
        // episodeCode is set last so its observers see the other values already updated.
        adapter.setOnItemClickListener(object : BaseBindingAdapter.OnItemClickListener<EpisodeBean> {
            override fun onItemClick(i: Int, variable: EpisodeBean, viewType: Int) {
                if (variable != null && variable.isCurrent) return
                val model = mState
                model.isNetworkAvailable.value = (false)
                // The reported position falls back to 0 ms when the view model has no position
                // yet.
                PlayCountManager.onVideoPause(model.positionMs.value ?: 0)
                PlayCountManager.onUserNext()
                model.followed.value =(false)
                PlayHistoryManager.delay = true
                dismissListener?.onDismiss()
                model.episodeCode.value =(if (variable != null) variable.id else null)
            }
        })
        // Only positionStart is checked against the view model's list; if that episode is current,
        // the scroll is posted rather than run inline, so it happens after the adapter has
        // finished dispatching the change.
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
                    LogUtils.logDebug("VODSeriesDramaTemplate", "selectPosition = " + positionStart)
                    mBinding?.gridView?.post {
                        mBinding?.gridView?.scrollToPosition(positionStart)
                    }
                }
            }
        })
        return adapter
    }

    private fun setupRecyclerView() {
        // Five equal columns, so 12 episodes fill three rows of 5, 5 and 2.
        val layoutManager = GridLayoutManager(context, 5)
        mBinding?.gridView?.addItemDecoration(SpacingItemDecoration(20f))
        mBinding?.gridView?.layoutManager = layoutManager
        mAdapter = createAdapter()
        mBinding?.gridView?.adapter = mAdapter

    }

    /**
     * Adds bottom spacing only, converted from dp to pixels on each call, so cells get no
     * horizontal gap from this decoration.
     */
    inner class SpacingItemDecoration(private val spacing: Float) :
        RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            val context = view.context
            outRect.bottom = ScreenUtils.dp2px(context, spacing)
        }
    }

    /**
     * Binds the view model and a DismissInvoker into the layout so the layout's own controls can
     * close the panel.
     */
    override val dataBindingConfig: BindingConfig
        get() {
        return BindingConfig(DetailLayoutIds.detailLayoutVodSeriesTemplateDrama, BindingVariableIds.viewModel, mState)
            .addExtraBinding(BindingVariableIds.mediaListener, DismissInvoker())
    }

    override fun setupViews() {
        mState = getActivityViewModel(
            DetailViewModel::class.java
        )
    }

    override fun afterInit() {
        mBinding = binding as MediaSectionBinding?
        setupRecyclerView()
        // The observer follows the activity's lifecycle rather than this view's, and each emission
        // submits a fresh copy of the episodes; scrolling is left to the data observer.
        mState.episodeList.observe(mActivity) { it ->
            mAdapter.submitList(it.episodes?.toMutableList())
        }
    }
    /**
     * Lets a caller push a list directly; a null bean leaves the shown list untouched, and
     * afterInit must already have created mAdapter.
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
     * Called through the layout's mediaListener binding; it does nothing while no dismiss listener
     * is set.
     */
    inner class DismissInvoker {
        fun dismiss() {
            dismissListener?.onDismiss()

        }
    }

    companion object
}
