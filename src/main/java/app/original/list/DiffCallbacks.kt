/*
 * Hands out one shared DiffUtil.ItemCallback per bean type, each built on the first read of its
 * property and returned as the same instance afterward. All three match items by equals. The
 * series callbacks also compare content by equals, while the episode callback looks only at the
 * new item's isUpdate flag and attaches a fixed payload to each change.
 */
package app.original.list

import androidx.recyclerview.widget.DiffUtil
import com.drabevel.module_original.bean.OriginalEpisodeInfoBean
import com.drabevel.module_original.bean.OriginalSeriesList
import com.drabevel.module_original.bean.OriginalSeriesListItemBean

/**
 * DiffCallback 单例集合，各回调在首次取用时创建。
 * 其中 OriginalEpisodeInfoBean 的 areContentsTheSame 使用到 isUpdate 字段。
 */
object DiffCallbacks {

    /**
     * These stay null until the matching getter first runs, and only the getters assign them.
     */
    private var episodeDiff: DiffUtil.ItemCallback<OriginalEpisodeInfoBean>? = null
    private var seriesDiff: DiffUtil.ItemCallback<OriginalSeriesList>? = null
    private var seriesItemDiff: DiffUtil.ItemCallback<OriginalSeriesListItemBean>? = null

    /** 剧集列表 diff：相比系列列表多了内容变更标志 [OriginalEpisodeInfoBean.isUpdate] */
    val episodeCallback: DiffUtil.ItemCallback<OriginalEpisodeInfoBean>
        get() {
            if (episodeDiff == null) {
                episodeDiff = object : DiffUtil.ItemCallback<OriginalEpisodeInfoBean>() {
                    override fun areItemsTheSame(oldItem: OriginalEpisodeInfoBean, newItem: OriginalEpisodeInfoBean): Boolean {
                        // Items match only when equal, so an episode whose equals result changes
                        // is dispatched as a removal plus an insertion, not as a change.
                        return oldItem == newItem
                    }

                    override fun areContentsTheSame(oldItem: OriginalEpisodeInfoBean, newItem: OriginalEpisodeInfoBean): Boolean {
                        // The old item is ignored. A new item with isUpdate true is always
                        // reported as changed, and one with false never is, even if other fields
                        // differ. EpisodeAdapter clears the flag when it binds, so the flag must
                        // be set again on the submitted item before the row can refresh.
                        return !newItem.isUpdate
                    }

                    override fun getChangePayload(oldItem: OriginalEpisodeInfoBean, newItem: OriginalEpisodeInfoBean): Any? {
                        // A non-null payload travels with the change notification, so the row can
                        // be rebound with a non-empty payload list.
                        return "payload_tag"
                    }
                }
            }
            return episodeDiff!!
        }

    /** 剧集系列列表 diff：按 equals 比较 */
    val seriesCallback: DiffUtil.ItemCallback<OriginalSeriesList>
        get() {
            if (seriesDiff == null) {
                seriesDiff = object : DiffUtil.ItemCallback<OriginalSeriesList>() {
                    override fun areItemsTheSame(oldItem: OriginalSeriesList, newItem: OriginalSeriesList): Boolean {
                        return oldItem == newItem
                    }

                    override fun areContentsTheSame(oldItem: OriginalSeriesList, newItem: OriginalSeriesList): Boolean {
                        return oldItem == newItem
                    }
                }
            }
            return seriesDiff!!
        }

    /** 系列子项 diff（剧集子列表每项） */
    val seriesItemCallback: DiffUtil.ItemCallback<OriginalSeriesListItemBean>
        get() {
            if (seriesItemDiff == null) {
                seriesItemDiff = object : DiffUtil.ItemCallback<OriginalSeriesListItemBean>() {
                    override fun areItemsTheSame(oldItem: OriginalSeriesListItemBean, newItem: OriginalSeriesListItemBean): Boolean {
                        return oldItem == newItem
                    }

                    override fun areContentsTheSame(oldItem: OriginalSeriesListItemBean, newItem: OriginalSeriesListItemBean): Boolean {
                        return oldItem == newItem
                    }
                }
            }
            return seriesItemDiff!!
        }
}
