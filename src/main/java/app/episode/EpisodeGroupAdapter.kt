/*
 * Binds the range tabs into a horizontal list and shows the indicator only on selected tabs. A tap
 * calls selectGroup and then the registered listener with that tab's position. The selection state
 * lives in the EpisodeGroup objects themselves, so it survives rebinding, and setData replaces the
 * held list wholesale.
 */
package app.episode

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.resids.LayoutIds
import app.resids.ViewIds

class EpisodeGroupAdapter(private val mContext: Context) : RecyclerView.Adapter<EpisodeGroupAdapter.GroupViewHolder>() {

    var items: MutableList<EpisodeGroup>? = null
    var listener: EpisodeGroupListener? = null
    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GroupViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(LayoutIds.episodeGroupItem, parent, false)
        return GroupViewHolder(view)
    }

    /**
     * Null lists and out-of-range positions are ignored. Otherwise the method clears every
     * highlighted tab, redrawing only those rows, and then marks the given tab, so afterwards that
     * tab alone is selected.
     */
    fun selectGroup(position: Int) {
        if (items == null) return
        if (position < 0 || position >= items!!.size) return
        for (i in items!!.indices) {
            if (items!![i].selected) {
                items!![i].selected = false
                notifyItemChanged(i)
            }
        }
        items!![position].selected = true
        notifyItemChanged(position)
    }

    override fun onBindViewHolder(holder: GroupViewHolder, position: Int) {
        holder.titleView.text = items!![position].content
        holder.itemView.setOnClickListener { v ->
            selectGroup(position)
            listener?.onSelect(position)
        }
        if (items!![position].selected) {
            holder.markView.visibility = View.VISIBLE
        } else {
            // INVISIBLE keeps the indicator's space in the layout whether it shows or not.
            holder.markView.visibility = View.INVISIBLE
        }
    }

    /**
     * Copies the given tabs into the adapter's own list; null leaves the list empty.
     */
    fun setData(data: List<EpisodeGroup>?) {
        if (items == null) {
            items = ArrayList<EpisodeGroup>()
        } else {
            items!!.clear()
        }
        if (data != null) {
            items!!.addAll(data)
        }
        notifyDataSetChanged()
    }

    fun setOnSelectListener(listener: EpisodeGroupListener) {
        this.listener = listener
    }

    class GroupViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val titleView: TextView = itemView.findViewById<TextView>(ViewIds.groupTitle)
        val markView: View = itemView.findViewById<View>(ViewIds.groupIndicator)
    }
}
