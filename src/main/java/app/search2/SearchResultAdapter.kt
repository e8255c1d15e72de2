/*
 * Binds search results of one of three kinds into RecyclerView rows, and the kind is chosen once
 * by the viewType given to the constructor rather than per item. Mode 1 shows ClassicTvBean rows
 * with the classic layout, and modes 2 and 3 show LiveBean and OriginalBean rows with the shared
 * video layout. createItem inflates the layout and wraps it in a ViewHolder, which looks up the
 * child views once. bindItem casts data[position] to the bean type for the mode, fills the views
 * and attaches a click listener. Each companion click handler builds a BaseTarget, sets
 * PlayCountManager.source to "search" and calls NavigationRouter.jumpToPage.
 */
package app.search2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.intent.NavigationRouter
import app.intent.RootTemplateMapper
import app.res4.DrawableIds
import app.resids.LayoutIds
import app.resids.ViewIds
import app.statistics.PlayCountManager
import app.util2.ImageLoader
import app.util2.TimeFormatter
import app.widgets.LoadMoreAdapter
import com.drabevel.common.bean.BaseTarget
import com.drabevel.common.bean.InnerTarget
import com.drabevel.lib_ucenter.view.RoundLayout
import com.drabevel.module_epg.page.search.bean.ClassicTvBean
import com.drabevel.module_epg.page.search.bean.LiveBean
import com.drabevel.module_epg.page.search.bean.OriginalBean

/**
 * T is not checked against the mode: every non-null data entry must be of the bean class for
 * viewType (1 ClassicTvBean, 2 LiveBean, 3 OriginalBean), or the cast in bindItem throws a
 * ClassCastException when the row is bound.
 */
