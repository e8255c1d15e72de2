/*
 * Turns each ad callback into a "googleAdEvent" record, tagged with the current page name and
 * ZalriRex.imageType, and passes its JSON to AdEventSender.
 */
package com.drabevel.module_detail.detail

import ads.listener.PairAdCallback
import app.zalrirex.ZalriRex
import com.drabevel.lib_statistic.bean.GoogleAdEvent
import app.statistics.AdEventSender
import app.track.PageTracker

class AdEventReporter : PairAdCallback{
    /**
     * A new event and content object are built for each call, so no state is kept between
     * callbacks.
     */
    override fun onAdEvent(adUnitId: String, actionType: String) {
        val impression = GoogleAdEvent()
        impression.eventName = "googleAdEvent"
        impression.pageName = PageTracker.currentPageName()
        val content = GoogleAdEvent.Content()
        content.type = ZalriRex.imageType
        content.adUnit = adUnitId
        content.action = actionType
        impression.content = content
        AdEventSender.send(impression.toJson())
    }
}
