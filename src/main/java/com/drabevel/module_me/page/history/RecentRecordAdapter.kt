/*
 * Backs the recent play-history list on top of LoadMoreAdapter. createItem inflates a row, and
 * bindItem fills it from a History item: poster, category label, name, watched time, progress bar,
 * score and selection badge. One shared selectionMode flag decides what a row tap does. In
 * selection mode a tap toggles item.isChoose; otherwise it builds a BaseTarget from the item and
 * passes it to the registered ItemClickListener. setSelectionMode and clearData both redraw the
 * whole list.
 */
package com.drabevel.module_me.page.history

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.intent.RootTemplateMapper
import app.res.ResDrawableIds
import app.res.ResViewIds
import app.res.ResLayoutIds
import app.res.ResStringIds
import app.image.TextFormatter
import app.util2.ImageLoader
import app.util2.LogUtils
import app.util2.TimeFormatter
import app.util2.isBlank
import app.widgets.LoadMoreAdapter
import com.drabevel.common.bean.BaseTarget
import com.drabevel.common.bean.InnerTarget
import com.drabevel.lib_ucenter.view.HXTextView
import com.drabevel.module_me.bean.History

/**
 * Recent play record adapter.
 */
class RecentRecordAdapter(context: Context) :
    LoadMoreAdapter<History, RecentRecordAdapter.ViewHolder>(context) {
    /**
     * Shared by all rows: when true, badges are shown and taps toggle selection instead of opening
     * the item.
     */
    private var selectionMode = false

    override fun createItem(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(context)
            .inflate(ResLayoutIds.recordItemLayout, parent, false)
        return ViewHolder(itemView)
    }

    override fun getContentItemCount(): Int {
        return 1
    }

    /**
     * Does nothing when items is null; otherwise it empties the list and redraws every row.
     */
    fun clearData() {
        if (items != null) {
            items.clear()
            notifyDataSetChanged()
        }
    }

    /**
     * A full refresh is needed because every bound row must show or hide its badge.
     */
    fun setSelectionMode(selectionMode: Boolean) {
        this.selectionMode = selectionMode
        notifyDataSetChanged()
    }

    override fun bindItem(holder: ViewHolder?, position: Int) {
        // A null entry returns early, so the recycled holder keeps whatever it showed before.
        val item = items[position] ?: return

        // Image
        val imageList = item.images
        // The first landscape image is used, or "" when the list is null or empty; for example,
        // count 0 gives "", and the loader falls back to the placeholder.
        val count = imageList?.landscape?.size ?: 0
        val landscape =
            if (count > 0) imageList?.landscape?.get(0) else ""
        ImageLoader.instance.postLoadImage(
            landscape,
            ResDrawableIds.placeholderRes, holder?.posterView
        )

        // Title
        val rootId = item.rootId ?: ""
        // The category label is hidden when the mapper gives "" for the rootId; a null rootId is
        // looked up as "".
        if (RootTemplateMapper.instance.getType(
                rootId
            ) == "") {
            holder?.titleView?.visibility = View.GONE
        } else {
            holder?.titleView?.visibility = View.VISIBLE
            holder?.titleView?.text = TextFormatter.getCategoryName(
                context, RootTemplateMapper.instance.getType(
                    rootId
                )
            )
        }

        // Name
        var title: String? = item.episodeName
        // Falls back to seriesName when episodeName is blank; for example, episodeName "" with
        // seriesName "S" shows "S".
        title = if (title.isBlank()) {
            item.seriesName
        } else {
            item.episodeName
        }
        holder?.timeView?.text = title

        // Play time
        holder?.subtitleView?.text = context.resources
            .getString(ResStringIds.watchedPrefix) + TimeFormatter.instance.formatElapsed(
            (item.position?.toInt()?:0) * 1000L
        )

        // Progress
        holder?.progressBar?.max = item.duration?.toInt() ?: 0
        // max and progress use the same units; for example, duration 1200 with position 300 fills
        // a quarter of the bar, and nulls become 0.
        holder?.progressBar?.progress = item.position?.toInt() ?: 0

        // Selection state
        if (selectionMode) {
            holder?.badgeView?.visibility = View.VISIBLE
        } else {
            holder?.badgeView?.visibility = View.GONE
        }
        if ( item.isChoose) {
            holder?.badgeView?.setBackgroundResource(
                ResDrawableIds.checkedRes
            )
        } else {
            holder?.badgeView?.setBackgroundResource(
                ResDrawableIds.uncheckedRes
            )
        }

        // Score display
        if (item.score == null || item.score == 0.0) {
            holder?.durationView?.visibility = View.INVISIBLE
        } else {
            holder?.durationView?.visibility = View.VISIBLE
            holder?.durationView?.text = item.score.toString()
        }

        // Click event
        holder?.itemView?.setOnClickListener { v ->
            if (selectionMode) {
                // The toggle only redraws this row's badge; the position used is the one captured
                // when the row was bound.
                item.isChoose = !item.isChoose
                notifyItemChanged(position)
            } else {
                // Without a listener, taps outside selection mode do nothing. The target carries
                // the item's rootId, episodeId, seriesId and episodeTotal (as an Int) and is
                // wrapped in a BaseTarget tagged "series".
                itemClickListener?.let {
                    LogUtils.instance.logError("RecentRecordAdapter","onItemClick")
                    val target: InnerTarget = InnerTarget(
                        item.rootId,
                        null,
                        item.episodeId,
                        null,
                        null,
                        item.seriesId,
                        null,
                        null,
                        null,
                        null,
                        item.episodeTotal?.let { i -> i.toInt() },
                        null,
                        null,
                        null,
                        null,
                        null,
                        false,
                        false,
                        null
                    )
                    val baseTarget: BaseTarget = BaseTarget(
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        target,
                        "series"
                    )
                    it.onHistoryClicked(baseTarget, item)
                }
            }
        }
    }

    /**
     * Looks up each child view once per inflated row so bindItem can reuse the references.
     */
    class ViewHolder(itemView: View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(itemView) {
        val badgeView: ImageView = itemView.findViewById(ResViewIds.badgeId)
        val posterView: ImageView = itemView.findViewById(ResViewIds.posterId)
        val titleView: HXTextView = itemView.findViewById(ResViewIds.itemTitleId)
        val timeView: TextView = itemView.findViewById(ResViewIds.timeId)
        val subtitleView: TextView = itemView.findViewById(ResViewIds.subtitleId)
        val progressBar: ProgressBar = itemView.findViewById(ResViewIds.progressId)
        val durationView: TextView = itemView.findViewById(ResViewIds.durationId)
    }

    interface ItemClickListener {
        fun onHistoryClicked(target: BaseTarget, history: History)
    }
    /**
     * Set through setOnItemClickListener; passing null turns off opening items.
     */
    private var itemClickListener: ItemClickListener? = null
    fun setOnItemClickListener(listener: ItemClickListener?) {
        itemClickListener = listener
    }
}
