/*
 * Matches series rows by equals for both checks, so two unequal beans are never treated as the
 * same row.
 */
package app.detail.adapter

import androidx.recyclerview.widget.DiffUtil
import com.drabevel.common.bean.SeriesBean

class SeriesDiffCallback : DiffUtil.ItemCallback<SeriesBean>() {
    override fun areItemsTheSame(oldItem: SeriesBean, newItem: SeriesBean): Boolean {
        return oldItem.equals(newItem)
    }

    override fun areContentsTheSame(oldItem: SeriesBean, newItem: SeriesBean): Boolean {
        return oldItem.equals(newItem)
    }
}
