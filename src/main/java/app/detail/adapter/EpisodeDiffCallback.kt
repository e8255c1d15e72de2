package app.detail.adapter

import androidx.recyclerview.widget.DiffUtil
import com.drabevel.module_detail.bean.EpisodeBean

/**
 * Rows match by equals; content changes are driven only by the update flag.
 */
class EpisodeDiffCallback : DiffUtil.ItemCallback<EpisodeBean>() {
    override fun areItemsTheSame(oldItem: EpisodeBean, newItem: EpisodeBean): Boolean {
        return oldItem.equals(newItem)
    }

    override fun getChangePayload(oldItem: EpisodeBean, newItem: EpisodeBean): Any {
        // Every change carries this payload, so adapters take the payload path instead of a full
        // rebind.
        return "payload_tag"
    }

    // Contents count as changed while the new item is flagged for update
    override fun areContentsTheSame(oldItem: EpisodeBean, newItem: EpisodeBean): Boolean {
        return !newItem.isUpdate
    }
}
