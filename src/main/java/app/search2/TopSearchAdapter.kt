/*
 * Supplies an AdapterView with a ranked list of trending search keywords. setItems copies the
 * given list into the adapter's own list, which getCount, getItem and getView read. getView reuses
 * rows through a ViewHolder kept in the view tag and writes the 1-based rank, the keyword and the
 * trend icon; the top three ranks get their own backgrounds and a shared text color. A row click
 * reports the keyword and its rank to the listener set through setItemClickListener.
 */
package app.search2

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import app.res4.ColorIds
import app.resids.LayoutIds
import app.resids.DrawableIds
import app.resids.ViewIds
import com.drabevel.module_epg.bean.TopSearchBean

public class TopSearchAdapter(context: Context) : BaseAdapter() {
    private val inflater: LayoutInflater

    /**
     * Holds one entry for each of ranks 1 to 3 and is indexed by position; getView reads it only
     * after checking position < 3.
     */
    private val rankBackgrounds: IntArray

    /**
     * Resolved once from the context's resources and applied to every top-three rank.
     */
    private val rankTextColor: Int

    /**
     * Null until the first setItems call; getCount treats null as zero rows.
     */
    private var items: MutableList<TopSearchBean>? = null

    // 声明点击监听
    private var itemClickListener: OnItemClickListener? = null

    interface OnItemClickListener {
        /**
         * This adapter always passes false for isFromHistory and the 1-based rank, not the list
         * index, as position.
         */
        fun onItemClick(keyword: String?, isFromHistory: Boolean, position: Int)
    }

    fun setItemClickListener(listener: OnItemClickListener?) {
        itemClickListener = listener
    }


    init {
        inflater = LayoutInflater.from(context)
        rankBackgrounds = intArrayOf(
            DrawableIds.rankFirstBackground,
            DrawableIds.rankSecondBackground,
            DrawableIds.rankThirdBackground
        )
        rankTextColor = context.resources.getColor(ColorIds.rankTextColor)
    }

    /**
     * Returns the adapter's own list, not a copy, so changes made through it are seen by the next
     * getView.
     */
    val itemsRes: MutableList<TopSearchBean>?
        get() = items

    /**
     * An existing list is reused: it is cleared and then refilled, so later changes to the
     * caller's list don't reach the adapter. No change notification is sent from here.
     */
    fun setItems(items: MutableList<TopSearchBean>?) {
        if (this.items == null) {
            this.items = ArrayList<TopSearchBean>()
        } else {
            this.items!!.clear()
        }
        this.items!!.addAll(items!!)
    }

    override fun getCount(): Int {
        return if (items == null) 0 else items!!.size
    }

    override fun getItem(position: Int): Any {
        return (if (items == null) null else items!![position])!!
    }

    /**
     * Positions double as ids, so an id names the same keyword only while the list order is
     * unchanged.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var holder: ViewHolder?
        val bean = items!![position]
        val view: View

        // On a newly inflated row, the holder saves the rank view's original background and text
        // colors from the layout, so rows past the top three can be restored after reusing a view
        // that had top-three styling.
        if (convertView == null) {
            holder = ViewHolder()
            view = inflater.inflate(LayoutIds.topSearchItem, null)
            holder.setRankView(view.findViewById<View?>(ViewIds.rankText) as TextView?)
            holder.defaultRankBackground = holder.getRankView()?.background
            holder.defaultRankColors = holder.getRankView()?.textColors
            holder.setNameView(view.findViewById<View?>(ViewIds.keywordText) as TextView?)
            holder.setTrendIcon(view.findViewById<View?>(ViewIds.trendIcon) as ImageView?)
            view.setTag(holder)
        } else {
            holder = convertView.getTag() as ViewHolder
            view = convertView
        }

        // 设置关键词
        holder.getNameView()!!.setText(bean?.keyword)

        // Only "flat" and "up" are handled: flat sets the flat drawable and then hides the icon
        // with GONE, and up shows the up drawable.
        if (bean?.trend == "flat") {
            if (holder.getTrendIcon() != null) {
                holder.getTrendIcon()!!.setImageResource(DrawableIds.trendFlatIcon)
            }
            if (holder.getTrendIcon() != null) {
                holder.getTrendIcon()!!.setVisibility(View.GONE)
            }
        } else if (bean?.trend == "up") {
            // 趋势图标
            if (holder.getTrendIcon() != null) {
                holder.getTrendIcon()!!
                    .setImageResource(DrawableIds.trendUpIcon)
            }
            if (holder.getTrendIcon() != null) {
                holder.getTrendIcon()!!.setVisibility(View.VISIBLE)
            }
        }
        val rankView: TextView? = holder.getRankView()
        // The rank shown is position + 1, so position 0 shows 1.
        rankView!!.setText((position + 1).toString())


        // 前三位设置特殊背景与颜色
        if (position < 3) {
            holder.getRankView()!!.setBackgroundResource(rankBackgrounds[position])
            holder.getRankView()!!.setTextColor(rankTextColor)
        } else {
            holder.getRankView()!!.background = holder.defaultRankBackground
            holder.defaultRankColors?.let { holder.getRankView()!!.setTextColor(it) }
        }

        // A new listener is set on every bind, so the captured bean and position match the row now
        // shown. itemClickListener is read at click time, so a listener set after binding still
        // applies.
        view.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                if (itemClickListener != null) {
                    itemClickListener!!.onItemClick(bean?.keyword, false, position + 1)
                }
            }
        })
        return view
    }

    /**
     * Holds the views looked up once per inflated row plus the rank view's saved defaults; getView
     * keeps it in the row's tag.
     */
    private inner class ViewHolder {
        private var rankView: TextView? = null
        private var nameView: TextView? = null
        private var trendIcon: ImageView? = null
        var defaultRankBackground: Drawable? = null
        var defaultRankColors: ColorStateList? = null

        fun setRankView(rankView: TextView?) {
            this.rankView = rankView
        }

        fun setNameView(nameView: TextView?) {
            this.nameView = nameView
        }

        fun setTrendIcon(trendIcon: ImageView?) {
            this.trendIcon = trendIcon
        }

        fun getRankView(): TextView? {
            return rankView
        }

        fun getNameView(): TextView? {
            return nameView
        }

        fun getTrendIcon(): ImageView? {
            return trendIcon
        }
    }
}
