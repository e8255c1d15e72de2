/*
 * Shows favourite series rows with a cover image, a title, an HTML description and a status
 * button, and reports taps through two optional listeners. bindItem reads each FavoriteBean from
 * the shared items list. Tapping the status calls onSelect or onDeselect and marks the bean as
 * loading, so checkLayout replaces the status until the bean is bound again with isLoading false.
 * Tapping the row builds a series BaseTarget for targetClickListener. Both listeners are read at
 * tap time, so they can be set after rows are bound.
 */
package com.drabevel.module_me.page.favorite

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.res.ResColor
import app.res.ResDrawable
import app.res.ResId
import app.res.ResLayout
import app.res.ResString
import app.res4.ColorIds
import app.res4.DrawableIds
import app.util2.HtmlTextFormatter
import app.util2.ImageLoader
import app.widgets.LoadMoreAdapter
import com.drabevel.common.bean.BaseTarget
import com.drabevel.common.bean.InnerTarget
import com.drabevel.module_me.bean.FavoriteBean

class FavoriteAdapter(mContext: Context) :
    LoadMoreAdapter<FavoriteBean, FavoriteAdapter.FavoriteViewHolder>(mContext) {

    /**
     * Receives the series target built when a row is tapped; while this is null, row taps do
     * nothing.
     */
    var targetClickListener: FavoriteTargetListener? = null
    /**
     * Told when the status view is tapped; while this is null, status taps change nothing.
     */
    var selectionListener: FavoriteSelectionListener? = null

    override fun createItem(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        val inflate = LayoutInflater.from(parent?.context).inflate(
            ResLayout.favoriteItemLayout,
            parent,
            false
        )
        return FavoriteViewHolder(inflate)
    }

    override fun getContentItemCount(): Int =1
    class FavoriteViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val coverImage: ImageView = itemView.findViewById(ResId.favoriteCoverId)
        val titleText: TextView = itemView.findViewById(ResId.primaryTextId)
        val subtitleText: TextView = itemView.findViewById(ResId.secondaryTextId)
        val statusText: TextView = itemView.findViewById(ResId.favoriteStatusId)
        val checkLayout: RelativeLayout = itemView.findViewById(ResId.favoriteCheckId)
    }

    fun clearItems() {
        if (items != null) {
            items.clear()
            notifyDataSetChanged()
        }
    }

    override fun bindItem(holder: FavoriteViewHolder?, position: Int) {
        val item = items[position]
        // The first icon image is preferred; with no icon list or an empty one, the URL starts as
        // an empty string.
        val imageUrl = if((item.images?.icon?.size?:0)>0){
            item.images?.icon?.get(0)
        } else ""

        // Without an icon, the first landscape image is used instead
        val imgUrl = if(imageUrl=="" || imageUrl==null){
            // When there is no landscape image either, the empty or null icon result is passed on
            // to the loader along with placeholderImage.
            if((item.images?.landscape?.size?:0)>0){
                item.images?.landscape?.get(0)
            } else imageUrl
        } else imageUrl

        ImageLoader.postLoadImage(imgUrl,DrawableIds.placeholderImage, holder?.coverImage)
        holder?.titleText?.text = item.seriesName


        // The description is turned into clickable HTML text whose links use highlightColor.
        var desStr = HtmlTextFormatter.toClickableHtml(item.description,context.resources.getColor(ColorIds.highlightColor), false)
        holder?.subtitleText?.text = desStr

        val isCancel = item.isCancel

        // isLoading picks which of checkLayout and statusText is shown; the other one is INVISIBLE
        // rather than GONE, so the row keeps its size.
        if (item.isLoading){
            holder?.checkLayout?.visibility = View.VISIBLE
            holder?.statusText?.visibility = View.INVISIBLE
        } else {
            holder?.statusText?.visibility = View.VISIBLE
            holder?.checkLayout?.visibility = View.INVISIBLE
        }

        // Text, colour and background are set in both branches, so a recycled row never mixes the
        // cancelled and normal styles.
        if(isCancel){
            holder?.statusText?.text = context.resources.getString(ResString.cancelledLabel)
            holder?.statusText?.setTextColor(context.resources.getColor(ColorIds.cancelledTextColor))
            holder?.statusText?.background = context.resources.getDrawable(ResDrawable.cancelStatusBackground)
        } else {
            holder?.statusText?.text = context.resources.getString(ResString.normalLabel)
            holder?.statusText?.setTextColor(context.resources.getColor(ResColor.activeColor))
            holder?.statusText?.background = context.resources.getDrawable(ResDrawable.activeStatusBackground)
        }

        // A bean that is not cancelled goes to onSelect and a cancelled one goes to onDeselect.
        // The row then switches to the loading state, and isLoading is set on the bean so a rebind
        // keeps that state. The lambda captures this bean rather than the position.
        holder?.statusText?.setOnClickListener {
            if (selectionListener != null) {
                if(!item.isCancel){
                    selectionListener!!.onSelect(item)
                } else {
                    selectionListener!!.onDeselect(item)
                }
                holder.checkLayout.visibility = View.VISIBLE
                holder.statusText.visibility = View.INVISIBLE
                item.isLoading = true
            }
        }

        holder?.itemView?.setOnClickListener {
            if (targetClickListener != null) {
                // Only rootId, seriesId, episodeTotal and episodeCount come from the bean; every
                // other argument is null or false.
                val innerTarget = InnerTarget(item.rootId, null, null, null, null, item.seriesId, null, null, null, null, item.episodeTotal, item.episodeCount, null, null, null, null, false, false, null)
                val target = BaseTarget(null, null, null, null, null, null, null, innerTarget, "series")
                targetClickListener?.onTargetClick(target)
            }
        }
    }

    /**
     * Implemented by the host to open the series target of a tapped row.
     */
    interface FavoriteTargetListener {
        fun onTargetClick(target: BaseTarget)
    }

    /**
     * Called with the tapped bean; which of the two methods runs depends on its isCancel flag at
     * the moment of the tap.
     */
    interface FavoriteSelectionListener {
        fun onSelect(bean: FavoriteBean)
        fun onDeselect(bean: FavoriteBean)
    }
}
