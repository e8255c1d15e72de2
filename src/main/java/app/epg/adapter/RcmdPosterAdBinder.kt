/*
 * Binds BaseTarget items as recommendation posters and has an ad branch. That branch loads an
 * AdViewBinding through AdDisplayManager with a root_id parameter and a PosterAdEventReporter.
 * getLayoutId and getItemType pick the layout and view type per position, and bindItem fills the
 * matching binding.
 */
package app.epg.adapter

import android.content.Context
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import ads2.AdDisplayManager
import app.tracking.AdConfigProvider
import app.zalrirex.ZalriRex
import app.binding4.AdViewBinding
import app.binding4.PosterBinding2
import app.intent.RootTemplateMapper
import app.resids.LayoutIds
import app.state.BaseBindingAdapter
import com.drabevel.common.bean.BaseTarget

class RcmdPosterAdBinder(
    context: Context,
    private val adEnabled: Boolean = false
) : BaseBindingAdapter<BaseTarget>(
    context,
    GroupSpecs.adSpec()
) {
    val context: Context
    /**
     * This ad slot marker is compared with positions and returned as the ad view type.
     */
    private val adPosition = -1

    init {
        this.context = context
    }

    override fun getItemId(position: Int): Long {
        // The id equals the position, so it follows the slot rather than the bean.
        return position.toLong()
    }

    override fun getLayoutId(position: Int): Int {
        return if (position == adPosition && adEnabled) LayoutIds.adLandItem else LayoutIds.rcmdPosterItem
    }

    /**
     * With ads enabled, position 3 reports -1 as its type. Every other position uses its own
     * index, so position 4 has type 4.
     */
    override fun getItemType(position: Int, bean: BaseTarget): Int {
        // 如果广告启用且当前位置是广告位置，返回广告类型
        if (position == 3 && adEnabled) {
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
        bean: BaseTarget,
        holder: RecyclerView.ViewHolder
    ) {
        if (position == adPosition && adEnabled) {
            // 绑定广告视图
            val adBinding = binding as AdViewBinding
            // 加载广告
           adBinding.adView.addCustomParam("root_id", RootTemplateMapper.getKeyForAlias(
            AdConfigProvider.getTopPageName()))
            AdDisplayManager.instance.showAdViewSimple(
                context,
                adBinding.adView,
                ZalriRex.homeImageUrl,
                PosterAdEventReporter()
            )
        } else {
            // This is a non-null cast, so it throws on a null or differently typed binding. The
            // card path needs a real PosterBinding2.
            val posterBinding = binding as PosterBinding2
            posterBinding.setTarget(bean)

        }
    }

}
