/*
 * Treats speed rows as the same item only when equals holds. Contents use the same test, so
 * matched rows never count as changed.
 */
package app.detail.adapter

import androidx.recyclerview.widget.DiffUtil
import com.drabevel.module_detail.bean.SpeedBean

class SpeedDiffCallback : DiffUtil.ItemCallback<SpeedBean>() {
    override fun areItemsTheSame(oldItem: SpeedBean, newItem: SpeedBean): Boolean {
        return oldItem.equals(newItem)
    }

    override fun areContentsTheSame(oldItem: SpeedBean, newItem: SpeedBean): Boolean {
        return oldItem.equals(newItem)
    }
}