class SearchResultAdapter<T>(context: Context, viewType: Int) :
    LoadMoreAdapter<T, SearchResultAdapter.ViewHolder>(context) {
    /**
     * The mode is fixed for the adapter's lifetime, so every row in one adapter shares the same
     * layout and binding path.
     */
    private val viewType: Int

    init {
        this.viewType = viewType
    }

    /**
     * The viewType parameter from RecyclerView is not read; the layout follows this.viewType. Mode
     * 1 uses searchClassicItem, and modes 2 and 3 both use searchVideoItem and differ only in
     * bindItem.
     */
    override fun createItem(group: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        var view: View? = null
        when (this.viewType) {
            1 -> view = LayoutInflater.from(context).inflate(LayoutIds.searchClassicItem, group, false)
            2 -> view = LayoutInflater.from(context).inflate(LayoutIds.searchVideoItem, group, false)
            3 -> view = LayoutInflater.from(context).inflate(LayoutIds.searchVideoItem, group, false)
            else -> {}
        }
        return ViewHolder(view!!)
    }

    override fun getContentItemCount(): Int {
        return this.viewType
    }

    /**
     * holder is nullable and every view access goes through ?., so a null holder, or a view id the
     * inflated layout lacks, skips that field instead of throwing.
     */
    override fun bindItem(holder: ViewHolder?, position: Int) {
        when (this.viewType) {
            1 -> {
                if (data[position] != null) {
                    val item = data[position] as ClassicTvBean

                    // 封面
                    var poster = ""
                    // The first poster image is used only when mImages exists and its mPoster list
                    // is non-empty; otherwise poster stays empty and the portrait placeholder is
                    // passed to postLoadImage.
                    if (item.mImages != null && item.mImages!!
                            .mPoster != null && item.mImages!!.mPoster!!
                            .size > 0
                    ) {

                        // A null first element also falls back to the empty string.
                        poster = item.mImages!!.mPoster!!.get(0) ?: ""
                    }
                    ImageLoader.postLoadImage(
                        poster,
                        DrawableIds.posterPlaceholder,
                        holder?.getPosterImage()
                    )

                    // 类型标签
                    val label = item.mRootId ?: ""
                    // A null mRootId becomes "" before the lookup. An empty mapped label hides the
                    // subtitle with GONE so it takes no space; any other label is shown as the
                    // subtitle text.
                    if ("" == RootTemplateMapper.getType(label)) {
                        holder?.getSubtitleView()?.setVisibility(View.GONE)
                    } else {
                        holder?.getSubtitleView()?.setVisibility(View.VISIBLE)
                        holder?.getSubtitleView()?.setText(RootTemplateMapper.getType(label))
                    }

                    // 标题
                    holder?.getTitleView()?.setText(item.mName)

                    // 描述
                    holder?.getDescriptionView()?.setText(item.mDescription)

                    // 评分
                    if (item.mScore == null || item.mScore == 0.0) {
                        // A missing or zero score hides the rating with INVISIBLE, which, unlike
                        // the subtitle's GONE, still keeps its space in the row.
                        holder?.getRatingView()?.setVisibility(View.INVISIBLE)
                    } else {
                        holder?.getRatingView()?.setVisibility(View.VISIBLE)
                    }
                    // The text is written whatever the visibility is: a null score gives null
                    // text, and a score of 8.5 is shown as "8.5".
                    holder?.getRatingView()
                        ?.setText(if (item.mScore != null) item.mScore!!.toString() else null)

                    // 点击事件
                    holder?.itemView?.setOnClickListener(View.OnClickListener { v: View? ->
                        onClassicTvClick(
                            item, this, v
                        )
                    })
                }
            }

            // Live rows fill only the poster and title and hide the episode and duration lines of
            // the shared video layout with GONE; mode 3 sets both lines back to VISIBLE.
            2 -> {
                if (data[position] != null) {
                    val item = data[position] as LiveBean

                    // 封面
                    var poster = ""
                    // This takes the first landscape image with the same null and empty checks as
                    // the classic poster, falling back to the landscape placeholder.
                    if (item.getImages() != null && item.getImages()!!
                            .mLandscape != null && item.getImages()!!.mLandscape!!
                            .size > 0
                    ) {
                        poster = item.getImages()!!.mLandscape!![0] ?: ""
                    }
                    ImageLoader.postLoadImage(
                        poster,
                        DrawableIds.landscapePlaceholder,
                        holder?.getPosterImage()
                    )

                    // 标题
                    holder?.getTitleView()?.setText(item.getName())

                    // 隐藏剧集标题
                    holder?.getEpisodeView()?.setVisibility(View.GONE)

                    // 隐藏时间
                    holder?.getDurationView()?.setVisibility(View.GONE)

                    // 点击事件
                    holder?.itemView?.setOnClickListener(View.OnClickListener { v: View? ->
                        onLiveClick(
                            item, this, v
                        )
                    })
                }
            }

            // Original rows take the image, title and date from getEpisode() and the second line
            // from getSeries(); a null episode or series gives null text through ?. rather than
            // failing.
            3 -> {
                if (data[position] != null) {
                    val item = data[position] as OriginalBean

                    // 封面
                    var poster = ""
                    // Each link of the chain episode → mImages → mLandscape is null-checked, and
                    // the list must be non-empty, before element 0 is read.
                    if (item.getEpisode() != null && item.getEpisode()!!.mImages != null && item.getEpisode()!!
                            .mImages!!.mLandscape != null && item.getEpisode()!!.mImages!!
                            .mLandscape!!.size > 0
                    ) {

                        poster = item.getEpisode()!!.mImages!!.mLandscape!![0] ?: ""
                    }
                    ImageLoader.postLoadImage(
                        poster,
                        DrawableIds.landscapePlaceholder,
                        holder?.getPosterImage()
                    )

                    // 标题
                    holder?.getTitleView()?.setText(item.getEpisode()?.mName)


                    // 父集标题
                    holder?.getEpisodeView()?.setVisibility(View.VISIBLE)
                    holder?.getEpisodeView()?.setText(item.getSeries()?.mName)


                    // 上线时间（enableAt）
                    holder?.getDurationView()?.setVisibility(View.VISIBLE)
                    // When the episode or its mEnableAt is null, enableAt stays null and the
                    // duration view, although set visible, gets null text.
                    var enableAt: String? = null
                    if (item.getEpisode() != null && item.getEpisode()!!.mEnableAt != null) {
                        enableAt = TimeFormatter.formatSmartDate(
                            item.getEpisode()!!.mEnableAt!!.toLong()
                        )
                    }
                    holder?.getDurationView()?.setText(enableAt)

                    // 点击事件
                    holder?.itemView?.setOnClickListener(View.OnClickListener { v: View? ->
                        onOriginalClick(
                            item, this, v
                        )
                    })
                }
            }
        }
    }

    /**
     * The classic and video layouts share this holder, so findViewById returns null for any id
     * absent from the inflated layout, and the getters hand that null to bindItem's ?. calls.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val posterContainer: RoundLayout?

        private val posterImage: ImageView?

        private val titleView: TextView?
        private val subtitleView: TextView?
        private val episodeView: TextView?
        private val durationView: TextView?

        private val descriptionView: TextView?
        private val ratingView: TextView?

        init {
            posterContainer = itemView.findViewById<RoundLayout?>(ViewIds.posterContainer)
            posterImage = itemView.findViewById<ImageView?>(ViewIds.posterImage)
            titleView = itemView.findViewById<TextView?>(ViewIds.titleText)
            subtitleView = itemView.findViewById<TextView?>(ViewIds.subtitleText)
            episodeView = itemView.findViewById<TextView?>(ViewIds.episodeText)
            durationView = itemView.findViewById<TextView?>(ViewIds.durationText)
            descriptionView = itemView.findViewById<TextView?>(ViewIds.descriptionText)
            ratingView = itemView.findViewById<TextView?>(ViewIds.ratingText)
        }

        fun getPosterImage(): ImageView? {
            return posterImage
        }

        fun getTitleView(): TextView? {
            return titleView
        }

        fun getSubtitleView(): TextView? {
            return subtitleView
        }

        fun getEpisodeView(): TextView? {
            return episodeView
        }

        fun getDurationView(): TextView? {
            return durationView
        }


        fun getDescriptionView(): TextView? {
            return descriptionView
        }

        fun getRatingView(): TextView? {
            return ratingView
        }
    }

    companion object {
        /**
         * Copies each field of the bean's target into a fresh InnerTarget, leaving all of them
         * null when getTarget() is null. getTargetType() is used as the route type even in that
         * case.
         */
        private fun onOriginalClick(item: OriginalBean, adapter: SearchResultAdapter<*>, v: View?) {
            val targetType = item.getTargetType()
            var rootId: String? = null
            var seriesId: String? = null
            var episodeId: String? = null
            var categoryId: String? = null
            var pageId: String? = null
            var title: String? = null
            var url: String? = null

            if (item.getTarget() != null) {
                rootId = item.getTarget()!!.mRootId
                seriesId = item.getTarget()!!.mSeriesId
                episodeId = item.getTarget()!!.mEpisodeId
                categoryId = item.getTarget()!!.mCategoryId
                pageId = item.getTarget()!!.mPageId
                title = item.getTarget()!!.mTitle
                url = item.getTarget()!!.mUrl
            }

            val target = InnerTarget(
                mRootId = rootId,
                mCategoryId = categoryId,
                mEpisodeId = episodeId,
                mPageId = pageId,
                mSeriesId = seriesId,
                mTitle = title,
                mUrl = url
            )

            val baseTarget = BaseTarget(mTarget = target, mTargetType = targetType)
            // source is set before jumpToPage, so the shared PlayCountManager state already reads
            // "search" when navigation starts; the other two handlers follow the same order.
            PlayCountManager.source = "search"
            NavigationRouter.jumpToPage(adapter.getContext(), baseTarget)
        }

        /**
         * Live items route with target type "live". The bean id goes into mSeriesId, and "live" is
         * also used as mLinkPosition.
         */
        private fun onLiveClick(item: LiveBean, adapter: SearchResultAdapter<*>, v: View?) {
            val liveType = "live"

            val seriesId = item.getId()

            val target = InnerTarget(
                mSeriesId = seriesId,
                mLinkPosition = liveType
            )

            val baseTarget = BaseTarget(mTarget = target, mTargetType = liveType)
            PlayCountManager.source = "search"
            NavigationRouter.jumpToPage(adapter.getContext(), baseTarget)
        }

        private fun onClassicTvClick(
            item: ClassicTvBean,
            adapter: SearchResultAdapter<*>,
            v: View?
        ) {
            val rootId = item.mRootId
            val seriesId = item.mId
            // Only the first category is used, so ["12", "40"] yields "12". A null or empty list
            // gives an empty category id, and the target type is always "series".
            val categoryId =
                if (item.mCategoryId != null && item.mCategoryId!!.size > 0) item
                    .mCategoryId!![0]
                else ""


            // 构造 BaseTarget
            val target = InnerTarget(mRootId = rootId, mCategoryId = categoryId, mSeriesId = seriesId)

            val baseTarget = BaseTarget(mTarget = target, mTargetType = "series")
            PlayCountManager.source = "search"
            NavigationRouter.jumpToPage(adapter.getContext(), baseTarget)
        }
    }
}
