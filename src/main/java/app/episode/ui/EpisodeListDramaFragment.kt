/*
 * Shows a horizontal strip of drama episodes bound to a shared DetailViewModel and keeps the
 * current episode in view. The adapter's change callback and the first episode list both record
 * the current episode's index in scrollPosition. The isPlaying observer scrolls back to that index
 * whenever playback stops. A tapped episode updates view-model state and then sets episodeCode. A
 * third observer fills the subtitle text from the series episode counts.
 */
package app.episode.ui

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.DetailBinding
import app.detail.adapter.DramaEpisodeAdapter
import app.detail.viewmodel.DetailViewModel
import app.detail.BR
import com.drabevel.phone.R
import app.res4.StringIds
import app.state.BaseBindingAdapter
import app.state.BaseBindingView
import app.state.BindingConfig
import app.statistics.PlayCountManager
import app.util2.LogUtils
import app.util2.ScreenUtils
import com.drabevel.common.bean.SeriesDetailBean
import com.drabevel.module_detail.bean.EpisodeBean
import playhistory.PlayHistoryManager
import kotlin.math.max

class EpisodeListDramaFragment(context: Context) : BaseBindingView(context) {

    private lateinit var mState: DetailViewModel
    private var viewBinding: DetailBinding? = null
    lateinit var mAdapter: DramaEpisodeAdapter
    /**
     * Last known index of the current episode, shared by the adapter observer,
     * scrollToSelectedEpisode and the isPlaying observer; it stays 0 until a current episode is
     * found.
     */
    private var scrollPosition: Int = 0

    /**
     * Binds mState as the layout's viewModel and a ClearFlagHandler as its presenter. mState is
     * lateinit, so reading this before setupViews assigns it throws.
     */
    override val dataBindingConfig: BindingConfig
        get() {
        val config = BindingConfig(
            R.layout.detail_episode_list_template_drama,
            BR.viewModel,
            mState
        )
        return config.addExtraBinding(BR.presenter, ClearFlagHandler())
    }

    override fun setupViews() {
        this.mState = getActivityViewModel(DetailViewModel::class.java)
    }

    override fun afterInit() {
        // If the cast yields null, every later viewBinding?. call does nothing, including the
        // RecyclerView setup and scrolling.
        viewBinding = binding as DetailBinding?
        initRecyclerView()
        // The first episode list scrolls to the current episode; the first play-state value is ignored.
        var episodeScrollPending = true
        var autoScrollPending = true
        val activity = this.mActivity
        mState.episodeList.observe(
            activity,
            Observer { episodeListBean ->
                mAdapter.submitList(episodeListBean.episodes?.toMutableList())
                if (episodeScrollPending) {
                    episodeScrollPending = false
                    scrollToSelectedEpisode(episodeListBean.episodes)
                }
            }
        )
        mState.isPlaying.observe(
            activity,
            Observer { isPlaying ->
                if (autoScrollPending) {
                    autoScrollPending = false
                    return@Observer
                }
                if (!isPlaying) {
                    LogUtils.logDebug(
                        "EpisodeListDramaTemplate",
                        "scroll to = $scrollPosition"
                    )
                    // Posting delays the scroll until the view's queued work has run, so it
                    // applies after any pending layout.
                    viewBinding?.recyclerView?.post {
                        viewBinding?.recyclerView?.scrollToPosition(scrollPosition)
                    }
                }
            }
        )
        mState.seriesDetail.observe(
            activity,
            Observer { detailBean -> setSubName(detailBean) }
        )
    }

    private fun initRecyclerView() {
        val layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        val itemDecoration = SpacingItemDecoration(10f)
        viewBinding?.recyclerView?.addItemDecoration(itemDecoration)
        viewBinding?.recyclerView?.layoutManager = layoutManager
        mAdapter = createAdapter()
        viewBinding?.recyclerView?.adapter = mAdapter
    }

