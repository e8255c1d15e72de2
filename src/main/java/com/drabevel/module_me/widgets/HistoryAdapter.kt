/*
 * Binds watch-history entries into grid cards, sizing each card's cover from the screen width,
 * column count and spacing on every bind, then filling title, time text, progress bar and rating
 * from each History item. Callers feed rows through setItems and register an
 * OnTargetClickListener. A tap on a card goes through the companion's onItemClick, which wraps the
 * entry's ids in a series BaseTarget for that listener.
 */
package com.drabevel.module_me.widgets

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.res.ResDrawables
import app.res.ResIds
import app.res.ResLayouts
import app.res.ResStrings
import app.util2.ImageLoader
import app.util2.ScreenUtils
import app.util2.TimeFormatter
import app.util2.isBlank
import com.drabevel.common.bean.BaseTarget
import com.drabevel.common.bean.InnerTarget
import com.drabevel.lib_ucenter.view.RoundLayout
import com.drabevel.module_me.bean.History

class HistoryAdapter<T>(
    private val context: Context,
    private val columnCount: Int,
    private val aspectRatio: Float,
    private val horizontalPadding: Int,
    private val itemSpacing: Int,
    private val columnSpacing: Int,
    private val reservedWidth: Int,
    private val showProgress: Boolean
) : RecyclerView.Adapter<HistoryAdapter.HistoryViewHolder>() {
    /**
     * Backing rows; only setItems changes them, and getItemCount reports their size.
     */
    private val items = ArrayList<T>()
    private var listener: OnTargetClickListener? = null

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): HistoryViewHolder {
        val view = LayoutInflater.from(context).inflate(ResLayouts.historyItem, viewGroup, false)
        return HistoryViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: HistoryViewHolder, position: Int) {
        val params = viewHolder.coverContainer.layoutParams as RelativeLayout.LayoutParams
        // Width takes the screen width, subtracts the horizontal padding, subtracts one
        // columnSpacing per column, then subtracts reservedWidth, which is not converted. For
        // example, converted values 360, 16 and 8 with three columns and reservedWidth 8 give
        // 360-16-24-8 = 312, so itemWidth is 104.
        val totalWidth = ScreenUtils.px2dp(context, ScreenUtils.getScreenWidth(context)) - ScreenUtils.px2dp(context, horizontalPadding) - columnCount * ScreenUtils.px2dp(context, columnSpacing) - reservedWidth
        val itemWidth = totalWidth / columnCount
        // 设置item的宽度和高度
        params.width = ScreenUtils.dp2px(context, itemWidth)
        // Height follows width by aspectRatio and is truncated, so a width of 312 px with ratio
        // 0.5625 gives 175.
        params.height = (params.width * aspectRatio).toInt()
        // 应用修改后的布局参数
        viewHolder.coverContainer.layoutParams = params

        val item = items[position]
        // Rows whose item is not a History are left unbound. For History rows, the cover is the
        // first landscape image, or an empty string when that list is null or empty. The title
        // falls back to seriesName when episodeName is blank. The time text scales position by
        // 1000 before formatting, and the bar uses duration as max and position as progress, each
        // 0 when null.
        if (item is History) {
            // 设置封面图
            ImageLoader.instance.postLoadImage(if ((item.images?.landscape?.size ?: 0) > 0) item.images?.landscape?.get(0) else "", ResDrawables.placeholder, viewHolder.cover)
            // 设置标题
            viewHolder.titleView.text = if (item.episodeName.isBlank()) item.seriesName else item.episodeName
            // 设置观看时间
            viewHolder.timeView.text = context.resources.getString(ResStrings.watchTimeLabel) + TimeFormatter.instance.formatElapsed((item.position?.toInt() ?: 0) * 1000L)
            // 设置最大观看时长
            viewHolder.progressBar.max = item.duration?.toInt() ?: 0
            // 设置当前观看进度
            viewHolder.progressBar.progress = item.position?.toInt() ?: 0
            // 设置评分
            if (item.score != null && item.score != 0.0) {
                // The score only counts when it is non-null and non-zero. INVISIBLE keeps the
                // card's space, and the text below is set either way.
                viewHolder.ratingView.visibility = View.VISIBLE
            } else {
                viewHolder.ratingView.visibility = View.INVISIBLE
            }
            viewHolder.ratingView.text = item.score?.toString()
            // 是否显示进度条
            if (showProgress) {
                // The progress values above are always set; showProgress only switches visibility,
                // and GONE removes the bar from the layout.
                viewHolder.progressBar.visibility = View.VISIBLE
            } else {
                viewHolder.progressBar.visibility = View.GONE
            }
            // 设置item点击监听
            viewHolder.itemView.setOnClickListener { view -> onItemClick(this, item, view) }
        }
    }

    class HistoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        // 封面容器
        val coverContainer: RoundLayout = itemView.findViewById(ResIds.coverContainer)

        // 封面
        val cover: ImageView = itemView.findViewById(ResIds.cover)

        // 标题
        val titleView: TextView = itemView.findViewById(ResIds.title)

        // 观看时间
        val timeView: TextView = itemView.findViewById(ResIds.watchTime)

        // 观看进度条
        val progressBar: ProgressBar = itemView.findViewById(ResIds.progress)

        // 评分
        val ratingView: TextView = itemView.findViewById(ResIds.score)

    }

    /**
     * When loadMore is false the list is cleared first; the refresh is sent even with null or empty
     * data, so cleared rows leave the screen.
     */
    fun setItems(data: List<T>?, loadMore: Boolean) {
        if (!loadMore) {
            items.clear()
        }
        // A null or empty page adds nothing, so an append with no data leaves the rows as they
        // were.
        if (data != null && data.size > 0) {
            // 更新item
            items.addAll(data)
        }
        notifyDataSetChanged()
    }

    fun interface OnTargetClickListener {
        fun onTargetClick(target: BaseTarget?)
    }

    companion object {
        /**
         * Called from each bound card's click lambda with the adapter that bound it, and does
         * nothing when no listener is set. It builds an InnerTarget from the History ids,
         * converting episodeTotal to Int, and wraps it with target type series.
         */
        private fun onItemClick(adapter: HistoryAdapter<*>, item: History, view: View) {
            if (adapter.listener != null) {
                // 构造target对象并且回调
                val innerTarget = InnerTarget(
                    mRootId = item.rootId,
                    mSeriesId = item.seriesId,
                    mEpisodeId = item.episodeId,
                    mEpisodeTotal = item.episodeTotal?.toInt()
                )
                val target = BaseTarget(mTarget = innerTarget, mTargetType = "series")
                adapter.listener!!.onTargetClick(target)
            }
        }
    }

    fun setOnTargetClickListener(listener: OnTargetClickListener?) {
        this.listener = listener
    }
}
