/*
 * Wires a banner view so that a tap navigates to the tapped banner's target, records banner as the
 * play source and sends a click-tracking event. bindBannerView sets the data and installs a
 * listener, and the listener runs these three steps in order. The last step calls sendBannerEvent,
 * which serialises the event and sends it. PlayCountManager.source is shared state that this
 * listener overwrites on every tap.
 */
package app.ui

import app.intent.NavigationRouter
import app.intent.RootTemplateMapper
import app.statistics.AdEventSender
import app.statistics.PlayCountManager
import com.drabevel.common.bean.BaseTarget
import com.drabevel.lib_statistic.bean.BannerClickEvent
import com.drabevel.module_epg.bean.BannerBean
import com.drabevel.module_epg.view.HXBannerView

object BannerClickHelper {

    @JvmStatic
    fun bindBannerView(bannerView: HXBannerView, bannerList: MutableList<BannerBean>?, rootKey: String?) {
        bannerView.setData(bannerList, rootKey)
        bannerView.setOnBannerItemClickListener(object : HXBannerView.OnBannerItemClickListener {
            override fun onItemClick(bannerBean: BannerBean?, position: Int) {
                // A null banner still yields a target, with null type and target, and that target
                // is still handed to the router.
                val baseTarget = BaseTarget(
                    mTargetType = bannerBean?.targetType,
                    mTarget = bannerBean?.target
                )

                NavigationRouter.jumpToPage(bannerView.context, baseTarget)

                // mark the banner as the play source
                PlayCountManager.source = "banner"

                // banner click tracing
                sendBannerEvent(bannerBean, position, rootKey)
            }
        })
    }

    private fun sendBannerEvent(bannerBean: BannerBean?, position: Int, rootKey: String?) {

        val contentBean = BannerClickEvent.ContentBean().apply {
            name = bannerBean?.getName()
            description = bannerBean?.description
            // Position is zero-based and index is one-based, so the first banner (position 0) is
            // reported as index 1.
            index = position + 1
            targetType = bannerBean?.targetType
            adUnit = bannerBean?.adUnit
            url = bannerBean?.target?.mUrl
        }

        val bannerClickEvent = BannerClickEvent().apply {
            eventName = "bannerEvent"
            // rootKey is the value captured when the view was bound, not one read at tap time.
            pageName = RootTemplateMapper.getAlias(rootKey)
            content = contentBean
        }

        AdEventSender.send(bannerClickEvent.toJson())
    }
}
