/*
 * Reports an ad event for landscape series ads as a googleAdEvent record. The record is tagged
 * with the top page and the image type, and its JSON is sent through AdEventSender.
 */
package app.epg.adapter

import ads.listener.PairAdCallback
import app.tracking.AdConfigProvider
import app.zalrirex.ZalriRex
import app.statistics.AdEventSender
import com.drabevel.lib_statistic.bean.GoogleAdEvent

class SeriesLandAdEventReporter : PairAdCallback {


    override fun onAdEvent(adUnitId: String, actionType: String) {
        val googleAdEvent = GoogleAdEvent()
        googleAdEvent.eventName = "googleAdEvent"
        googleAdEvent.pageName = AdConfigProvider.getTopPageName()
        val content = GoogleAdEvent.Content()
        content.type = ZalriRex.imageType
        content.adUnit = adUnitId
        content.action = actionType
        googleAdEvent.content = content
        // All fields are set before serializing, so the JSON that is sent holds the full record.
        AdEventSender.addOtherInfo(googleAdEvent.toJson())
    }


}
