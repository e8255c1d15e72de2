/*
 * Binds cartoon-style episode rows. A full bind gives each EpisodeBean to the row's episodeItem at
 * a fixed width, while a payload bind only calls refreshView. Both paths clear isUpdate first, so
 * the flag that makes EpisodeDiffCallback report a change is used up by the bind that shows it.
 */
package app.detail.adapter

import android.content.Context
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.databinding.EpisodeCartoonBinding
import app.state.BaseBindingAdapter
import com.drabevel.module_detail.bean.EpisodeBean
import app.detail.DetailLayoutIds as Layouts

class EpisodeAdapter(context: Context) :
    BaseBindingAdapter<EpisodeBean>(context, DiffCallbacks.getEpisodeCallback()) {
    private val context: Context = context
    override fun getLayoutId(viewType: Int): Int {
        return Layouts.episodeLayout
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
        item?.let { item.isUpdate = false }
        val b = binding as EpisodeCartoonBinding?
        b?.episodeItem?.setItemWidth(125f)
        b?.episodeItem?.setEpisodeBean(item)
    }

    override fun bindItemPayload(
        position: Int,
        binding: ViewDataBinding?,
        item: EpisodeBean,
        holder: RecyclerView.ViewHolder?,
        payloads: MutableList<Any>
    ) {
        item?.let { item.isUpdate = false }
        val b = binding as EpisodeCartoonBinding?
        b?.episodeItem?.refreshView()
    }


}
