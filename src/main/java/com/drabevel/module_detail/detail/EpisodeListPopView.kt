/*
 * Shows the detail screen's episode list as a panel that slides up from below, driven by LiveData
 * in DetailViewModel. The template value picks one of three layouts and creates its adapter, then
 * arms pendingAutoScroll. Each new episode list is submitted to the existing adapters, and the
 * index of the current episode is saved in autoScrollPosition. That index is used once, when
 * playback stops (isPlaying false) or when the slide-in animation ends, and hiding also clears it.
 * hasPrevious drives show and hide, and clicking any episode but the current one writes playback
 * state and a new episodeCode to the ViewModel.
 */
package com.drabevel.module_detail.detail

import app.detail.DetailLayoutIds

import app.detail.adapter.EpisodeDramaAdapter
import app.detail.adapter.EpisodeCardAdapter
import app.detail.adapter.EpisodeTextAdapter
import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drabevel.module_detail.bean.EpisodeBean
import com.drabevel.module_detail.bean.EpisodeListBean
import app.databinding.AbstractEpisodeListBinding
import app.detail.BR
import app.detail.BR as BindingVariableIds
import playhistory.PlayHistoryManager
import app.state.BaseBindingAdapter
import app.state.BaseBindingView
import app.state.BindingConfig
import app.statistics.PlayCountManager
import app.util2.LogUtils
import app.util2.ScreenUtils
import app.detail.viewmodel.DetailViewModel
import widget.GridSpacingDecoration

class EpisodeListPopView : BaseBindingView {

    /**
     * Passed to the layout as the listener binding variable; resetFlag sets hasPrevious to false,
     * which the observer in afterInit turns into hide().
     */
    inner class StateResetter {

        fun resetFlag() {
            mState.hasPrevious.value = false
        }
    }

    private lateinit var mState: DetailViewModel
    /**
     * Index of the current episode; it stays 0 until a list with a current item arrives, and a
     * list without one leaves the previous index in place.
     */
    private var autoScrollPosition: Int = 0
    /**
     * Set by onTemplateChanged and the two-column adapter observer. The first of
     * onFocusChanged(false), the end of show's animation or hide clears it, so one arming gives at
     * most one saved scroll.
     */
    private var pendingAutoScroll: Boolean = false
    /**
     * applyTemplate creates only the adapter for the active template; the others stay null until
     * their template is applied, and the safe calls in onEpisodeListChanged skip them.
     */
    private var gridAdapter: EpisodeDramaAdapter? = null
    private var listAdapter: EpisodeCardAdapter? = null
    private var twoColumnAdapter: EpisodeTextAdapter? = null
    private var viewBinding: AbstractEpisodeListBinding? = null
    /**
     * Shared by show and hide; while it runs both return early, so a show during the hide
     * animation only changes visibility.
     */
    private var slideAnimator: ObjectAnimator? = null

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override val dataBindingConfig: BindingConfig
        get() {
        // mState is lateinit, so setupViews must have assigned it before this getter is read,
        // otherwise Kotlin throws UninitializedPropertyAccessException.
        return BindingConfig(DetailLayoutIds.detailEpisodeListPopView, BindingVariableIds.viewModel, mState)
            .addExtraBinding(BindingVariableIds.listener, StateResetter())
    }

    override fun setupViews() {
        mState = getActivityViewModel(DetailViewModel::class.java)
    }

    override fun afterInit() {
        viewBinding = binding as AbstractEpisodeListBinding?
        mState.seriesTitle.observe(mActivity) { onTemplateChanged(it) }
        mState.episodeList.observe(mActivity) { onEpisodeListChanged(it) }
        mState.isPlaying.observe(mActivity) { onFocusChanged(it) }
        mState.hasPrevious.observe(mActivity) { if (it) show() else hide() }
    }

    private fun onEpisodeListChanged(episodeListBean: EpisodeListBean) {
        LogUtils.logDebug("EpisodeListPopView", "mEpisodeList change  isFirst = " + pendingAutoScroll)
        // toMutableList gives each adapter its own copy, so the three adapters never share one
        // list object; a null episodes list submits null.
        gridAdapter?.submitList(episodeListBean.episodes?.toMutableList())
        listAdapter?.submitList(episodeListBean.episodes?.toMutableList())
        twoColumnAdapter?.submitList(episodeListBean.episodes?.toMutableList())
        if (pendingAutoScroll) {
            // The position is found now, while playback is active too; the scroll to it is done
            // later, when isPlaying turns false or the view is shown.
            if (episodeListBean.episodes == null) return
            val count = episodeListBean.episodes!!.size
            // The loop keeps the last matching index. With episodes [A, B (current), C],
            // autoScrollPosition becomes 1; null elements fail the safe call and are skipped.
            for (i in 0..<count) {
                //find playing episode
                if (episodeListBean.episodes!![i]?.isCurrent == true) {
                    autoScrollPosition = i
                }
            }
        }
    }

