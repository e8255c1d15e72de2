/*
 * Turns each ad callback into a googleAdEvent record that carries the current top page name, the
 * image type from ZalriRex, the ad unit id and the action, then passes its JSON to AdEventSender.
 */
package com.drabevel.module_epg.page.search

import app.zalrirex.ZalriRex
import app.tracking.AdConfigProvider
import app.statistics.AdEventSender
import ads.listener.PairAdCallback
import com.drabevel.lib_statistic.bean.GoogleAdEvent

class AdEventReporter: PairAdCallback { override fun onAdEvent(adUnitId: String, actionType: String) {
        val event = GoogleAdEvent()
        event.eventName = "googleAdEvent"
        event.pageName = AdConfigProvider.getTopPageName()
        val content = GoogleAdEvent.Content()
        content.type = ZalriRex.imageType
        content.adUnit = adUnitId
        content.action = actionType
        event.content = content
        AdEventSender.sendEvent(event.toJson())
    } }