    private fun setSubName(episodeDetailBean: SeriesDetailBean) {
        // The early returns leave the existing subtitle text unchanged when the series is missing
        // or either count is null or zero.
        episodeDetailBean.mSeries ?: return
        if (episodeDetailBean.mSeries?.mEpisodeTotal == null) {
            return
        }
        if (episodeDetailBean.mSeries?.mEpisodeTotal==0) {
            return
        }
        if (episodeDetailBean.mSeries?.mEpisodeCount == null) {
            return
        }
        if (episodeDetailBean.mSeries?.mEpisodeCount == 0) {
            return
        }
        val episodeCount = episodeDetailBean.mSeries?.mEpisodeCount ?: 0
        val episodeTotal = episodeDetailBean.mSeries?.mEpisodeTotal ?: 0

        // With count 12 and total 30, the text is the updated prefix, then 12, then the updated
        // suffix. With count 35 and total 30, it is the total prefix, then 35, then the total
        // suffix, since max picks the larger value.
        val text = if (episodeCount < episodeTotal) {
            context.resources.getString(StringIds.seriesUpdatedPrefix) + episodeDetailBean.mSeries?.mEpisodeCount + context.resources.getString(
                StringIds.seriesUpdatedSuffix)
        } else {
            context.resources.getString(StringIds.seriesTotalPrefix) + max(
                episodeDetailBean.mSeries?.mEpisodeTotal ?: 0,
                episodeDetailBean.mSeries?.mEpisodeCount ?: 0
            ) + context.resources.getString(StringIds.seriesTotalSuffix)
        }
        viewBinding?.authorText?.text = text
    }

    inner class ClearFlagHandler {
        fun onRetryClicked() {
            // Sets hasPrevious to true when the layout's retry action calls this handler.
            mState.hasPrevious.value = true
        }
    }

    fun createAdapter(): DramaEpisodeAdapter {
        val adapter = DramaEpisodeAdapter(context, false)
        adapter.setOnItemClickListener(object : BaseBindingAdapter.OnItemClickListener<EpisodeBean> {
            override fun onItemClick(itemType: Int, data: EpisodeBean, position: Int) {
                // Tapping the episode that is already current changes nothing.
                if (data?.isCurrent == true) return
                mState.isNetworkAvailable.value = false
                // Passes the current playback position to onVideoPause, or 0 if there is none,
                // before onUserNext is called.
                PlayCountManager.onVideoPause((mState.positionMs.value
                    ?: 0))
                PlayCountManager.onUserNext()
                mState.followed.value = false
                PlayHistoryManager.delay = true
                // episodeCode is set last, after the other state changes above.
                mState.episodeCode.value = data?.id
            }
        })
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeChanged(
                positionStart: Int,
                itemCount: Int,
                payload: Any?,
            ) {
                // positionStart is used as an index into the view model's episode list, so the
                // adapter's positions and that list must match.
                if(mState.episodeList.value?.episodes?.get(positionStart)?.isCurrent == true){
                    LogUtils.logDebug(
                        "EpisodeListDramaTemplate",
                        "selectPosition = $positionStart"
                    )
                    // Records the index before the deferred scroll, so a later pause returns to
                    // the same item.
                    scrollPosition=positionStart
                    viewBinding?.recyclerView?.post {
                        viewBinding?.recyclerView?.scrollToPosition(positionStart)
                    }
                }
            }

        })
        return adapter
    }

    private fun scrollToSelectedEpisode(episodes: List<EpisodeBean?>?) {
        episodes?.let {
            // The loop does not stop at the first match; each current item posts its own scroll,
            // and the last one to run sets scrollPosition.
            for (i in it.indices) {
                if (it[i]?.isCurrent == true) {
                    viewBinding?.recyclerView?.post {
                        viewBinding?.recyclerView?.scrollToPosition(i)
                        scrollPosition = i
                    }
                }
            }
        }
    }

    inner class SpacingItemDecoration(private val spacing: Float) :
        RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State,
        ) {
            val position = parent.getChildAdapterPosition(view)
            // Only the first item gets a 20 dp leading gap. Each item, including the first, gets
            // spacing dp on its right, which is 10 dp as built in initRecyclerView.
            if (position == 0) {
                outRect.left = ScreenUtils.dp2px(view.context, 20f)
            }
            outRect.right = ScreenUtils.dp2px(view.context, spacing)
        }
    }

    companion object
}
