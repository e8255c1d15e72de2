/*
 * Binds OrderBean items from the inherited items list into order rows. Each row gets a title and
 * subtitle chosen by period, a formatted pay date, a price line and a background colour that
 * alternates by row. createItem inflates the row layout into an OrderViewHolder, which
 * onBindViewHolder then fills. clearOrders empties the shared list in place and redraws it.
 */
package app.me.order

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.res.ResColors
import app.res.ResIds
import app.res.ResLayouts
import app.res.ResStrings
import app.widgets.LoadMoreAdapter
import com.drabevel.common.base.AppContextHolder
import com.drabevel.module_me.bean.OrderBean
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 订单列表 Adapter
 */
class OrderAdapter(context: Context) : LoadMoreAdapter<OrderBean, OrderAdapter.OrderViewHolder>(context) {

    @JvmField
    val viewType: Int = 1

    override fun getContentItemCount(): Int {
        return viewType
    }

    override fun onBindViewHolder(holder: OrderViewHolder, i: Int) {
        val context = AppContextHolder.sInstance.getApplicationContext()
        val item = items[i]
        // Only "monthly" and "annual" set these two texts. Any other period leaves the texts the
        // recycled holder showed before.
        if ("monthly" == item.period) {
            holder.titleText.text = context.getString(ResStrings.monthlyTitle)
            holder.subtitleText.text = context.getString(ResStrings.monthlySubtitle)
        } else if ("annual" == item.period) {
            holder.titleText.text = context.getString(ResStrings.annualTitle)
            holder.subtitleText.text = context.getString(ResStrings.annualSubtitle)
        }
        // payAt is treated as milliseconds since the epoch, because it goes to Date(Long). For
        // example, 0 formats as 1970-01-01 in a UTC time zone.
        val formattedDate = formatDate(items[i].payAt)
        holder.dateText.text = context.getString(ResStrings.dateLabel) + formattedDate
        // The result is the label, then a space and a dollar sign, then discountPrice as text. For
        // example, a price of 9.99 gives label + " $9.99".
        holder.priceText.text = context.getString(ResStrings.priceLabel) + " $" + items[i].discountPrice
        // Even indices get evenRowColor and odd ones get oddRowColor, so rows 0, 1 and 2 show
        // even, odd, even.
        if (i % 2 == 0) {
            holder.rowView.setBackgroundColor(context.resources.getColor(ResColors.evenRowColor))
        } else {
            holder.rowView.setBackgroundColor(context.resources.getColor(ResColors.oddRowColor))
        }
    }

    override fun createItem(parent: ViewGroup?, i: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because the RecyclerView adds the row to itself.
        val view = LayoutInflater.from(parent?.context).inflate(
            ResLayouts.orderItemLayout, parent, false
        )
        return OrderViewHolder(view)
    }

    /**
     * 格式化时间戳为日期字符串
     */
    fun formatDate(timestamp: Long): String {
        // A new formatter is built on each call, so calls share no formatter state. The output
        // follows the device's default locale and time zone.
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        return simpleDateFormat.format(Date(timestamp))
    }

    /**
     * 清空列表
     */
    fun clearOrders() {
        // Does nothing when items is null. Otherwise the list is emptied in place and every row is
        // redrawn.
        items?.let {
            it.clear()
            notifyDataSetChanged()
        }
    }

    /**
     * ViewHolder
     */
    class OrderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Each view is looked up once per holder, so binding does not search the row's view tree
         * again.
         */
        val rowView: View = itemView.findViewById(ResIds.rowId)
        val titleText: TextView = itemView.findViewById(ResIds.titleId)
        val subtitleText: TextView = itemView.findViewById(ResIds.subtitleId)
        val dateText: TextView = itemView.findViewById(ResIds.dateId)
        val priceText: TextView = itemView.findViewById(ResIds.priceId)
    }
}
