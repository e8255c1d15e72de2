/*
 * Fills a RecyclerView with series search results framed by one header row above them and one
 * footer row below, on top of LoadMoreAdapter's item list. setData stores the keyword and the
 * total hit count and hands the rows to addItems. When the header binds, it builds a title from
 * string resources in Chinese or English word order, colouring the keyword and enlarging the
 * count. The showHeader and showFooter flags change only the header row and refresh position 0.
 * Tapping a series row opens that series through the router, and the header's more button logs a
 * click event and opens the help centre.
 */
package app.search2

import android.content.Context
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.intent.NavigationRouter
import app.intent.RootTemplateMapper
import app.resids.DrawableIds
import app.resids.LayoutIds
import app.resids.StringIds
import app.resids.ViewIds
import app.resources.StringResIds
import app.statistics.AdEventSender
import app.statistics.ClickTracker
import app.statistics.PlayCountManager
import app.res4.BoolIds
import app.util2.ImageLoader
import app.util2.PrefStore
import app.util2.isBlank
import app.widgets.LoadMoreAdapter
import com.drabevel.common.base.AppContextHolder
import com.drabevel.common.bean.BaseTarget
import com.drabevel.common.bean.InnerTarget
import com.drabevel.common.bean.SeriesBean
import com.drabevel.phone.statistics.bean.ButtonClickEvent

/**
 * Lays out one header row at position 0, the series rows at 1..items.size, and a footer row after
 * them.
 */
