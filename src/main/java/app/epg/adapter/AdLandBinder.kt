/*
 * Binds a list of BaseTarget items into land-style cards and has a branch that fills an ad slot
 * instead. getLayoutId and getItemType pick the layout and view type per position. bindItem either
 * loads an ad into an AdViewBinding with a root_id parameter and an AdEventReporter, or sets the
 * target on a TargetCardBinding and shows its title.
 */
package app.epg.adapter

import android.content.Context
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import ads2.AdDisplayManager
import app.tracking.AdConfigProvider
import app.zalrirex.ZalriRex
import app.binding4.AdViewBinding
import app.binding4.TargetCardBinding
import app.intent.RootTemplateMapper
import app.resids.LayoutIds
import app.state.BaseBindingAdapter
import com.drabevel.common.bean.BaseTarget

class AdLandBinder(context: Context, private val adEnabled: Boolean = false) :
    BaseBindingAdapter<BaseTarget>(
        context,
        GroupSpecs.adSpec()
    ) {
    val context: Context =context
    /**
     * getLayoutId and bindItem compare positions against this slot value, and getItemType returns
     * it as the ad view type.
     */
    private val adPosition = -1

    override fun getLayoutId(position: Int): Int {
        return if (position == adPosition && adEnabled) LayoutIds.adLandItem else LayoutIds.targetLandItem
    }

    /**
     * With ads enabled, position 2 reports -1 as its view type. Every other position uses its own
     * index, so position 5 has type 5.
     */
    override fun getItemType(position: Int, bean: BaseTarget): Int {
        // 如果广告启用且当前位置是广告位置，返回广告类型
        if (position == 2 && adEnabled) {
            return adPosition
        }
        // 普通项以位置作为 viewType
        return position
    }

    override fun getItemId(position: Int): Long {
        // The id equals the position, so it follows the slot rather than the bean in it.
        return position.toLong()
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
            // 添加root_id参数
            adBinding.adView.addCustomParam("root_id", RootTemplateMapper.getKeyForAlias(AdConfigProvider.getTopPageName()))
            // 加载广告
            AdDisplayManager.instance.showAdViewSimple(
                context,
                adBinding.adView,
                ZalriRex.homeImageUrl,
                AdEventReporter()
            )
        } else {
            // This is a nullable cast with safe calls, so a null binding leaves the card unbound
            // instead of throwing.
            val cardBinding = binding as TargetCardBinding?
            cardBinding?.setTarget(bean)
            cardBinding?.landView?.setTitleVisible(true)
        }
    }
}