    /**
     * Receives isPlaying; only the false value acts, and only while a scroll is pending.
     */
    private fun onFocusChanged(hasFocus: Boolean) {
        if (hasFocus) {
            return
        }
        if (pendingAutoScroll) {
            // pause。
            // reset focus1. scroll to top. if auto jump. scroll to the target item. request focus
            viewBinding?.contentLayout?.requestFocus()
            LogUtils.logDebug("EpisodeListPopView", "scroll to = " + autoScrollPosition)
            pendingAutoScroll = false
            // post runs the reset to row 0 after the current frame's work, and postDelayed runs
            // the jump to the saved row 100 ms later, so the target scroll always comes after the
            // reset.
            viewBinding?.recyclerView?.post { this.scrollToTop() }
            viewBinding?.recyclerView?.postDelayed({ this.scrollToSelected() }, 100)
        }
    }

    private fun scrollToTop() {
        viewBinding?.recyclerView?.scrollToPosition(0)
    }

    private fun scrollToSelected() {
        viewBinding?.recyclerView?.scrollToPosition(autoScrollPosition)
        // Rebinds every row of the two-column adapter only; the other adapters are not refreshed
        // here.
        twoColumnAdapter?.notifyDataSetChanged()
    }

    private fun onTemplateChanged(template: String?) {
        LogUtils.logDebug("EpisodeListPopView", "template = " + mState.seriesTitle.value)
        applyTemplate(template)
        // Armed after the new layout manager and adapter are in place, so the next list, stop of
        // playback or show scrolls the newly configured RecyclerView.
        pendingAutoScroll = true
    }

    fun show() {
        visibility = VISIBLE
        if ((slideAnimator != null) && slideAnimator!!.isRunning) {
            return
        }
        // The panel starts offset by its full height and moves to 0 over 200 ms; if height is
        // still 0 before the first layout, it appears without sliding.
        this.slideAnimator = ObjectAnimator.ofFloat(this, "translationY", height.toFloat(), 0f)
        slideAnimator?.setDuration(200)
        slideAnimator?.start()
        slideAnimator?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                // Checked again here because onFocusChanged may already have used and cleared the
                // pending scroll.
                if (pendingAutoScroll) {
                    pendingAutoScroll = false
                    LogUtils.logDebug(
                        "EpisodeListPopView",
                        "show. autoScroll position = $autoScrollPosition",
                    )
                    viewBinding?.recyclerView?.scrollToPosition(autoScrollPosition)
                    viewBinding?.contentLayout?.requestFocus()
                }
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
        // The panel sets maxCount to 2 while it is shown, and hide sets it back to 1.
        mState.maxCount.value = 2
    }

