/*
 * Binds episode rows for a drama-style list by handing each EpisodeBean and the compact flag to
 * the row's dramaView. A full bind goes through bindItem. A payload bind only asks the view to
 * refresh its state. Both paths clear the item's isUpdate flag, which EpisodeDiffCallback reads.
 */
package app.detail.adapter

import android.content.Context
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.databinding.AbstractEpisodeDramaBinding
import app.state.BaseBindingAdapter
import com.drabevel.module_detail.bean.EpisodeBean
import app.detail.DetailLayoutIds as Layouts

class DramaEpisodeAdapter(context: Context, compact: Boolean) :
    BaseBindingAdapter<EpisodeBean>(context, DiffCallbacks.getEpisodeCallback()) {
    private val context: Context
    /**
     * This is fixed for the adapter's lifetime and passed on every bind, so full binds and payload
     * binds use the same setting.
     */
    private val compact: Boolean

    init {
        this.context = context
        this.compact = compact
    }

    override fun getLayoutId(viewType: Int): Int {
        return Layouts.dramaLayout
    }

    override fun onBindingCreated(position: Int, binding: ViewDataBinding) {}

    override fun getItemType(position: Int, item: EpisodeBean): Int {
        return position
    }

    override fun bindItem(
        position: Int,
        binding: ViewDataBinding?,
        item: EpisodeBean,
        holder: RecyclerView.ViewHolder
    ) {
        // After isUpdate is cleared, EpisodeDiffCallback treats this object as unchanged if it
        // appears again in a later list, until something sets the flag again.
        item?.let { item.isUpdate = false }
        val b = binding as AbstractEpisodeDramaBinding?
        if (b != null) b.dramaView?.bindEpisode(item, compact)
    }

    override fun bindItemPayload(
        position: Int,
        binding: ViewDataBinding?,
        item: EpisodeBean,
        holder: RecyclerView.ViewHolder?,
        payloads: MutableList<Any>
    ) {
        item?.let { item.isUpdate = false }
        val b = binding as AbstractEpisodeDramaBinding?
        if (b != null) b.dramaView?.updateState(compact)

    }


}
