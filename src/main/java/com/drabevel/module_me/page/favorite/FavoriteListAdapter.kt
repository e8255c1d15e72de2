/*
 * Lists favourite series with a cover, a category label, a title and a score, and has an edit mode
 * for picking rows. Setting editMode redraws all rows, so the selection icon appears or hides. In
 * edit mode a row tap flips the bean's isChoose flag and redraws only that row. Outside edit mode
 * the tap builds a series BaseTarget for targetClickListener. The selection lives on the
 * FavoriteBean objects in the shared items list, so it survives scrolling and rebinding.
 */
package com.drabevel.module_me.page.favorite

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.intent.RootTemplateMapper
import app.res.ResDrawable
import app.res.ResId
import app.res.ResLayout
import app.image.TextFormatter
import app.util2.ImageLoader
import app.widgets.LoadMoreAdapter
import com.drabevel.common.bean.BaseTarget
import com.drabevel.common.bean.InnerTarget
import com.drabevel.lib_ucenter.view.HXTextView
import com.drabevel.module_me.bean.FavoriteBean

class FavoriteListAdapter(mContext: Context) :
    LoadMoreAdapter<FavoriteBean, FavoriteListAdapter.FavoriteListViewHolder>(mContext) {

    var targetClickListener: FavoriteListTargetListener? = null
    /**
     * Every assignment redraws all rows, even when the value has not changed.
     */
    var editMode: Boolean = false
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun createItem(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        val inflate = LayoutInflater.from(parent?.context).inflate(
            ResLayout.favoriteListItemLayout,
            parent,
            false
        )
        return FavoriteListViewHolder(inflate)
    }

    override fun getContentItemCount(): Int =1

    class FavoriteListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val selectIcon: ImageView = itemView.findViewById(ResId.listSelectIconId)
        val coverImage: ImageView = itemView.findViewById(ResId.listCoverId)
        val descriptionText: HXTextView = itemView.findViewById(ResId.listDescriptionId)
        val titleText: TextView = itemView.findViewById(ResId.primaryTextId)
        val countText: TextView = itemView.findViewById(ResId.secondaryTextId)
        val scoreText: TextView = itemView.findViewById(ResId.listScoreId)
    }

    fun clearItems() {
        if (items != null) {
            items.clear()
            notifyDataSetChanged()
        }
    }

    override fun bindItem(holder: FavoriteListViewHolder?, position: Int) {
        val item = items[position]
        // Only the first landscape image is used; when there is none, an empty URL is passed
        // together with defaultCover.
        ImageLoader.postLoadImage(if ((item.images?.landscape?.size?:0) > 0) item.images?.landscape?.get(0) else "", ResDrawable.defaultCover, holder?.coverImage)


        // A null rootId becomes an empty string before the template lookup.
        val type = item.rootId ?: ""
        // An empty type from RootTemplateMapper hides the category label; any other type is given
        // to TextFormatter.getCategoryName to get its display name.
        if ("" == RootTemplateMapper.getType(type)) {
            // Visibility is cleared here and reset to VISIBLE in the else branch, so recycled
            // rows always get the right state.
            holder?.descriptionText?.visibility = View.GONE
        } else {
            holder?.descriptionText?.visibility = View.VISIBLE
            holder?.descriptionText?.text = TextFormatter.getCategoryName(context, RootTemplateMapper.getType(type))
        }

        holder?.titleText?.text = item.seriesName

        // The icon shows only in edit mode, but its selected or unselected background is set on
        // every bind, so it is already right when edit mode turns on.
        if (editMode) holder?.selectIcon?.visibility = View.VISIBLE else holder?.selectIcon?.visibility = View.GONE
        if (item.isChoose) {
            holder?.selectIcon?.setBackgroundResource(ResDrawable.selectedIcon)
        } else {
            holder?.selectIcon?.setBackgroundResource(ResDrawable.unselectedIcon)
        }

        // A missing score or exactly 0.0 hides the score view; e.g. 8.5 is shown as the text 8.5.
        if (item.score == null || item.score == 0.0) holder?.scoreText?.visibility = View.GONE else {
            holder?.scoreText?.visibility = View.VISIBLE
            holder?.scoreText?.text = item.score.toString()
        }

        holder?.itemView?.setOnClickListener {
            // In edit mode a tap only toggles isChoose and redraws the row at the position
            // captured when it was bound, then returns before any navigation.
            if (editMode) {
                if(item.isChoose){
                    item.isChoose = false
                } else  item.isChoose = true

                notifyItemChanged(position)
                return@setOnClickListener
            }
            if (targetClickListener != null) {
                // This builds the same target as FavoriteAdapter: only rootId, seriesId and the
                // two episode counts are set.
                val innerTarget = InnerTarget(item.rootId, null, null, null, null, item.seriesId, null, null, null, null, item.episodeTotal, item.episodeCount, null, null, null, null, false, false, null)
                val target = BaseTarget(null, null, null, null, null, null, null, innerTarget, "series")
                targetClickListener?.onTargetClick(target)
            }
        }
    }

    /**
     * Implemented by the host to open a tapped series; it is called only when edit mode is off.
     */
    interface FavoriteListTargetListener {
        fun onTargetClick(target: BaseTarget)
    }

}
