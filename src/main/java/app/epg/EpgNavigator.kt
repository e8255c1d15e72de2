/*
 * Opens the EPG screen through NavigationRouter with a page_switch_type code per entry point: 1
 * template, 2 link, 3 push, 4 default, 5 search. dispatchEpgSwitch maps the same codes to
 * openEpgWithParams, refreshEpg, openEpgDetail, closeEpg and openEpgChannel on the routed
 * IEPGService.
 */
package app.epg

import android.os.Bundle
import app.intent.NavigationRouter
import com.drabevel.common.route.bridge.epg.IEPGService
import com.alibaba.android.arouter.launcher.ARouter

/**
 * EPG 页面相关导航
 * 集中管理 EPGActivity 的跳转逻辑
 */
object EpgNavigator {

    fun openEpgByTemplate(template: String?, rootId: String?, categoryId: String?) {
        val bundle = Bundle()
        bundle.putInt("page_switch_type", 1)
        bundle.putString("template", template)
        bundle.putString("root_id", rootId)
        bundle.putString("category_id", categoryId)
        NavigationRouter.navigateToPath("/epg/EPGActivity", bundle)
    }

    fun openEpgFromLink(bundle: Bundle) {
        // The caller's bundle is changed in place and keeps page_switch_type afterwards.
        bundle.putInt("page_switch_type", 2)
        NavigationRouter.navigateToPath("/epg/EPGActivity", bundle)
    }

    fun openEpgFromPush(bundle: Bundle) {
        bundle.putInt("page_switch_type", 3)
        NavigationRouter.navigateToPath("/epg/EPGActivity", bundle)
    }

    fun openEpgFromSearch(bundle: Bundle) {
        bundle.putInt("page_switch_type", 5)
        NavigationRouter.navigateToPath("/epg/EPGActivity", bundle)
    }

    fun openEpgDefault() {
        val bundle = Bundle()
        bundle.putInt("page_switch_type", 4)
        NavigationRouter.navigateToPath("/epg/EPGActivity", bundle)
    }

    /**
     * 通过路由获取 IEPGService 服务
     */
    fun getEpgService(): IEPGService? {
        // The service is looked up again on every call, and a null result makes the dispatch do
        // nothing.
        return ARouter.getInstance().build("/epg/service").navigation() as IEPGService?
    }

    /**
     * 按 page_switch_type 将跳转分发给 IEPGService
     */
    fun dispatchEpgSwitch(bundle: Bundle?) {
        // A null bundle or a missing key (getInt gives 0) matches no branch.
        val switchType = bundle?.getInt("page_switch_type")
        when (switchType) {
            1 -> getEpgService()?.openEpgWithParams(bundle)
            2 -> getEpgService()?.refreshEpg(bundle)
            3 -> getEpgService()?.openEpgDetail(bundle)
            4 -> getEpgService()?.closeEpg()
            5 -> getEpgService()?.openEpgChannel(bundle)
        }
    }
}
