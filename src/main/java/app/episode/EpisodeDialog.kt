/*
 * Shows a bottom dialog, 430dp high, with a five-column episode grid and a horizontal row of range
 * tabs, one tab per 30 episodes. The setters only store title, count, listener and episodes, and
 * onCreate reads them once, so they must be set before the dialog is first shown. populateGroups
 * builds the tab labels, pads the list to whole groups of 30 and selects the tab that holds the
 * current episode. After that, grid scrolling and tab taps keep the two lists in step through
 * scrollPosition.
 */
package app.episode

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.resids.LayoutIds
import app.resids.ViewIds
import app.util2.ScreenUtils
import com.drabevel.module_detail.bean.EpisodeBean

class EpisodeDialog(private val mContext: Context) : Dialog(mContext) {
    private lateinit var mTvTitle: TextView
    private lateinit var mTvEpisode: TextView
    private lateinit var mRcvEpisodeGroup: RecyclerView
    private lateinit var mRcvEpisode: RecyclerView

    private var episodeAdapter: EpisodeAdapter? = null
    private var groupAdapter: EpisodeGroupAdapter? = null

    /**
     * This is the dialog's own copy, filled by setEpisodes; populateGroups appends blank beans to
     * it, so it can grow past the count that was passed in.
     */
    private var episodes: MutableList<EpisodeBean?>? = null
    private var title: String? = null
    private var count: String? = null

    private var episodeListener: EpisodeClickListener? = null

    private var scrollPosition = 0

    fun setCount(count: String) {
        this.count = count

    }

    fun setEpisodeListener(listener: EpisodeClickListener?) {
        episodeListener = listener

    }

    fun setTitle(title: String) {
        this.title = title

    }

    private fun populateGroups() {
        val groups: MutableList<EpisodeGroup> = ArrayList<EpisodeGroup>()
        val currentCount = if (episodes?.size != null) episodes!!.size else 0
        var scrollOffset = 0

        // Thirty or fewer episodes give a single selected tab, with no padding and no search for
        // the current episode.
        if (currentCount > 30) {
            // One group per 30 episodes, rounding up; an exact multiple, e.g. 60, makes two
            // groups.
            for (i in 1..(currentCount + 29) / 30) {
                val start = (i - 1) * 30 + 1
                val end = i * 30
                groups.add(EpisodeGroup(false, "$start - $end"))
            }

            // The last label is rebuilt so that it ends at the real count: 65 episodes first give
            // 1 - 30, 31 - 60 and 61 - 90, and the last becomes 61 - 65.
            groups.removeAt(groups.size - 1)
            groups.add(EpisodeGroup(false, "${groups.size * 30 + 1} - ${episodes?.size}"))

            // Pad the episode list with empty beans up to a whole number of groups of 30
            if ((currentCount / 30 + 1) * 30 > groups.size) {
                // Padding is computed from the unpadded count, so 60 episodes gain no
                // blanks.
                val missing = (currentCount + 29) / 30 * 30 - currentCount
                // For 65 episodes, missing is 90 - 65 = 25 blanks, so every tab covers 30 cells
                // (six rows of five) and cell tab*30 starts each tab.
                for (i in 0 until missing) {
                    episodes?.add(
                        EpisodeBean(
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            0,
                            false,
                            false
                        )
                    )
                }
            }
            // The first bean marked current picks the tab. For example, index 47 gives tab 1; if
            // no bean is marked, tab 0 is selected.
            for (i in episodes?.indices!!) {
                if (episodes!![i]?.isCurrent == true) {
                    scrollOffset = i / 30
                    break
                }
            }
            groups[scrollOffset].selected = true

        } else {
            groups.add(EpisodeGroup(true, "1 - ${episodes?.size}"))
        }

        episodeAdapter?.setEpisodes(episodes)
        groupAdapter?.setData(groups)
        mRcvEpisode.scrollToPosition(scrollOffset * 30)


    }

    private fun initViews() {
        mTvTitle = findViewById(ViewIds.dialogTitle)
        mTvTitle.text = title
        mTvEpisode = findViewById(ViewIds.mEpisodeCount)
        mTvEpisode.text = count
        mRcvEpisodeGroup = findViewById(ViewIds.groupList)
        mRcvEpisodeGroup.setLayoutManager(LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false))
        groupAdapter = EpisodeGroupAdapter(mContext)
        groupAdapter?.setOnSelectListener(object : EpisodeGroupListener {
            override fun onSelect(integer: Int) {
                // scrollToPosition only brings an item into view. So when the tab starts at or
                // after the first visible cell, the code targets the tab's last row (tab 2 gives
                // 85) rather than its first.
                val pos = mRcvEpisode.layoutManager as GridLayoutManager
                if (pos.findFirstVisibleItemPosition() <= integer * 30) {
                    mRcvEpisode.scrollToPosition(integer * 30 + 25)
                } else {
                    mRcvEpisode.scrollToPosition(integer * 30)
                }
            }
        })
        mRcvEpisodeGroup.setAdapter(groupAdapter)
        mRcvEpisode = findViewById(ViewIds.episodeList)
        mRcvEpisode.setLayoutManager(GridLayoutManager(mContext, 5))
        episodeAdapter = EpisodeAdapter(mContext)
        mRcvEpisode.setAdapter(episodeAdapter)
        episodeAdapter?.setListener(episodeListener)
        mRcvEpisode.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The grid's GridLayoutManager is a LinearLayoutManager. Adding one row of 5 means
                // that first visible cell 25 gives 30, which is tab 1, and because 30 % 30 is 0
                // the tab row scrolls to it.
                val index = recyclerView.layoutManager as LinearLayoutManager
                val currentIndex = index.findFirstVisibleItemPosition() + 5
                val target = currentIndex / 30
                if (currentIndex % 30 == 0) {
                    mRcvEpisodeGroup.scrollToPosition(target)
                }
                scrollPosition = target
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // State 0 is SCROLL_STATE_IDLE. The highlight moves only when scrolling stops, so
                // after a tap it lands on the tab derived from where the grid settled.
                if (newState == 0) {
                    mRcvEpisodeGroup.scrollToPosition(scrollPosition)
                    groupAdapter?.selectGroup(scrollPosition)
                }
            }
        })
    }

    private fun configureWindow() {
        getWindow()?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ScreenUtils.dp2px(mContext, 430.0f)
        )
        getWindow()?.setGravity(Gravity.BOTTOM)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The no-title feature must be requested before setContentView. initViews must run before
        // populateGroups, which uses the adapters and the lateinit grid.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        getWindow()?.setBackgroundDrawableResource(android.R.color.transparent)
        setContentView(LayoutIds.episodeDialog)
        configureWindow()
        initViews()
        populateGroups()

    }

    fun setEpisodes(beans: List<EpisodeBean>?) {
        if (episodes == null) {
            episodes = ArrayList<EpisodeBean?>()
        } else {
            episodes!!.clear()
        }
        if (beans != null) {
            episodes!!.addAll(beans)
        }
    }
}