class SeriesSearchResultAdapter(context: Context) : LoadMoreAdapter<SeriesBean, RecyclerView.ViewHolder>(
    context
) {

    /**
     * View-type codes returned by getItemViewType and passed to createItem, which only tells
     * TYPE_HEADER apart from the other two.
     */
    companion object {
        private const val TYPE_FOOTER = 0
        private const val TYPE_HEADER = 1
        private const val TYPE_ITEM = 2
    }

    /**
     * Null until setData runs. The title builders read it with keyword!!, so the header must not
     * bind with showHeader true before setData, or it throws.
     */
    private var keyword: String? = null
    /**
     * Total hit count printed in the header title, kept apart from the number of rows; 0 until
     * setData passes a value.
     */
    private var resultCount: Int = 0

    override fun getItemCount(): Int {
        // The two extra rows are the header and the footer, so an empty list still has two rows.
        return items.size + 2 // header + footer
    }

    override fun getItemViewType(position: Int): Int {
        // The last index, items.size + 1, is the footer. Every index in between maps to
        // items[position - 1].
        return if (position== 0) TYPE_HEADER else  if (position ==  items.size + 1) TYPE_FOOTER else TYPE_ITEM
    }

    override fun createItem(parent: ViewGroup?, position: Int): RecyclerView.ViewHolder? {
        lateinit var holder: RecyclerView.ViewHolder
        // The incoming value is compared against the view-type constants, not against an adapter
        // position.
        if (position == TYPE_HEADER) {
            holder = HeaderViewHolder(
                LayoutInflater.from(parent?.context)
                    .inflate(LayoutIds.item_search_header2, parent, false)
            )
        } else {
            holder = SeriesViewHolder(
                LayoutInflater.from(parent?.context)
                    .inflate(LayoutIds.item_series2, parent, false)
            )
        }
        return holder
    }

    /**
     * The header and footer are counted in getItemCount itself.
     */
    override fun getContentItemCount(): Int  = 0

    /**
     * Dispatches on the type of position i rather than on the holder's class, so each cast holds
     * only while createItem keeps making the matching holder for that type.
     */
    override fun bindItem(holder: RecyclerView.ViewHolder, i: Int) {
        when (getItemViewType(i)) {
            TYPE_HEADER -> {
                bindHeader(holder as HeaderViewHolder)
            }
            TYPE_ITEM -> {
                bindSeries(holder as SeriesViewHolder, i)
            }
        }
    }

    private fun bindHeader(holder: HeaderViewHolder) {

        // The "more" button and the hint sit inside the header row, so showFooter is applied here
        // as well.
        if (showHeader) {
            // The title's word order depends on the language. "zh" and any unknown value use the
            // Chinese order, "en" uses the English order, and "default" follows the app locale.
            when (PrefStore.instance.getString("language")) {
                "zh" -> {
                    val title: SpannableString = getString(context?.resources?.getString(StringIds.searchResultPrefix), keyword,
                        context?.resources?.getString(StringIds.searchResultMiddle), "${resultCount}",
                        context?.getString(StringIds.searchResultSuffix)
                    )
                    holder.titleView.text = title
                }
                "en" -> {
                    // The space appended to the prefix belongs to part1, and getEnString depends
                    // on it: the count's size span starts one character before the count, on that
                    // space.
                    val title2: SpannableString = getEnString(context?.getString(StringIds.searchResultPrefixEn) + " "
                        ,"${resultCount}",
                        " " + context?.getString(StringIds.searchResultMiddleEn),
                        keyword,
                        context?.getString(StringIds.searchResultSuffixEn)
                    )
                    holder.titleView.text = title2
                }
                "default" -> {
                    // Under "default" the locale held by AppContextHolder decides; a null locale
                    // fails the comparison and falls to the Chinese order.
                    if (AppContextHolder.sInstance.locale?.language == "en") {
                        val title2: SpannableString = getEnString(context?.getString(StringIds.searchResultPrefixEn) + " "
                            ,"${resultCount}",
                            " " + context?.getString(StringIds.searchResultMiddleEn),
                            keyword,
                            context?.getString(StringIds.searchResultSuffixEn)
                        )
                        holder.titleView.text = title2

                    } else {
                        val title: SpannableString = getString(context?.resources?.getString(StringIds.searchResultPrefix), keyword,
                            context?.resources?.getString(StringIds.searchResultMiddle), "${resultCount}",
                            context?.getString(StringIds.searchResultSuffix)
                        )
                        holder.titleView.text = title
                    }
                }


                else -> {
                    val title: SpannableString = getString(context?.resources?.getString(StringIds.searchResultPrefix), keyword,
                        context?.resources?.getString(StringIds.searchResultMiddle), "${resultCount}",
                        context?.getString(StringIds.searchResultSuffix)
                    )
                    holder.titleView.text = title
                }
            }
            holder.titleView.visibility = View.VISIBLE
        } else {
            holder.titleView.visibility = View.GONE
        }
        if (showFooter) {
            holder.moreButton.visibility = View.VISIBLE
            holder.hintView.visibility = View.VISIBLE
        } else {
            holder.moreButton.visibility = View.GONE
            holder.hintView.visibility = View.GONE
        }
        // The listener is set again on every bind, so a recycled header replaces the previous one.
        holder.moreButton.setOnClickListener(View.OnClickListener { v: View? ->
            val bean = ButtonClickEvent()
            // The click is reported as a buttonClickEvent from the search page naming the
            // wantMoreVideo button, before the help centre opens with the help URL and its title
            // in the bundle.
            val contentBean = ButtonClickEvent.ContentBean()
            contentBean.setButton("wantMoreVideo")
            bean.setEventName("buttonClickEvent")
            bean.setPageName("search")
            bean.setContent(contentBean)
            AdEventSender.send(bean.toJson())
            val bundle = Bundle()
            bundle.putString("url", context.getResources().getString(StringResIds.helpUrl))
            bundle.putString("title", context.getResources().getString(StringResIds.helpCenterTitle))
            NavigationRouter.instance.navigateToPath("/me/HelpCenterActivity", bundle)
        })
        // ClickTracker is handed the button on every bind, after its listener is in place.
        ClickTracker.trackView(holder.moreButton)
    }

    private fun bindSeries(holder: SeriesViewHolder, i: Int) {
        // Shift by one to skip the header row at position 0.
        val bean: SeriesBean? = items[i - 1]
        //设置海报图
        var posterUrl: String? = ""
        // A null bean, a null poster list or an empty one leaves posterUrl as an empty string.
        // Otherwise only the first poster is loaded, and the placeholder drawable is passed for
        // the loading and failed states.
        if (bean?.mImages?.mPoster?.size?.let { it > 0 } == true) {
            posterUrl = bean.mImages?.mPoster?.get(0)
        }
        ImageLoader.instance.postLoadImage(
            posterUrl,
            DrawableIds.posterPlaceholder,
            holder.poster
        )
        holder.title.text = bean?.mName
        //设置影片类型
        if (!isBlank(RootTemplateMapper.instance.getType(bean?.mRootId))) {
            // The type is looked up twice, once to test it and once to show it. A blank or missing
            // type sets the subtitle GONE, which also clears a type left over from the series a
            // recycled row showed before.
            holder.subtitle.text = RootTemplateMapper.instance.getType(bean?.mRootId)
            holder.subtitle.visibility = View.VISIBLE
        } else {
            holder.subtitle.visibility = View.GONE
        }
        //设置评分
        if (bean?.mScore != null && (bean?.mScore != 0.0)) {
            // A null score or exactly 0.0 hides the score view. Any other Double is printed by its
            // toString, so 8.5 shows "8.5" and 8.0 shows "8.0".
            holder.score.visibility = View.VISIBLE
            holder.score.text = "${bean?.mScore}"
        } else {
            holder.score.visibility = View.GONE
        }
        // The listener captures this bind's bean, so a recycled holder opens the series it
        // currently shows.
        holder.itemView.setOnClickListener { v: View? ->
            val innerTarget = InnerTarget(
                bean?.mRootId,
                mSeriesId = bean?.mId,
                mLatestEpisodeShortname = bean?.mLatestEpisodeShortname
            )
            // The router gets a target of type "series" whose inner target carries the root id,
            // series id and latest episode short name, each null when the bean is null.
            val target = BaseTarget(mTarget = innerTarget, mTargetType = "series")
            // The source is set before the jump so the play that follows is attributed to search.
            PlayCountManager.source = "search"
            NavigationRouter.instance.jumpToPage(context, target)
        }
    }

    // 中文顺序：前缀 + 关键字 + 中间文字 + 结果数量 + 后缀
    private fun getString(
        part1: String?,
        keyword: String?,
        part2: String?,
        resultCount: String,
        suffix: String?
    ): SpannableString {
        // The keyword span starts right after part1. For example, with part1 of length 2 and
        // keyword "cat", the colour covers [2, 5).
        val title = "$part1$keyword$part2$resultCount$suffix"
        // The size span starts at the count but ends two characters past it, so it also takes the
        // first two characters of the suffix. With part1 of length 2, keyword "cat", part2 of
        // length 2 and count "12", it covers [7, 11). The suffix therefore needs at least two
        // characters, or the end passes the text and setSpan throws.
        val result = SpannableString(title)
        // 设置关键字颜色
        result.setSpan(
            ForegroundColorSpan(context!!.resources.getColor(BoolIds.green_dffd00)),
            part1!!.length, part1.length + keyword!!.length,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )

        // 放大结果数量
        result.setSpan(
            RelativeSizeSpan(1.1f),
            part1.length + keyword.length + part2!!.length,
            part1.length + keyword.length + part2.length + resultCount.length + 2,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
        return result
    }

    // 英文顺序：前缀 + 结果数量 + 中间文字 + 关键字 + 后缀
    private fun getEnString(
        part1: String?,
        resultCount: String,
        part2: String?,
        keyword: String?,
        suffix: String?
    ): SpannableString {
        // Chinese and English order the parts differently, so the span offsets are computed
        // separately in each builder.
        val title = "$part1$resultCount$part2$keyword$suffix"
        // The count span runs from the last character of part1 to one past the count, taking the
        // space on each side. With a part1 of six characters ending in its space and count "12",
        // it covers [5, 9). The keyword colour starts after part1, count and part2, so with a
        // part2 of length 4 it begins at 6 + 2 + 4 = 12.
        val result = SpannableString(title)
        // 设置关键字颜色
        result.setSpan(
            ForegroundColorSpan(context!!.resources.getColor(BoolIds.green_dffd00)),
            part1!!.length + resultCount.length + part2!!.length,
            part1.length + resultCount.length + part2.length + keyword!!.length,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )

        // 放大结果数量（含两侧空格）
        result.setSpan(
            RelativeSizeSpan(1.1f),
            part1.length - 1,
            part1.length + resultCount.length + 1,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
        return result
    }

    /**
     * Takes the keyword and the total hit count shown in the header. resultCount may differ from
     * the number of rows in dataList.
     */
    fun setData(keyword: String, dataList: List<SeriesBean>, resultCount: Int = 0) {
        this.keyword = keyword
        // The false flag is passed through to addItems.
        addItems(dataList, false)
        this.resultCount = resultCount
    }

    /**
     * Despite its name, this flag drives the more button and hint inside the header row; the
     * footer row itself isn't touched by it.
     */
    var showFooter = false
    set(value) {
        field = value
        // Both flags only affect the header row, so only position 0 is refreshed.
        notifyItemChanged(0)
    }
    var showHeader = false
        set(value) {
            field = value
            // Refreshes the header row so the title is shown or hidden.
            notifyItemChanged(0)
        }

    /**
     * The three views are looked up once when the row is inflated, so each rebind only sets text,
     * visibility and the listener.
     */
    class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleView: TextView = itemView.findViewById(ViewIds.search2_result_header_title)
        val moreButton: TextView = itemView.findViewById(ViewIds.search2_result_header_more)
        val hintView: TextView = itemView.findViewById(ViewIds.tv_hit)
    }

    class SeriesViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val poster: ImageView = itemView.findViewById(ViewIds.iv_search2_result_poster)
        val subtitle: TextView = itemView.findViewById(ViewIds.tv_search2_result_subtitle)
        val title: TextView = itemView.findViewById(ViewIds.tv_search_result_title)
        val score: TextView = itemView.findViewById(ViewIds.tv_search2_score)
    }

}
