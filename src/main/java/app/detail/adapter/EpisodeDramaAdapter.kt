/*
 * Binds episode items into a drama-style row view by handing each item to that view, with one
 * layout for every position. A full bind calls bindEpisode with the item, while a payload bind
 * calls only updateState and leaves the rest of the row as it was. Both paths first set the item's
 * isUpdate flag to false.
 */
package app.detail.adapter

import android.content.Context
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.databinding.AbstractEpisodeViewDramaBinding
import app.detail.DetailLayoutIds as LayoutIds
import app.state.BaseBindingAdapter
import com.drabevel.module_detail.bean.EpisodeBean

class EpisodeDramaAdapter(val context: Context)  : BaseBindingAdapter<EpisodeBean>(context, DiffCallbacks.getEpisodeCallback()) {
    override fun getLayoutId(viewType: Int): Int {
        return LayoutIds.itemEpisodeDrama
    }

    override fun onBindingCreated(viewType: Int, binding: ViewDataBinding) {

    }

    /**
     * Each position gets its own type value, while the layout stays the same regardless of type.
     */
    override fun getItemType(position: Int, item: EpisodeBean): Int {
        return position
    }

    override fun bindItem(
        position: Int,
        binding: ViewDataBinding?,
        item: EpisodeBean,
        holder: RecyclerView.ViewHolder
    ) {
        item?.let {
            it.isUpdate = false
        }
        (binding as AbstractEpisodeViewDramaBinding?)?.dramaView?.bindEpisode(item, false)
    }

    override fun bindItemPayload(
        position: Int,
        binding: ViewDataBinding?,
        item: EpisodeBean,
        holder: RecyclerView.ViewHolder?,
        payloads: MutableList<Any>
    ) {
        item?.let {
            it.isUpdate = false
        }
        (binding as AbstractEpisodeViewDramaBinding?)?.dramaView?.updateState(false)
    }


}
