/*
 * Binds SeriesBean items as series cards and has an ad branch. That branch passes rootId as the
 * root_id parameter and reports through SeriesCardAdEventReporter. Layout and view type are chosen
 * per position. Normal cards get both the series and rootId as their title.
 */
package app.epg.adapter

import android.content.Context
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import ads2.AdDisplayManager
import app.zalrirex.ZalriRex
import app.binding4.AdViewBinding
import app.binding4.SeriesCardBinding
import app.resids.LayoutIds
import app.state.BaseBindingAdapter
import com.drabevel.common.bean.SeriesBean

class SeriesCardAdBinder(context: Context,private val rootId: String?,private val adEnabled: Boolean)
    : BaseBindingAdapter<SeriesBean>(context, GroupSpecs.seriesSpec(), true) {
     private val context: Context
    /**
     * This is the ad slot marker. getItemType returns it for position 2 when ads are enabled, and
     * other positions use their own index as the type.
     */
    private val adPosition = -1

    init {
        this.context = context
    }

    override fun getLayoutId(position: Int): Int {
        return if (position == adPosition && adEnabled) LayoutIds.adLandItem else LayoutIds.seriesCardItem
    }

    override fun getItemType(position: Int, bean: SeriesBean): Int {
        // 如果广告启用且当前位置是广告位置，返回广告类型
        if (position == 2 && adEnabled) {
            return adPosition
        }
        // 普通项以位置作为 viewType
        return position
    }

    override fun onBindingCreated(position: Int, binding: ViewDataBinding) {
    }

    override fun bindItem(
        position: Int,
        binding: ViewDataBinding?,
        bean: SeriesBean,
        holder: RecyclerView.ViewHolder
    ) {
        if (position == adPosition && adEnabled) {
            // 绑定广告视图
            val adBinding = binding as AdViewBinding
            // rootId may be null and is passed through unchanged as root_id.
            adBinding.adView.addCustomParam("root_id", rootId)
            // 加载广告
            AdDisplayManager.instance.showAdViewSimple(
                context,
                adBinding.adView,
                ZalriRex.homeImageUrl,
                SeriesCardAdEventReporter()
            )
        } else {
            // 绑定电视剧项
            val seriesCardBinding = binding as SeriesCardBinding?
            seriesCardBinding?.setSeries(bean)
            // Safe calls skip binding when the binding is null. The title shown is rootId, not a
            // field of the series.
            seriesCardBinding?.setTitle(rootId)
        }
    }
}
