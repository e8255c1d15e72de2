package app.epg.adapter

import ads.listener.PairAdCallback
import app.adconfig.AdConfigProvider
import app.zalrirex.ZalriRex
import app.statistics.AdEventSender
import com.drabevel.lib_statistic.bean.GoogleAdEvent

class SeriesCardAdEventReporter : PairAdCallback {


    /**
     * One event per ad action, tagged with the current page alias and the image ad type.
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
        // The event is sent as JSON through the shared statistics sender.
        AdEventSender.sendEvent(googleAdEvent.toJson())
    }


}
