/*
 * Shows a ranked top-search list in a RecyclerView, one row per TopSearchBean with a 1-based rank
 * number, a title and a trend icon. The first three ranks get their own backgrounds and a
 * highlight text color. A row click turns the bean's series into a series BaseTarget and hands it
 * to the listener set by setClickListener.
 */
package app.epg.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.res4.ColorIds
import app.resids.LayoutIds
import app.resids.DrawableIds
import app.resids.ViewIds
import com.drabevel.common.bean.BaseTarget
import com.drabevel.common.bean.InnerTarget
import com.drabevel.module_epg.bean.TopSearchBean

class TopSearchAdapter(mContext: Context) :
    RecyclerView.Adapter<TopSearchAdapter.RankViewHolder?>() {
    private val context: Context
    private val topColor: Int
    private var rankList: MutableList<TopSearchBean?> = ArrayList()
    private var clickListener: OnTargetClickListener? = null
    /**
     * These are the backgrounds for ranks 1 to 3, indexed by positions 0 to 2. That is why
     * onBindViewHolder only reads the array when position < 3.
     */
    private val rankBackgrounds: IntArray

    init {
        this.context = mContext
        this.topColor = mContext.getResources().getColor(ColorIds.highlightText)
        this.rankBackgrounds = intArrayOf(
            DrawableIds.rankFirstBg,
            DrawableIds.rankSecondBg,
            DrawableIds.rankThirdBg
        )
    }

    override fun getItemCount(): Int {
        return rankList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RankViewHolder {
        val view =
            LayoutInflater.from(context).inflate(LayoutIds.topSearchItem, parent, false)
        return RankViewHolder(view)
    }

    fun setRankList(rankList: MutableList<TopSearchBean?>) {
        // It keeps the caller's list reference and then redraws every row.
        this.rankList = rankList
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RankViewHolder, position: Int) {
        val bean = rankList[position]
        holder.titleView.text = bean?.title
        // The rank is position + 1, so position 0 shows 1 and position 9 shows 10.
        holder.rankView.text = (position + 1).toString()

        if (position < 3) {
            holder.rankView.setBackgroundResource(rankBackgrounds[position])
            holder.rankView.setTextColor(topColor)
        } else {
            // Ranks from 4 on only get the normal text color, and no background is set here.
            holder.rankView.setTextColor(context.getResources().getColor(ColorIds.normalText))
        }

        val trend = bean?.trend
        // flat sets the flat icon but hides it, and up shows the up icon. Any other trend,
        // including one from a null bean, leaves the icon as it was.
        if ("flat" == trend) {
            holder.trendIcon.setImageResource(DrawableIds.trendFlat)
            holder.trendIcon.visibility = View.GONE
        } else if ("up" == trend) {
            holder.trendIcon.setImageResource(DrawableIds.trendUp)
            holder.trendIcon.visibility = View.VISIBLE
        }

        // clickListener is read at click time, so a listener set after binding still applies. With
        // a null listener, the click does nothing.
        holder.itemView.setOnClickListener { view ->
            if (clickListener != null) {
                // The fields come from bean.series. A null bean or series gives a target with null
                // ids and counts.
                val t: BaseTarget = BaseTarget(
                    mTarget = InnerTarget(
                        bean?.series?.mRootId,
                        mSeriesId = bean?.series?.mId,
                        mEpisodeTotal = bean?.series?.mEpisodeTotal,
                        mEpisodeCount = bean?.series?.mEpisodeCount
                    ),
                    mTargetType = "series"
                )
                clickListener!!.onTargetClick(t)
            }
        }
    }

    fun setClickListener(listener: OnTargetClickListener?) {
        this.clickListener = listener
    }

    companion object

    /**
     * The three views are looked up once, when the holder is created, and are reused on every
     * bind.
     */
    inner class RankViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val rankView: TextView = itemView.findViewById(ViewIds.rankNumber)
        val titleView: TextView = itemView.findViewById(ViewIds.rankTitle)
        val trendIcon: ImageView = itemView.findViewById(ViewIds.rankTrend)
    }

    interface OnTargetClickListener {
        fun onTargetClick(target: BaseTarget)
    }
}
