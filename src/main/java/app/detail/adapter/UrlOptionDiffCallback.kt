/*
 * Compares URL options by equals for both DiffUtil checks. An edit that changes equality shows up
 * as a removal plus an insertion.
 */
package app.detail.adapter

import androidx.recyclerview.widget.DiffUtil
import com.drabevel.common.bean.UrlOption

class UrlOptionDiffCallback : DiffUtil.ItemCallback<UrlOption>() {
    override fun areItemsTheSame(oldItem: UrlOption, newItem: UrlOption): Boolean {
        return oldItem.equals(newItem)
    }

    override fun areContentsTheSame(oldItem: UrlOption, newItem: UrlOption): Boolean {
        return oldItem.equals(newItem)
    }
}
