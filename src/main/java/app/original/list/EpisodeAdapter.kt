/*
 * Binds episode rows in one of two layouts chosen by the category string, and forwards like and
 * follow clicks to listeners set by the host. When category equals "trend", the trend layout and
 * TrendItemBinding are used and only likes are handled. Any other value, null included, uses the
 * original layout with both likes and follows. bindItem sets all of a row's data, while
 * bindItemPayload refreshes only like and follow state. Both clear isUpdate, which
 * DiffCallbacks.episodeCallback reads to decide whether a row changed.
 */
package app.original.list

import android.content.Context
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.binding3.OriginalItemBinding
import app.binding3.TrendItemBinding
import app.state.BaseBindingAdapter
import com.drabevel.module_original.bean.OriginalEpisodeInfoBean
import com.drabevel.module_original.view.OriginalItemView
import com.drabevel.module_original.view.TrendItemView
import resources.ControlIds

/**
 * 栏目下方选集列表：
 *  - category 为 "trend" 时使用趋势布局，仅响应点赞
 *  - 其余使用剧集布局，响应点赞与关注
 * 点赞/关注通过轻量接口回调交给宿主页面处理。
 */
class EpisodeAdapter(context: Context, private val category: String?) :
    BaseBindingAdapter<OriginalEpisodeInfoBean>(context, DiffCallbacks.episodeCallback, true) {

    /** 点赞 / 关注回调 */
    interface LikeListener {
        fun onLike(item: OriginalEpisodeInfoBean)
    }

    interface FollowListener {
        fun onFollow(item: OriginalEpisodeInfoBean)
    }

    /**
     * Either listener may be null, and a click then does nothing. The click handlers read these
     * fields when the click happens, so setting a listener later also reaches rows that are
     * already bound.
     */
    private var likeListener: LikeListener? = null
    private var followListener: FollowListener? = null

    override fun getLayoutId(viewType: Int): Int {
        // The layout chosen here must agree with the binding cast in bindItem and bindItemPayload,
        // which test the same category.
        return if (category == "trend")
            ControlIds.trendItemLayout else ControlIds.originalItemLayout
    }

    override fun onBindingCreated(viewType: Int, binding: ViewDataBinding) {
    }

    /**
     * The view type is the position itself, but getLayoutId ignores it and picks only by category.
     */
    override fun getItemType(position: Int, item: OriginalEpisodeInfoBean): Int = position

    override fun bindItem(
        position: Int,
        binding: ViewDataBinding?,
        item: OriginalEpisodeInfoBean,
        holder: RecyclerView.ViewHolder
    ) {
        if (category == "trend") {
            val trendBinding = binding as TrendItemBinding?
            if (item == null) return
            item.isUpdate = false
            trendBinding?.trendView?.setData(item)
            // Handlers are replaced on every bind, so a recycled view reports the item it now
            // shows rather than an earlier one.
            trendBinding?.trendView?.setOnLikeClickListener(object : TrendItemView.OnLikeClickListener {
                override fun onLikeClick() {
                    likeListener?.onLike(item)
                }
            })
        } else {
            val originalBinding = binding as OriginalItemBinding?
            if (item == null) return
            item.isUpdate = false
            originalBinding?.itemView?.setData(item)
            originalBinding?.itemView?.setOnLikeClickListener(object : OriginalItemView.OnLikeClickListener {
                override fun onClick() {
                    likeListener?.onLike(item)
                }
            })
            originalBinding?.itemView?.setOnFollowClickListener(object : OriginalItemView.OnFollowClickListener {
                override fun onClick() {
                    followListener?.onFollow(item)
                }
            })
        }
    }

    /**
     * The payload list is received but never read. Only like data, plus follow data in the
     * original layout, is refreshed, and the click handlers are attached again for the current
     * item.
     */
    override fun bindItemPayload(
        position: Int,
        binding: ViewDataBinding?,
        item: OriginalEpisodeInfoBean,
        holder: RecyclerView.ViewHolder?,
        payloads: MutableList<Any>
    ) {
        if (category == "trend") {
            val trendBinding = binding as TrendItemBinding?
            if (item == null) return
            item.isUpdate = false
            trendBinding?.trendView?.setLikeData(item)
            trendBinding?.trendView?.setOnLikeClickListener(object : TrendItemView.OnLikeClickListener {
                override fun onLikeClick() {
                    likeListener?.onLike(item)
                }
            })
        } else {
            val originalBinding = binding as OriginalItemBinding?
            if (item == null) return
            item.isUpdate = false
            originalBinding?.itemView?.setLikeData(item)
            originalBinding?.itemView?.setFollowData(item)
            originalBinding?.itemView?.setOnLikeClickListener(object : OriginalItemView.OnLikeClickListener {
                override fun onClick() {
                    likeListener?.onLike(item)
                }
            })
            originalBinding?.itemView?.setOnFollowClickListener(object : OriginalItemView.OnFollowClickListener {
                override fun onClick() {
                    followListener?.onFollow(item)
                }
            })
        }
    }

    fun setOnFollowListener(listener: FollowListener?) {
        followListener = listener
    }

    fun setOnLikeListener(listener: LikeListener?) {
        likeListener = listener
    }

    fun onViewAttached(view: View?, position: Int) {
    }

    companion object
}