    fun createLinearAdapter(): EpisodeCardAdapter {
        val epListAdapter = EpisodeCardAdapter(context)
        epListAdapter.setOnItemClickListener(object : BaseBindingAdapter.OnItemClickListener<EpisodeBean> {
            override fun onItemClick(viewType: Int, model: EpisodeBean, position: Int) {
                // Clicking the current episode does nothing. For any other episode the state
                // writes come first and episodeCode comes last, so observers of episodeCode, which
                // setValue calls at once, see the updated values.
                if (model?.isCurrent == true) {
                    return
                }
                mState.isNetworkAvailable.setValue(false)
                // A missing playback position is reported as 0 ms.
                val millisecond = mState.positionMs.value ?: 0
                PlayCountManager.onVideoPause(millisecond)
                PlayCountManager.onUserNext()
                mState.followed.setValue(false)
                mState.episodeCode.value = model?.id
            }
        })
        epListAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
                // positionStart is used as an index into the ViewModel's episode list, which
                // assumes the adapter rows follow that list's order. Only the first row of the
                // changed range is checked, and the view scrolls there if it is the current
                // episode.
                val selectPosition = positionStart
                val episodeListBean = mState.episodeList.value
                if (episodeListBean == null) {
                    return
                }
                val checkItem = episodeListBean.episodes?.get(selectPosition)
                if (checkItem?.isCurrent == true) {
                    LogUtils.logDebug(
                        "EpisodeListPopView", "selectPosition = " + selectPosition,
                    )
                    viewBinding?.recyclerView?.scrollToPosition(selectPosition)
                }
            }
        })
        return epListAdapter
    }

    fun createGridAdapter(): EpisodeDramaAdapter {
        val adapter = EpisodeDramaAdapter(context)
        adapter.setOnItemClickListener(object : BaseBindingAdapter.OnItemClickListener<EpisodeBean> {
            override fun onItemClick(viewType: Int, model: EpisodeBean, position: Int) {
                if (model?.isCurrent == true) {
                    return
                }
                mState.isNetworkAvailable.setValue(false)
                val millisecond = mState.positionMs.value ?: 0
                PlayCountManager.onVideoPause(millisecond)
                PlayCountManager.onUserNext()
                mState.followed.setValue(false)
                // Of the three click handlers, only the five-column grid one sets
                // PlayHistoryManager.delay.
                PlayHistoryManager.delay = true
                mState.episodeCode.value = model?.id
            }
        })
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
                val selectPosition = positionStart
                val episodeListBean = mState.episodeList.value
                if (episodeListBean == null) {
                    return
                }
                val checkItem = episodeListBean.episodes?.get(selectPosition)
                if (checkItem?.isCurrent == true) {
                    LogUtils.logDebug(
                        "EpisodeListPopView", "selectPosition = " + selectPosition,
                    )
                    viewBinding?.recyclerView?.scrollToPosition(selectPosition)
                }
            }
        })
        return adapter
    }

    fun createTwoColumnAdapter(): EpisodeTextAdapter {
        val adapter = EpisodeTextAdapter(context)
        adapter.setOnItemClickListener(object : BaseBindingAdapter.OnItemClickListener<EpisodeBean> {
            override fun onItemClick(viewType: Int, model: EpisodeBean, position: Int) {
                if (model?.isCurrent == true) {
                    return
                }
                mState.isNetworkAvailable.setValue(false)
                val millisecond = mState.positionMs.value ?: 0
                PlayCountManager.onVideoPause(millisecond)
                PlayCountManager.onUserNext()
                mState.followed.setValue(false)
                mState.episodeCode.value = model?.id
            }
        })
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
                val selectPosition = positionStart
                val episodeListBean = mState.episodeList.value
                if (episodeListBean == null) {
                    return
                }
                val checkItem = episodeListBean.episodes?.get(selectPosition)
                if (checkItem?.isCurrent == true) {
                    LogUtils.logDebug(
                        "EpisodeListPopView", "selectPosition = " + selectPosition,
                    )
                    // Unlike the other two observers, this one also saves the row and arms the
                    // pending scroll, so a later stop of playback or show scrolls back to it.
                    autoScrollPosition = selectPosition
                    pendingAutoScroll = true
                    viewBinding?.recyclerView?.scrollToPosition(selectPosition)
                }
            }
        })
        return adapter
    }

    fun hide() {
        // Another slide in progress blocks hiding, so a hide requested mid-show is dropped.
        if ((slideAnimator != null) && slideAnimator!!.isRunning) {
            return
        }
        // Only a fully shown panel (translation 0) slides down. Visibility stays VISIBLE; the
        // panel is just moved down by its height, and the pending scroll is dropped.
        if (this.translationY == 0f) {
            pendingAutoScroll = false
            this.slideAnimator = ObjectAnimator.ofFloat(this, "translationY", 0f, height.toFloat())
            slideAnimator?.setDuration(200)
            slideAnimator?.start()
            mState.maxCount.value = 1
        }
    }

    fun applyTemplate(template: String?) {
        when (template) {
            "variety", "original" -> {
                val seriesDetailBean = mState.seriesDetail.value
                val title =
                    seriesDetailBean?.mSeries?.mLatestEpisodeShortname
                if (title != null) {
                    viewBinding?.footerText?.text = title
                }
                val gridLayoutManager = GridLayoutManager(context, 2)
                viewBinding?.recyclerView?.setLayoutManager(gridLayoutManager)
                viewBinding?.recyclerView?.addItemDecoration(GridSpacingDecoration(2))
                twoColumnAdapter = createTwoColumnAdapter()
                viewBinding?.recyclerView?.setAdapter(twoColumnAdapter)
                return
            }

            "cartoon" -> {
                // Single-column list with 20 dp padding on the left, top and right, and none at
                // the bottom.
                val layoutManager = LinearLayoutManager(context)
                viewBinding?.recyclerView?.setPadding(
                    ScreenUtils.dp2px(context, 20f),
                    ScreenUtils.dp2px(context, 20f),
                    ScreenUtils.dp2px(context, 20f),
                    0,
                )
                viewBinding?.recyclerView?.setLayoutManager(layoutManager)
                listAdapter = createLinearAdapter()
                viewBinding?.recyclerView?.setAdapter(listAdapter)
                return
            }

            else -> {
                // Any other template, null included, gets a five-column grid with 20 dp padding
                // only on the left and top.
                val mLayoutManager = GridLayoutManager(context, 5)
                viewBinding?.recyclerView?.setPadding(
                    ScreenUtils.dp2px(context, 20f),
                    ScreenUtils.dp2px(context, 20f),
                    0,
                    0,
                )
                viewBinding?.recyclerView?.setLayoutManager(mLayoutManager)
                gridAdapter = createGridAdapter()
                viewBinding?.recyclerView?.setAdapter(gridAdapter)
                return
            }
        }
    }

    companion object
}
