/*
 * Shows message rows in a load-more list, with a delete action revealed by swiping. Avatar, title,
 * body and time come from each MessageDataBean, and the status button shows only for status 0.
 * createItem inflates the swipe row and SwipeViewHolder finds its views; bindItem writes one item
 * into them and wires two click handlers. Taps on the row and on the delete text both go to the
 * one Listener set through attach, carrying the bound position.
 */
package com.drabevel.module_me.page.message

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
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
import com.mcxtzhang.swipemenulib.SwipeMenuLayout

    /**
     * Message list whose rows can swipe open a delete action.
     */
    class UserMessageAdapter(context: Context) :
        LoadMoreAdapter<MessageDataBean, UserMessageAdapter.SwipeViewHolder>(
            context
        ) {

        /**
         * One receiver for both row taps and delete taps; while it is null, both are dropped.
         */
        private var listener: Listener? = null

        override fun getContentItemCount(): Int {
            return 1
        }

        /**
         * Replaces any earlier listener; passing null stops both callbacks.
         */
        fun attach(listener: Listener?) {
            this.listener = listener
        }

        /**
         * Empties the shared items list in place and redraws every row; while items is null
         * nothing happens.
         */
        fun clearData() {
            if (items != null) {
                items.clear()
                notifyDataSetChanged()
            }
        }

        /**
         * Uses the swipe layout, whose SwipeMenuLayout holds the delete text that bindItem wires.
         */
        override fun createItem(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view =
                LayoutInflater.from(context)
                    .inflate(ResLayout.item_me_swipe_message_layout, parent, false)
            return SwipeViewHolder(view)
        }

        override fun bindItem(holder: SwipeViewHolder?, position: Int) {
            val item = items[position]
            // Uses ic_message_avatar as the fallback drawable, unlike the ic_avatar of the system
            // message list.
            ImageLoader.loadImageDeferred(item.message.image_url, ResDrawable.ic_message_avatar, holder?.avatarView)

            // A status of 0 shows the status button. Every other value hides it, so recycled rows
            // never keep a stale visible state.
            if (item.status == 0) {
                holder?.statusButton?.visibility = View.VISIBLE
            } else {
                holder?.statusButton?.visibility = View.GONE
            }
            holder?.titleView?.text = item.message.title
            holder?.contentView?.text = item.message.body
            holder?.timeView?.text = TimeFormatter.formatSmartDate(item.created_at)

            // Like the delete handler, this reports the position captured at bind time.
            holder?.contentLayout?.setOnClickListener {
                listener?.onItemClick(position)
            }
            // The listener gets the bind-time position before the swipe layout's quickClose is called
            // on the same row.
            holder?.actionText?.setOnClickListener {
                listener?.onItemDelete(position)
                // Holder is non-null here, because this click listener is only set when
                // holder?.actionText resolved.
                holder.swipeMenuLayout.quickClose()
            }
        }


        /**
         * onItemDelete only reports the position. Removing the item from items is left to whoever
         * receives the call.
         */
        interface Listener {
            fun onItemClick(position: Int)
            fun onItemDelete(position: Int)
        }

        /**
         * Holds the row's views, including the SwipeMenuLayout that the delete handler closes
         * after reporting.
         */
        inner class SwipeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val avatarView: ImageView = itemView.findViewById(ResId.iv_avatar)
            val titleView: TextView = itemView.findViewById(ResId.tv_message_title)
            val contentView: TextView = itemView.findViewById(ResId.tv_message_content)
            val timeView: TextView = itemView.findViewById(ResId.tv_message_time)
            val statusButton: HXRoundTextView = itemView.findViewById(ResId.tv_message_status)
            val contentLayout: RelativeLayout = itemView.findViewById(ResId.rl_message_item)
            val actionText: TextView = itemView.findViewById(ResId.tv_delete)
            val swipeMenuLayout: SwipeMenuLayout = itemView.findViewById(ResId.swipe_menu_layout)
        }
    }
