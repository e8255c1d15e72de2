/*
 * Shows a horizontal strip of episode cards bound to the activity's DetailViewModel and keeps the
 * strip scrolled to the current episode. A list longer than 20 is first submitted as its first 20
 * items only. submitHugeEpisodes submits the full list once, when the user scrolls past item 10,
 * when an item range changes, or when a jump beyond index 19 is needed. Scrolling the outer
 * NestedScrollView shows or hides the ad view depending on whether it is covered. Clicking an
 * episode that is not current updates playback counters and then sets episodeCode on the view
 * model.
 */
package app.episode.ui

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.detail.BR as BindingVariableIds
import com.drabevel.phone.R
import app.databinding.ForYouBinding
import app.detail.adapter.EpisodeCardAdapter
import app.detail.viewmodel.DetailViewModel
import app.state.BaseBindingAdapter
import app.state.BaseBindingView
import app.state.BindingConfig
import app.util2.LogUtils
import app.util2.ScreenUtils
import app.statistics.PlayCountManager
import playhistory.PlayHistoryManager
import ads2.AdDisplayManager
import com.drabevel.common.bean.SeriesDetailBean
import com.drabevel.module_detail.bean.EpisodeBean

class EpisodeListVarietyTemplate @JvmOverloads constructor(
    context: Context
) : BaseBindingView(context) {

    private lateinit var mState: DetailViewModel
    private var viewBinding: ForYouBinding? = null
    private lateinit var mAdapter: EpisodeCardAdapter
    private lateinit var mLayoutManager: LinearLayoutManager
    /**
     * Last known index of the current episode; the strip scrolls back to it whenever playback
     * stops.
     */
    private var targetPosition = 0
    /**
     * Tracks the last applied ad state, so checkAdVisibility calls the manager only on a change.
     */
    private var adVisible = true
    /**
     * Stays true until the full list has been submitted once; after that submitHugeEpisodes does
     * nothing and deferred scrolls go straight to their index.
     */
    private var autoScrollPending = true
    /**
     * -1 means no pending jump; otherwise this is the index to scroll to once the full list is in
     * the adapter.
     */
    private var autoScrollPosition = -1

    override val dataBindingConfig: BindingConfig
        get() {
        return BindingConfig(
            layoutId = R.layout.detail_episode_list_template_variety,
            variableId = BindingVariableIds.viewModel,
            viewModel = mState
        ).addExtraBinding(
            BindingVariableIds.mediaListener,
            StateTrigger()
        )
    }

    override fun setupViews() {
        mState = getActivityViewModel(DetailViewModel::class.java)
    }

    override fun afterInit() {
        viewBinding = binding as ForYouBinding?
        setupScrollListener()
        // Creates mAdapter, which the observers below call submitList on.
        setupRecyclerView()
        // These locals are captured by the observer lambdas, so their values persist across
        // emissions.
        var submitFlag = true
        var submitCurrentFlag = true
        var initSubmitFlag = true
        mState.episodeList.observe(mActivity) { event ->
            event.episodes?.let {
                LogUtils.logDebug("EpisodeListVarietyTemplate", "submit episode list size  =${it.size}")
                // On the first emission, 120 episodes are cut to indices 0..19, so 20 cards show;
                // every later emission submits the whole list.
                if (it.size > 20 && initSubmitFlag) {
                    mAdapter.submitList(it.subList(0, 20).toMutableList())
                } else {
                    mAdapter.submitList(it.toMutableList())
                }
                initSubmitFlag = false
            }
            // Only the first emission scrolls to the current episode.
            if (submitFlag) {
                submitFlag = false
                scrollToCurrentEpisode(event.episodes)
            }
        }
        mState.isPlaying.observe(mActivity) {
            // The first isPlaying value is skipped; after that, each false value scrolls back to
            // targetPosition.
            if (submitCurrentFlag) {
                submitCurrentFlag = false
            } else {
                if (!it) {
                    LogUtils.logDebug("EpisodeListVarietyTemplate", "scroll to = $targetPosition")
                    scrollToPositionDeferred(targetPosition)
                }
            }
        }
        mState.seriesDetail.observe(mActivity) { detail ->
            setSubName(detail)
        }
    }

    fun setupScrollListener() {
        // A scroll that ends at the very top skips the coverage check.
        viewBinding?.scrollView?.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
            if (scrollY != 0) {
                checkAdVisibility()
            }
        })
    }

    /**
     * The scroll is posted to the RecyclerView rather than run at once. Above index 19 with the
     * full list still pending, it scrolls to 19, the last item of the cut list, and lets
     * submitHugeEpisodes finish the jump. For example, 35 scrolls to 19 and then to 35 after 100
     * ms.
     */
    fun scrollToPositionDeferred(position: Int) {
        viewBinding?.recyclerView?.post {
            if (position > 19 && autoScrollPending) {
                autoScrollPosition = position
                viewBinding?.recyclerView?.scrollToPosition(19)
                submitHugeEpisodes(true)
            } else {
                viewBinding?.recyclerView?.scrollToPosition(position)
            }
        }
    }

    /**
     * Every episode flagged current schedules a scroll. Indices up to 19 scroll directly and
     * record targetPosition; higher ones take the full-list path. A null list does nothing.
     */
    private fun scrollToCurrentEpisode(newList: List<EpisodeBean>?) {
        newList?.forEachIndexed { index, episode ->
            if (episode?.isCurrent == true) {
                if (index > 19) {
                    viewBinding?.recyclerView?.post {
                        autoScrollPosition = index
                        viewBinding?.recyclerView?.scrollToPosition(19)
                        submitHugeEpisodes(true)
                    }
                } else {
                    viewBinding?.recyclerView?.post {
                        viewBinding?.recyclerView?.scrollToPosition(index)
                        targetPosition = index
                    }
                }
            }
        }
    }

    fun submitHugeEpisodes(autoScroll:Boolean) {
        LogUtils.logDebug("EpisodeListVarietyTemplate", "submitHugeEpisodes autoScroll = $autoScroll")
        val newList = mState.episodeList.value?.episodes
        // Both guards make the body run at most once, and only for lists longer than 20. The flag
        // is cleared before the submit.
        if (newList != null && newList.size > 20 && autoScrollPending) {
            LogUtils.logDebug("EpisodeListVarietyTemplate", "add episode list. autoScrollPosition = $autoScrollPosition")
            autoScrollPending = false
            mAdapter.submitList(newList.toMutableList())
            // With autoScroll false the list is only expanded. The scroll waits 100 ms after the
            // submit because its index exists only in the full list.
            if (autoScroll && autoScrollPosition != -1) {
                viewBinding?.recyclerView?.postDelayed({
                    viewBinding?.recyclerView?.scrollToPosition(autoScrollPosition)
                    targetPosition = autoScrollPosition
                    autoScrollPosition = -1
                }, 100)
            }
        }
    }

    private fun setSubName(data: SeriesDetailBean) {
        // A null short name leaves the current text unchanged.
        data.mSeries?.mLatestEpisodeShortname?.let {
            viewBinding?.authorText?.text = it
        }
    }

    private fun updateAdVisibility(isVisible: Boolean) {
        adVisible = isVisible
        viewBinding?.adView?.let { adView ->
            if (isVisible) {
                AdDisplayManager.instance.startRefresh(adView, context)
            } else {
                AdDisplayManager.instance.hideAdView(adView.id)
            }
        }
    }

    /**
     * Acts only on a change of state: a visible ad that is now covered is hidden, and a hidden ad
     * that is uncovered is refreshed again.
     */
    private fun checkAdVisibility() {
        viewBinding?.adView?.let { adView ->
            if (adVisible) {
                if (AdDisplayManager.instance.isAdCovered(adView)) {
                    updateAdVisibility(false)
                }
            } else {
                if (!AdDisplayManager.instance.isAdCovered(adView)) {
                    updateAdVisibility(true)
                }
            }
        }
    }

    private fun setupRecyclerView() {
        mLayoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        val spacingDp = 10f
        // Gives each card 10 dp on its right side.
        val decoration = EpisodeItemDecoration(spacingDp)
        viewBinding?.recyclerView?.addItemDecoration(decoration)
        viewBinding?.recyclerView?.layoutManager = mLayoutManager
        mAdapter = createAdapter()
        viewBinding?.recyclerView?.adapter = mAdapter
        viewBinding?.recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Once an index above 10 is visible, the full list is submitted.
                val lastItemPos = mLayoutManager.findLastVisibleItemPosition()
                if (lastItemPos > 10) {
                    submitHugeEpisodes(false)
                }
            }
        })
    }

    fun createAdapter(): EpisodeCardAdapter {
        return EpisodeCardAdapter(context).apply {
            setOnItemClickListener(object :
                BaseBindingAdapter.OnItemClickListener<EpisodeBean> {
                // Tapping the current episode does nothing. Otherwise the pause is recorded at the
                // current position, or 0 if there is none. The episodeCode is set last, after the
                // other flags.
                override fun onItemClick(viewId: Int, item: EpisodeBean, position: Int) {
                    item?.let {
                        if (it.isCurrent) return
                    }
                    mState.isNetworkAvailable.value = false
                    PlayCountManager.onVideoPause(mState.positionMs.value ?: 0)
                    PlayCountManager.onUserNext()
                    mState.followed.value = false
                    PlayHistoryManager.delay = true
                    mState.episodeCode.value = item?.id
                }
            })

            registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                // Any range change also expands the list. If the changed index holds the current
                // episode, it becomes targetPosition and is scrolled to.
                override fun onItemRangeChanged(selectPosition: Int, itemCount: Int, payload: Any?) {
                    LogUtils.logDebug("EpisodeListVarietyTemplate", "selectPosition = $selectPosition")
                    submitHugeEpisodes(false)
                    mState.episodeList.value?.episodes?.get(selectPosition)?.let {
                        if (it.isCurrent) {
                            LogUtils.logDebug("EpisodeListVarietyTemplate", "selectPosition isCurrent = $selectPosition")
                            targetPosition = selectPosition
                            scrollToPositionDeferred(selectPosition)
                        }
                    }
                }
            })
        }
    }

    /**
     * Only the first item gets a 20 dp left inset; every item gets a right inset of spacingDp.
     */
    inner class EpisodeItemDecoration(private val spacingDp: Float) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.left = ScreenUtils.dp2px(view.context, 20f)
            }
            outRect.right = ScreenUtils.dp2px(view.context, spacingDp)
        }
    }

    /**
     * Bound as mediaListener in dataBindingConfig; its triggerFlag sets hasPrevious to true.
     */
    inner class StateTrigger {
        fun triggerFlag() {
            mState.hasPrevious.value = true
        }
    }

    companion object
}
