/*
 * Renders mixed search results in a RecyclerView and picks a row layout from each ResultAllBean's
 * type: 1 is a classic TV carousel, 2 holds live entries, 3 is an original episode and 4 is a
 * title row. Any other type is also drawn as a title row. onCreateViewHolder inflates by type and
 * onBindViewHolder casts the holder back by the same type, so the two mappings must stay in step.
 * Taps on live, original and carousel cards set PlayCountManager.source to "search" and then hand
 * a BaseTarget to NavigationRouter. The most recently created carousel holder is kept so stopCards
 * can halt its auto scroll.
 */
package app.search2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.intent.NavigationRouter
import app.res4.DrawableIds
import app.resids.LayoutIds
import app.resids.ViewIds
import app.statistics.PlayCountManager
import app.util2.ImageLoader
import app.util2.TimeFormatter
import app.widgets.LoadMoreAdapter
import com.drabevel.common.bean.BaseTarget
import com.drabevel.common.bean.InnerTarget
import com.drabevel.module_epg.page.search.bean.ClassicTvBean
import com.drabevel.module_epg.page.search.bean.LiveBean
import com.drabevel.module_epg.page.search.bean.OriginalBean
import com.drabevel.module_epg.page.search.bean.ResultAllBean
import com.drabevel.module_epg.page.search.bean.SearchClassicTvBean
import com.drabevel.module_epg.page.search.widget.HorizontalCardsView

class ResultAllAdapter(context: Context) : LoadMoreAdapter<ResultAllBean?, ViewHolder?>(context) {
    /**
     * Only the last carousel holder created is kept, because each new one replaces the previous
     * one. stopCards therefore reaches just that one.
     */
    private var classicTvHolder: ClassicTvViewHolder? = null

