/*
 * Binds RewardPrizeBean items into rows of the reward prize layout. Each row shows the sweepstake
 * name, the creation date and an amount whose text depends on product_type. Rows are striped gray
 * and white by position, and clearItems empties the list and redraws it.
 */
package com.drabevel.module_me.page.boon

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.res.ResColors
import app.res.ResIds
import app.res.ResLayouts
import app.res.ResStrings
import app.widgets.LoadMoreAdapter
import com.drabevel.module_me.bean.RewardPrizeBean
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class RewardPrizeAdapter(mContext: Context) : LoadMoreAdapter<RewardPrizeBean, RewardPrizeAdapter.RewardViewHolder>(mContext) {

    override fun createItem(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        return RewardViewHolder(LayoutInflater.from(parent?.context).inflate(ResLayouts.rewardPrizeItem, parent, false))
    }

    override fun bindItem(viewHolder: RewardViewHolder?, position: Int) {
        // The item is taken from the adapter's items by the row position.
        val item: RewardPrizeBean? = items[position]
        viewHolder?.titleView?.text = item?.sweepstake_name
        // created_at is taken as seconds and scaled to milliseconds: 1500 becomes 1500000. A
        // missing value gives 0, the start of the epoch.
        viewHolder?.dateView?.text = formatDate((if (item?.created_at == null) 0L else (item?.created_at?.toLong() ?: 0L) * 1000)!!)
        val productType = item?.product_type
        // For TYPE_FIRST the amount reads "+" plus points: 5 points gets the plural suffix, while
        // 1 or 0 gets the singular one. A null points value counts as 0 in this test.
        if (productType == BoonActivity.TYPE_FIRST) {
            if ((item?.product_points ?: 0) > 1) {
                val rewardPoints = "+" + item?.product_points + context.resources.getString(ResStrings.pointsPlural)
                viewHolder?.amountView?.text = rewardPoints
            } else {
                val rewardPoints = "+" + item?.product_points + context.resources.getString(ResStrings.pointSingular)
                viewHolder?.amountView?.text = rewardPoints
            }
            viewHolder?.divider?.visibility = View.GONE
        } else if (productType == BoonActivity.TYPE_SECOND) {
            viewHolder?.amountView?.text = item?.product_name
            viewHolder?.divider?.visibility = View.GONE
        } else {
            viewHolder?.amountView?.text = item?.product_name
            viewHolder?.divider?.visibility = View.VISIBLE
        }
        // Position 0 is gray, 1 white, 2 gray, and so on.
        if (position % 2 == 0) {
            viewHolder?.rootLayout?.setBackgroundColor(context.resources.getColor(ResColors.colorGray))
        } else {
            viewHolder?.rootLayout?.setBackgroundColor(context.resources.getColor(ResColors.colorWhite))
        }
    }

    override fun getContentItemCount(): Int {
        return 1
    }

    /**
     * Does nothing when items is null; otherwise it empties the list and redraws every row.
     */
    fun clearItems() {
        if (items != null) {
            items.clear()
            notifyDataSetChanged()
        }
    }

    /**
     * Formats epoch milliseconds as year-month-day in the default locale and time zone, with a new
     * formatter on each call.
     */
    fun formatDate(time: Long): String {
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val date = Date(time)
        return sdf.format(date)
    }

    /**
     * Looks up the five row views once, when the row is inflated, so bindItem can reuse them.
     */
    class RewardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val rootLayout: LinearLayout = itemView.findViewById(ResIds.rewardRootId)
        val titleView: TextView = itemView.findViewById(ResIds.rewardTitleId)
        val dateView: TextView = itemView.findViewById(ResIds.rewardDateId)
        val amountView: TextView = itemView.findViewById(ResIds.rewardAmountId)
        val divider: TextView = itemView.findViewById(ResIds.rewardDividerId)

    }
}
