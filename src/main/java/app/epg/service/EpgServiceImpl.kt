/*
 * Forwards EPG requests to the EPGActivity found in the activity stack under "/epg/EPGActivity".
 * Each request asks that activity to switch to the page for one view id, passing the caller's
 * bundle where the method takes one. If no activity is registered under that path, or it is not an
 * EPGActivity, the call does nothing. The service keeps no state of its own.
 */
package app.epg.service

import android.content.Context
import android.os.Bundle
import app.resids.ViewIds
import app.util2.ActivityStackManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.drabevel.common.route.bridge.epg.IEPGService
import com.drabevel.module_epg.page.EPGActivity

/**
 * EPG 服务
 */
@Route(path = "/epg/service")
class EpgServiceImpl : IEPGService {

    /**
     * Has an empty body, so no setup has to happen before the other calls.
     */
    override fun init(context: Context) {
    }

    override fun openEpgWithParams(bundle: Bundle) {
        val activity = ActivityStackManager.findActivityForPath("/epg/EPGActivity")
        if (activity is EPGActivity) {
            activity.switchToPage(ViewIds.epgWithParams, bundle)
            // This runs after the page switch. It is skipped when homeFragment is null. Any of the
            // three keys missing from the bundle is passed on as null.
            activity.homeFragment?.selectCategory(
                bundle.getString("template"),
                bundle.getString("root_id"),
                bundle.getString("category_id")
            )
        }
    }

    override fun closeEpg() {
        val activity = ActivityStackManager.findActivityForPath("/epg/EPGActivity")
        if (activity is EPGActivity) {
            activity.switchToPage(ViewIds.epgClose)
        }
    }

    override fun openEpgDetail(bundle: Bundle) {
        val activity = ActivityStackManager.findActivityForPath("/epg/EPGActivity")
        if (activity is EPGActivity) {
            activity.switchToPage(ViewIds.epgDetail, bundle)
        }
    }

    override fun openEpgChannel(bundle: Bundle) {
        val activity = ActivityStackManager.findActivityForPath("/epg/EPGActivity")
        if (activity is EPGActivity) {
            activity.switchToPage(ViewIds.epgChannel, bundle)
        }
    }

    override fun refreshEpg(bundle: Bundle) {
        val activity = ActivityStackManager.findActivityForPath("/epg/EPGActivity")
        if (activity is EPGActivity) {
            activity.switchToPage(ViewIds.epgRefresh, bundle)
        }
    }
}
