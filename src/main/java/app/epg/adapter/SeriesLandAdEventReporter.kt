package app.epg.adapter

import ads.listener.PairAdCallback
import app.adconfig.AdConfigProvider
import app.zalrirex.ZalriRex
import app.statistics.AdEventSender
import com.drabevel.lib_statistic.bean.GoogleAdEvent

class SeriesLandAdEventReporter : PairAdCallback {


    /**
     * Reports each ad action with the page alias, the image type and the ad unit.
     */
    override fun onAdEvent(adUnitId: String, actionType: String) {
        val googleAdEvent = GoogleAdEvent()
        googleAdEvent.setEventName("googleAdEvent")
        googleAdEvent.setPageName(
            AdConfigProvider.getPageAlias()
        )
        val content = GoogleAdEvent.Content()
        content.setType(ZalriRex.IMAGE_TYPE)
        content.setAdUnit(adUnitId)
        content.setAction(actionType)
        googleAdEvent.setContent(content)
        // The event is serialized to JSON and sent through the shared statistics sender.
        AdEventSender.sendEvent(googleAdEvent.toJson())
    }


}
