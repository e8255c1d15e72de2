/*
 * Static helpers that set a RecyclerView's adapter or submit a list to it; submitList casts the
 * adapter to ListAdapter and does nothing when no adapter is set.
 */
package app.state

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

object RecyclerViewBindings {

    @JvmStatic
    fun bindAdapter(recyclerView: RecyclerView, adapter: RecyclerView.Adapter<*>?) {
        recyclerView.adapter = adapter
    }

    @JvmStatic
    fun <T : Any> submitList(recyclerView: RecyclerView, list: List<T>?) {
        (recyclerView.adapter as ListAdapter<T, *>?)?.submitList(list)
    }
}
