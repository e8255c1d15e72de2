/*
 * Shows a list of SystemHeadIcon entries as image cells in a RecyclerView, marking selected
 * entries with an overlay and reporting taps by position. setItems swaps in a new list and
 * triggers a full rebind. onBindViewHolder then reads the icon and the selected flag for each
 * position and attaches a click handler that forwards to whichever listener is set when the tap
 * happens.
 */
package ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.res.ResDrawableIds
import app.res.ResViewIds
import app.res.ResLayoutIds
import app.util2.ImageLoader

class ItemAdapter(
    private val context: Context,
) : RecyclerView.Adapter<ItemAdapter.ItemViewHolder>() {

    /**
     * setItems replaces this by reference, so the adapter holds the caller's own list rather than
     * a copy of it.
     */
    private var items: MutableList<SystemHeadIcon> = ArrayList()
    private var listener: OnItemClickListener? = null

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(ResLayoutIds.itemLayout, parent, false)
        return ItemViewHolder(itemView)
    }

    /**
     * A null argument leaves the current items unchanged; otherwise the previously held list, unless
     * it is the argument itself, is emptied before being replaced.
     */
    fun setItems(items: MutableList<SystemHeadIcon>?) {
        if (items != null) {
            if (this.items !== items) this.items.clear()
            this.items = items
            notifyDataSetChanged()
        }
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        ImageLoader.instance.postLoadImage(items[position].icon, ResDrawableIds.placeholder, holder.imageView)
        if (items[position].selected) {
            holder.overlayView.visibility = View.VISIBLE
        } else {
            holder.overlayView.visibility = View.GONE
        }
        // The tag records the position at bind time, and the click handler below captures that
        // same value, so both describe the position as it was when the view was bound.
        holder.itemView.tag = position
        // The listener field is read at tap time, so setting or clearing it later takes effect
        // without a rebind.
        holder.imageView.setOnClickListener {
            if (listener != null) {
                listener!!.onItemClick(position)
            }
        }
    }

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        this.listener = listener
    }

    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }

    class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imageView: ImageView = itemView.findViewById(ResViewIds.icon)
        val overlayView: View = itemView.findViewById(ResViewIds.selectedMark)
    }

}