    /**
     * A position other than items.size takes the type of the bean at that position in data. The
     * position equal to items.size falls to the LoadMoreAdapter type. Example: with 5 items,
     * positions 0 to 4 use their bean types and position 5 uses super.
     */
    override fun getItemViewType(position: Int): Int {
        if (position != items!!.size) {
            return data?.get(position)!!.type!!
        } else {
            return super.getItemViewType(position)
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val viewType = getItemViewType(position)
        // Types outside 1 to 4 get a title row from onCreateViewHolder, but no text is bound to it
        // here.
        when (viewType) {
            1 -> bindClassicTv(holder as ClassicTvViewHolder, position)
            2 -> bindLive(holder as LiveViewHolder, position)
            3 -> bindOriginal(holder as OriginalViewHolder, position)
            4 -> bindTitle(holder as TitleViewHolder, position)
            else -> {}
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Stores the parent's context in the adapter's context, which the click handlers later
        // pass to NavigationRouter.
        context = parent.context

        when (viewType) {
            4 -> {
                val titleView = LayoutInflater.from(context).inflate(
                    LayoutIds.strictfpAttr, parent, false
                )
                return TitleViewHolder(titleView)
            }
            3 -> {
                val originalView = LayoutInflater.from(context).inflate(
                    LayoutIds.extendsAttr, parent, false
                )
                return OriginalViewHolder(originalView)
            }
            2 -> {
                val liveView = LayoutInflater.from(context).inflate(
                    LayoutIds.continueAttr, parent, false
                )
                return LiveViewHolder(liveView)
            }
            1 -> {
                val classicTvView = LayoutInflater.from(context).inflate(
                    LayoutIds.abstractAttr, parent, false
                )
                classicTvHolder = ClassicTvViewHolder(classicTvView)
                return classicTvHolder!!
            }
            else -> {
                val titleView = LayoutInflater.from(context).inflate(
                    LayoutIds.strictfpAttr, parent, false
                )
                return TitleViewHolder(titleView)
            }
        }
    }

    override fun getContentItemCount(): Int {
        return -1
    }

    /**
     * Binds nothing when the bean, its classictv block or its list is missing or empty. Otherwise
     * it hands the whole list to the carousel and replaces the carousel's click listener.
     */
    private fun bindClassicTv(holder: ClassicTvViewHolder, position: Int) {
        val bean = data?.get(position)
        var beanClassicTv: SearchClassicTvBean? = null
        if (bean != null) {
            beanClassicTv = bean.classictv
        }
        if (beanClassicTv == null || beanClassicTv.list == null) {
            return
        }

        if (beanClassicTv.list != null && beanClassicTv.list!!.size == 0) {
            return
        }

        holder.cardsView.setData(beanClassicTv.list!!)
        holder.cardsView.setClickListener(object : HorizontalCardsView.CardClickListener {
            override fun onCardSelected(card: BaseTarget?) {
                // Only onCardSelected navigates, and it sets the source before the jump, the same
                // way the live and original handlers do.
                PlayCountManager.source = "search"
                NavigationRouter.jumpToPage(
                    this@ResultAllAdapter.context, card!!
                )
            }

            override fun onCardClick() {
            }
        })
    }

    /**
     * Fills at most two slots from lives and skips null entries. The first entry goes to firstView
     * and every later entry goes to secondView, so the last non-null entry ends up in that slot.
     * Example: [a, null, b, c] shows a in firstView and c in secondView.
     */
    private fun bindLive(holder: LiveViewHolder, position: Int) {
        var bean = data?.get(position)
        if (bean == null || bean.lives == null) {
            return
        }

        val lives = data?.get(position)?.lives!!
        var liveView: View? = null
        holder.secondView.visibility = View.GONE

        for (live in lives) {
            if (live == null) {
                continue
            }

            if (liveView == null) {
                liveView = holder.firstView
            } else {
                liveView = holder.secondView
            }

            // Only slots that receive an entry are made visible; the second slot is hidden before
            // the loop, so it stays hidden when it gets no entry.
            liveView.visibility = View.VISIBLE

            // 获取liveView中的各个子视图
            val poster = liveView.findViewById<ImageView>(ViewIds.viewIdLt)
            val title = liveView.findViewById<TextView>(ViewIds.viewIdUR0)
            val seriesText = liveView.findViewById<TextView>(ViewIds.viewIdUS0)
            val infoText = liveView.findViewById<TextView>(ViewIds.viewIdUO0)

            // 加载海报图片
            ImageLoader.postLoadImage(
                if ((live.getImages()?.mLandscape?.size ?: 0) > 0) live.getImages()?.mLandscape?.get(0) else "",
                DrawableIds.throwMenu,
                poster
            )

            // 设置标题
            title.text = live.getName()

            // Live项不显示series和info信息
            seriesText.visibility = View.GONE
            infoText.visibility = View.GONE

            // 设置点击监听器
            liveView.setOnClickListener { v: View? -> onLiveClick(live, this, v!!) }
        }
    }

    private fun bindOriginal(holder: OriginalViewHolder, position: Int) {
        // Returns without binding when the row has no original bean. The poster uses the episode's
        // first landscape image when one exists, and the placeholder drawable is passed alongside
        // it.
        val bean = data?.get(position)?.original ?: return

        // 加载海报图
        ImageLoader.postLoadImage(
            if ((bean.getEpisode()?.mImages?.mLandscape?.size ?: 0) > 0) bean.getEpisode()?.mImages?.mLandscape?.get(0) else "",
            DrawableIds.throwMenu,
            holder.poster
        )

        // 设置标题
        holder.title.text = bean.getEpisode()?.mName

        // 显示剧集名称
        holder.seriesText.visibility = View.VISIBLE
        holder.seriesText.text = bean.getSeries()?.mName

        // 显示信息文本
        holder.infoText.visibility = View.VISIBLE
        // The info text is the episode's enable time run through TimeFormatter.formatSmartDate, or
        // null when the episode has no enable time.
        holder.infoText.text = bean.getEpisode()?.mEnableAt?.let {
            TimeFormatter.formatSmartDate(it)
        }

        // 设置点击监听器
        holder.itemView.setOnClickListener { v: View? -> onOriginalClick(bean, this, v!!) }
    }

    /**
     * Builds a target that carries only the live bean's id and the string "live", both passed by
     * position, with every other argument null. It wraps that target in a BaseTarget of type live
     * and navigates from the adapter's context.
     */
    private fun onLiveClick(bean: LiveBean, adapter: ResultAllAdapter, v: View) {
        // 创建InnerTarget
        val innerTarget: InnerTarget = InnerTarget(
            null, null, null, null, null, bean.getId(), null, null, null, null,
            null, null, null, null, null, "live"
        )

        // 创建BaseTarget
        val baseTarget: BaseTarget = BaseTarget(
            mTargetType = "live", mTarget = innerTarget
        )

        // 跳转到目标页面
        PlayCountManager.source = "search"
        NavigationRouter.jumpToPage(adapter.context, baseTarget)
    }

    /**
     * Copies the seven id, title and url fields of the bean's target into a new InnerTarget. Each
     * field is null wherever the target or that field is missing. The BaseTarget keeps the bean's
     * own target type.
     */
    private fun onOriginalClick(bean: OriginalBean, adapter: ResultAllAdapter, v: View) {
        // 创建InnerTarget
        val innerTarget: InnerTarget = InnerTarget(
            mRootId = bean.getTarget()?.mRootId,
            mCategoryId = bean.getTarget()?.mCategoryId,
            mEpisodeId = bean.getTarget()?.mEpisodeId,
            mPageId = bean.getTarget()?.mPageId,
            mSeriesId = bean.getTarget()?.mSeriesId,
            mTitle = bean.getTarget()?.mTitle,
            mUrl = bean.getTarget()?.mUrl,
        )

        val baseTarget: BaseTarget = BaseTarget(
            mTargetType = bean.getTargetType(),
            mTarget = innerTarget,
        )

        PlayCountManager.source = "search"
        NavigationRouter.jumpToPage(adapter.context, baseTarget)
    }

    /**
     * A null bean or title leaves whatever text the view already had.
     */
    private fun bindTitle(holder: TitleViewHolder, position: Int) {
        val bean = data?.get(position)
        if (bean?.title != null) {
            holder.titleText.text = bean.title
        }
    }

    // ViewHolder for ClassicTV items with HorizontalCardsView
    class ClassicTvViewHolder(itemView: View) : ViewHolder(itemView) {
        val cardsView: HorizontalCardsView<ClassicTvBean?>

        init {
            this.cardsView =
                itemView.findViewById(ViewIds.viewIdLf1)
        }
    }

    // ViewHolder for Live items
    class LiveViewHolder(itemView: View) : ViewHolder(itemView) {
        /**
         * These are the two slots that bindLive fills. secondView is hidden at the start of each
         * bind.
         */
        val firstView: View = itemView.findViewById(ViewIds.viewIdUA)
        val secondView: View = itemView.findViewById(ViewIds.viewIdUB)
    }

    // ViewHolder for Original items
    class OriginalViewHolder(itemView: View) : ViewHolder(itemView) {
        val poster: ImageView = itemView.findViewById(ViewIds.viewIdLt)
        val title: TextView = itemView.findViewById(ViewIds.viewIdUR0)
        val seriesText: TextView = itemView.findViewById(ViewIds.viewIdUS0)
        val infoText: TextView = itemView.findViewById(ViewIds.viewIdUO0)
    }

    // ViewHolder for Title items
    class TitleViewHolder(itemView: View) : ViewHolder(itemView) {
        val titleText: TextView = itemView.findViewById(ViewIds.viewIdLe1)

    }

    /**
     * 停止ClassicTV区块的自动滚动
     */
    fun stopCards() {
        // Does nothing until a carousel row has been created.
        if (classicTvHolder != null && classicTvHolder!!.cardsView != null) {
            classicTvHolder!!.cardsView.stopAutoScroll()
        }
    }

    companion object {
        private val TAG: String = ResultAllAdapter::class.java.getSimpleName()
    }
}
