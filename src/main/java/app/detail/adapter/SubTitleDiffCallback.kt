/*
 * Identifies subtitle rows by equals alone. A bean that is no longer equal to its old self is
 * removed and re-inserted rather than updated.
 */
package app.detail.adapter

import androidx.recyclerview.widget.DiffUtil
import com.drabevel.common.bean.SubTitleBean

class SubTitleDiffCallback : DiffUtil.ItemCallback<SubTitleBean>() {
    override fun areItemsTheSame(oldItem: SubTitleBean, newItem: SubTitleBean): Boolean {
        return oldItem.equals(newItem)
    }

    override fun areContentsTheSame(oldItem: SubTitleBean, newItem: SubTitleBean): Boolean {
        return oldItem.equals(newItem)
    }
}
