/*
 * Shows series search results as poster cards and turns a card click into a series target for an
 * outside listener. Callers fill the list through addItems and register a TargetListener through
 * setListener. onBindViewHolder fills each card from a ClassicTvBean and attaches a click handler
 * that builds the target only when clicked, so a listener set after binding is still used.
 */
package com.drabevel.module_epg.page.search.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.intent.RootTemplateMapper
import app.resids.LayoutIds
import app.resids.DrawableIds
import app.resids.ViewIds
import app.util2.ImageLoader
import app.util2.isBlank
import com.drabevel.common.bean.BaseTarget
import com.drabevel.common.bean.InnerTarget
import com.drabevel.module_epg.page.search.bean.ClassicTvBean

/**
 * 经典剧集列表适配器，展示海报、rootId 类型、评分以及名称或最新一集短名。
 */
class ClassicTvAdapter<T>(val mContext: Context) : RecyclerView.Adapter<ClassicTvAdapter.ViewHolder>() {
    private val items = ArrayList<T>()
   private var listener: ClassicTvAdapter.TargetListener?=null

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(mContext)
            .inflate(LayoutIds.itemClassicTv, viewGroup, false)
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        val item = items[position]
        // Only ClassicTvBean elements are bound; for any other element type the holder's views are
        // left as they are.
        if (item is ClassicTvBean) {
            val bean = item
            val list: List<String?>? = bean.mImages?.mPoster
            // Uses the first poster URL; a null or empty poster list gives an empty string.
            val posterUrl = if ((list?.size ?: 0) > 0) bean.mImages?.mPoster?.get(0) else ""
            ImageLoader.postLoadImage(posterUrl, DrawableIds.posterPlaceholder, viewHolder.imageView)

            val rootId = bean.mRootId
            val typeText = RootTemplateMapper.getType(rootId)
            // An empty type text from the mapper hides the subtitle with GONE, so it takes no
            // layout space.
            if ("" ==  typeText) {
                viewHolder.subtitleView.visibility = View.GONE
            } else {
                viewHolder.subtitleView.visibility = View.VISIBLE
                viewHolder.subtitleView.text = typeText
            }

            val score = bean.mScore
            // A missing or zero score makes the rating INVISIBLE rather than GONE, so it still
            // keeps its place in the card. For example, 0.0 is hidden and 7.5 is shown as "7.5".
            if (score != null && score != 0.0) {
                viewHolder.ratingView.visibility = View.VISIBLE
            } else {
                viewHolder.ratingView.visibility = View.INVISIBLE
            }

            viewHolder.ratingView.text = bean.mScore?.toString()

            // infoView: name 不为空显示 name，否则显示 latestEpisodeShortname
            val infoText = when {
                !isBlank(bean.mName) ->bean.mName
                else -> bean.mLatestEpisodeShortname
            }
            viewHolder.infoView.text = infoText

            viewHolder.itemView.setOnClickListener {
                //派发到剧集target点击回调
                dispatchSeriesClick(this,bean,it)
            }
        }
    }

    override fun getItemCount(): Int = items.size

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleView: TextView = itemView.findViewById(ViewIds.title)
        val imageView: ImageView = itemView.findViewById(ViewIds.poster)
        val subtitleView: TextView = itemView.findViewById(ViewIds.subtitle)
        val ratingView: TextView = itemView.findViewById(ViewIds.rating)
        val infoView: TextView = itemView.findViewById(ViewIds.info)
    }

    /**
     * append: true 时追加，false 时替换（清空后添加）
     */
    fun addItems(data: List<T>?, append: Boolean) {
        // When append is false the list is cleared first, so null or empty data leaves the adapter
        // empty. When append is true, such data changes nothing but still causes a full redraw.
        if (!append) {
            items.clear()
        }
        if (!data.isNullOrEmpty()) {
            items.addAll(data)
        }
        notifyDataSetChanged()
    }

    fun setListener(listener: TargetListener?) {
        this.listener = listener
    }

    private fun dispatchSeriesClick(adapter: ClassicTvAdapter<*>, bean:ClassicTvBean, it: View?) {
        // The listener is read at click time. If there is no listener, the click is dropped and no
        // target is built.
        val listener = adapter.listener
        if (listener != null) {
            val innerTarget = InnerTarget(
                mRootId = bean.mRootId,
                mSeriesId = bean.mId,
                mEpisodeTotal = bean.mEpisodeTotal,
                mEpisodeCount = bean.mEpisodeCount
            )
            // The target type is the fixed string "series". The inner target holds the root id,
            // the bean's id as the series id, and both episode numbers.
            val baseTarget = BaseTarget(mTargetType = "series", mTarget = innerTarget)
            listener.onTargetSelected(baseTarget)
        }
    }

    interface TargetListener {
        fun onTargetSelected(target: BaseTarget)
    }
}
