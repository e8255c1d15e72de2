/*
 * Shows the detail page's episodes in a horizontal list and keeps it scrolled to the episode
 * marked current. setupViews fetches the view model, then afterInit wires the RecyclerView and
 * observes the episode list and the playing state. The adapter's click listener switches episodes
 * by resetting playback state and writing a new episode code to the view model. Its range-changed
 * observer records the current item in selectedPosition, which the list scrolls back to whenever
 * playback stops.
 */
package app.episode.ui

import app.detail.DetailLayoutIds

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.detail.BR
import app.detail.BR as BindingVariableIds
import app.databinding.DetailPageBinding
import app.detail.adapter.EpisodeAdapter
import app.detail.viewmodel.DetailViewModel
import app.state.BaseBindingAdapter
import app.state.BaseBindingView
import app.state.BindingConfig
import app.statistics.PlayCountManager
import app.util2.LogUtils
import app.util2.ScreenUtils
import com.drabevel.module_detail.bean.EpisodeBean
import playhistory.PlayHistoryManager

class EpisodeListTemplate(context: Context) : BaseBindingView(context) {

    /**
     * Assigned in setupViews; since it is lateinit, reading it earlier, including through
     * dataBindingConfig, throws.
     */
    private lateinit var mState: DetailViewModel
    private var viewBinding: DetailPageBinding? = null
    private lateinit var mAdapter: EpisodeAdapter
    /**
     * Adapter index of the current episode, set by the range-changed observer and by
     * scrollToAvailableEpisode; starts at 0 until one of them runs.
     */
    private var selectedPosition = 0

    override fun setupViews() {
        mState = getActivityViewModel(DetailViewModel::class.java)
    }

    override fun afterInit() {
        viewBinding = binding as DetailPageBinding?
        setupRecyclerView()
        
        // Track if this is the first load (when list auto-scroll should happen)
        var isFirstLoad = true
        // Captured by the isPlaying observer so the first value it receives is dropped; LiveData
        // hands a held value to a new observer, so that value is not a real change.
        var needToScroll = true
        
        mState.episodeList.observe(mActivity) {
            // Copies the episodes into a fresh MutableList before handing them to the adapter.
            mAdapter.submitList(it.episodes?.toMutableList())
            // Auto-scroll to the current episode on first load only
            if (isFirstLoad) {
                isFirstLoad = false
                scrollToAvailableEpisode(it.episodes)
            }
        }
        
        // Skip the first emission, then scroll back to the selected episode whenever playback stops
        mState.isPlaying.observe(mActivity) {
            if (needToScroll) {
                needToScroll = false
                return@observe
            }
            // Only a change to not playing scrolls back; posting runs the scroll on a later
            // main-thread pass instead of inside the observer callback.
            if (!it) {
                LogUtils.logDebug(TAG, "scroll to = $selectedPosition")
                viewBinding?.episodeList?.post {
                    viewBinding?.episodeList?.scrollToPosition(selectedPosition)
                }
            }
        }
    }

    override val dataBindingConfig: BindingConfig
        get() {
        // Binds mState as the layout's viewModel variable and a MarkSeenHandler as listener.
        return BindingConfig(DetailLayoutIds.detailEpisodeListTemplateCartoon, BindingVariableIds.viewModel, mState)
            .addExtraBinding(BindingVariableIds.listener, MarkSeenHandler())
    }

    private fun setupRecyclerView() {
        // Horizontal and not reversed, so adapter index 0 sits at the left edge that
        // SpacingDecoration pads.
        val layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        viewBinding?.episodeList?.layoutManager = layoutManager
        viewBinding?.episodeList?.addItemDecoration(SpacingDecoration(10f))
        
        // mAdapter is assigned here, so afterInit must call setupRecyclerView before its episode
        // observer can submit lists.
        mAdapter = createAdapter()
        viewBinding?.episodeList?.adapter = mAdapter
    }

    fun createAdapter(): EpisodeAdapter {
        val newAdapter = EpisodeAdapter(context)
        newAdapter.setOnItemClickListener(object : BaseBindingAdapter.OnItemClickListener<EpisodeBean> {
            override fun onItemClick(viewType: Int, item: EpisodeBean, position: Int) {
                // Clicking the episode that is already current does nothing.
                if (item != null && item.isCurrent) {
                    return
                }
                // To switch episodes, the network flag is cleared, the play counter gets a pause
                // at the current position (0 if unknown) and a user-driven next, follow state and
                // the history delay flag are set, and the new episode id is written last.
                mState.isNetworkAvailable.value = false
                PlayCountManager.onVideoPause(mState.positionMs.value ?: 0)
                PlayCountManager.onUserNext()
                mState.followed.value = false
                PlayHistoryManager.delay = true
                mState.episodeCode.value = item?.id
            }
        })
        
        // Watches item-change notifications to find which row became current after a switch.
        newAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
                // Only the item at positionStart is inspected, and it is looked up in the view
                // model's list rather than in the adapter.
                val episode = mState.episodeList.value?.episodes?.get(positionStart)
                if (episode?.isCurrent == true) {
                    LogUtils.logDebug(TAG, "selectPosition = $positionStart")
                    selectedPosition = positionStart
                    viewBinding?.episodeList?.post {
                        viewBinding?.episodeList?.scrollToPosition(positionStart)
                    }
                }
            }
        })
        
        return newAdapter
    }

    /**
     * Walks every episode and posts one scroll for each one flagged current; selectedPosition
     * changes only when a posted action runs, not during the loop.
     */
    fun scrollToAvailableEpisode(episodes: List<EpisodeBean?>?) {
        episodes?.let {
            for (i in it.indices) {
                val episode = it[i]
                if (episode?.isCurrent == true) {
                    viewBinding?.episodeList?.post {
                        viewBinding?.episodeList?.scrollToPosition(i)
                        selectedPosition = i
                    }
                }
            }
        }
    }

    /**
     * Gives the first item a 20dp left inset and every item a right inset of spacing dp; with 10f
     * that is 10dp between items and after the last.
     */
    inner class SpacingDecoration(private val spacing: Float) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            // getChildAdapterPosition returns NO_POSITION (-1) for views without a position, and
            // those get only the right inset.
            val position = parent.getChildAdapterPosition(view)
            if (position == 0) {
                outRect.left = ScreenUtils.dp2px(view.context, 20.0f)
            }
            outRect.right = ScreenUtils.dp2px(view.context, spacing)
        }
    }

    /**
     * Passed to the layout as the listener variable; markSeen only sets hasPrevious to true.
     */
    inner class MarkSeenHandler {
        fun markSeen() {
            mState.hasPrevious.value = true
        }
    }

    companion object {
        private const val TAG = "EpisodeListCartoonTemplate"
    }
}
