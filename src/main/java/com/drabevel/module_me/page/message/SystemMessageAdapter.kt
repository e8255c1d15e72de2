/*
 * Shows message rows in a load-more list. Each row gets its avatar, title, body, time and an
 * action badge from a MessageDataBean, and the status button is always forced hidden. createItem
 * inflates a row and ViewHolder finds its views once; bindItem then writes one item's data into
 * those views. Row taps go to the single Listener set through attach, which receives the row
 * position.
 */
package com.drabevel.module_me.page.message

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.res.ResDrawable
import app.res.ResId
import app.res.ResLayout
import app.util2.ImageLoader
import app.util2.TimeFormatter
import app.widgets.LoadMoreAdapter
import com.drabevel.common.widget.HXRoundTextView
import com.drabevel.module_me.bean.MessageDataBean

/**
 * Plain message list: the status button is always hidden and the badge follows the item's action.
 */
class SystemMessageAdapter(context: Context) :
    LoadMoreAdapter<MessageDataBean, SystemMessageAdapter.ViewHolder>(
        context
    ) {

    /**
     * The single receiver for row taps; while it is null, taps are ignored.
     */
    private var listener: Listener? = null

    override fun getContentItemCount(): Int {
        return 1
    }

    /**
     * Replaces any earlier listener; passing null stops row taps from being reported.
     */
    fun attach(listener: Listener?) {
        this.listener = listener
    }

    fun clearData(){
        // Clears the shared item list in place and redraws everything. It does nothing while items
        // is null.
        if (items != null) {
            items.clear()
            notifyDataSetChanged()
        }
    }

    /**
     * Inflates with attachToRoot false, since the RecyclerView adds the row itself.
     */
    override fun createItem(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(context).inflate(ResLayout.item_me_message_layout, parent, false)
        return ViewHolder(view)
    }

    /**
     * Every view write uses a safe call, so a null holder binds nothing. items[position] is still
     * read, though, and throws for an index outside the list.
     */
    override fun bindItem(holder: ViewHolder?, position: Int) {
        val item = items[position]

        // ic_avatar is passed as the fallback drawable for the image_url load.
        ImageLoader.loadImageDeferred(item.message.image_url, ResDrawable.ic_avatar, holder?.avatarView)

        // Set on every bind because this adapter never shows the status button, so a recycled row
        // cannot bring it back.
        holder?.statusButton?.visibility = View.GONE
        holder?.titleView?.text = item.message.title
        holder?.contentView?.text = item.message.body
        holder?.timeView?.text = TimeFormatter.formatSmartDate(item.created_at)
        // The listener receives the position captured at bind time. If items change without a
        // rebind, that index can be stale.
        holder?.contentLayout?.setOnClickListener {
            listener?.onItemClick(position)
        }

        // Only an exactly empty action string hides the badge. Any other value shows it.
        if ("" == item.mData.target_type) {
            holder?.badgeLayout?.visibility = View.GONE
        } else {
            holder?.badgeLayout?.visibility = View.VISIBLE
        }
    }




    interface Listener {
        fun onItemClick(position: Int)
    }

    /**
     * Looks up each view once when the row is created, so later binds reuse the references instead
     * of searching the view tree.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val avatarView: ImageView = itemView.findViewById(ResId.iv_avatar)
        val titleView: TextView = itemView.findViewById(ResId.tv_message_title)
        val contentView: TextView = itemView.findViewById(ResId.tv_message_content)
        val timeView: TextView = itemView.findViewById(ResId.tv_message_time)
        val statusButton: HXRoundTextView = itemView.findViewById(ResId.tv_message_status)
        val contentLayout: RelativeLayout = itemView.findViewById(ResId.rl_message_item)
        val badgeLayout: LinearLayout = itemView.findViewById(ResId.ll_message_action)
    }
}
