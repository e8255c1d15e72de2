/*
 * Shows reward exchange records as list rows for a LoadMoreAdapter. createItem inflates the row
 * layout into a RewardViewHolder, which looks up its views once, and bindItem fills those views
 * from the record at a given position in the shared items list. clearItems empties that list and
 * redraws every row. Record times are in seconds and are turned into milliseconds before they are
 * formatted as dates.
 */
package com.drabevel.module_me.page.boon

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.res.ResColor
import app.res.ResId
import app.res.ResLayout
import app.res.ResString
import app.widgets.LoadMoreAdapter
import com.drabevel.module_me.bean.RewardExchangeBean
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class RewardExchangeAdapter(mContext: Context) :
    LoadMoreAdapter<RewardExchangeBean, RewardExchangeAdapter.RewardViewHolder>(mContext) {

    override fun createItem(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        val inflate = LayoutInflater.from(parent?.context).inflate(
            ResLayout.rewardItemLayout,
            parent,
            false
        )
        return RewardViewHolder(inflate)
    }

    override fun getContentItemCount(): Int =1
    class RewardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val container: LinearLayout = itemView.findViewById(ResId.rewardContainerId)
        val titleText: TextView = itemView.findViewById(ResId.rewardTitleId)
        val dateText: TextView = itemView.findViewById(ResId.rewardDateId)
        val countText: TextView = itemView.findViewById(ResId.rewardCountId)
        val statusView: TextView = itemView.findViewById(ResId.rewardStatusId)
    }

    /**
     * Empties the shared item list and redraws every row; when the list is null it does nothing.
     */
    fun clearItems() {
        if (items != null) {
            items.clear()
            notifyDataSetChanged()
        }
    }

    /**
     * Formats a millisecond timestamp as year-month-day in the default locale and time zone,
     * building a new formatter on each call.
     */
    fun formatDate(timeStamp: Long): String {
        val myFmt = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        return myFmt.format(Date(timeStamp))
    }

    override fun bindItem(holder: RewardViewHolder?, position: Int) {
        val item = items[position]
        holder?.titleText?.text = item?.product_name
        // created_at is in seconds, so it is multiplied by 1000 before formatting; a null value
        // becomes 0, the start of the epoch.
        holder?.dateText?.text = context.resources.getString(ResString.dateLabel) + formatDate((item?.created_at?:0)*1000L)
        // More than one point takes countSuffix, while 0, 1 or null take countSingularSuffix; e.g.
        // dec_points 5 gives countPrefix + 5 + countSuffix, and 1 gives countPrefix + 1 +
        // countSingularSuffix.
        if ((item?.dec_points?:0) > 1) holder?.countText?.text = context.resources.getString(ResString.countPrefix) + item?.dec_points + context.resources.getString(ResString.countSuffix) else holder?.countText?.text = context.resources.getString(ResString.countPrefix) + item?.dec_points + context.resources.getString(ResString.countSingularSuffix)
        // Both branches set visibility, so a recycled row never keeps the status state of the
        // record it showed before.
        if(item?.product_type == BoonActivity.TYPE_FIRST || item?.product_type == BoonActivity.TYPE_SECOND) holder?.statusView?.visibility = View.GONE else holder?.statusView?.visibility = View.VISIBLE

        // Rows alternate colours by position: 0 and 2 get colorEven, while 1 and 3 get colorOdd.
        if (position % 2 == 0) holder?.container?.setBackgroundColor(context.resources.getColor(ResColor.colorEven)) else holder?.container?.setBackgroundColor(context.resources.getColor(ResColor.colorOdd))
    }

}
