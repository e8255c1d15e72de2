/*
 * Turns each ad event into a googleAdEvent record tagged with the top page name, the image ad
 * type, the ad unit id and the action, and sends it as JSON.
 */
package com.drabevel.module_original.page

import ads.listener.PairAdCallback
import app.zalrirex.ZalriRex
import com.drabevel.lib_statistic.bean.GoogleAdEvent
import app.tracking.AdConfigProvider
import app.statistics.AdEventSender

class StandardFragmentAdCallback : PairAdCallback {
    override fun onAdEvent(adId: String, action: String) {
        val bean = GoogleAdEvent()
        bean.eventName = "googleAdEvent"
        bean.pageName = AdConfigProvider.getTopPageName()
        val content = GoogleAdEvent.Content()
        content.type = ZalriRex.imageType
        content.adUnit = adId
        content.action = action
        bean.content = content
        AdEventSender.send(bean.toJson())
    }
}
