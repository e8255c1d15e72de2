/*
 * Turns each paired-ad callback into a "googleAdEvent" record, tagged with the top page name,
 * image type, ad unit and action.
 */
package com.drabevel.module_detail.media

import app.tracking.AdConfigProvider
import app.zalrirex.ZalriRex
import app.statistics.AdEventSender
import ads.listener.PairAdCallback
import com.drabevel.lib_statistic.bean.GoogleAdEvent

class VodAdEventListener:PairAdCallback {
    override fun onAdEvent(adUnitId: String, actionType: String) {
        val event = GoogleAdEvent()
        event.eventName = "googleAdEvent"
        event.pageName = AdConfigProvider.getTopPageName()
        val content = GoogleAdEvent.Content()
        content.type = ZalriRex.imageType
        content.adUnit = adUnitId
        content.action = actionType
        event.content = content
        // The record is sent as a JSON string, one send per callback.
        AdEventSender.send(event.toJson())
    }
}
