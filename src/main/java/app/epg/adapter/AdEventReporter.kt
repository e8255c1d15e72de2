package app.epg.adapter

import ads.listener.PairAdCallback
import app.adconfig.AdConfigProvider
import app.zalrirex.ZalriRex
import app.statistics.AdEventSender
import com.drabevel.lib_statistic.bean.GoogleAdEvent

class AdEventReporter : PairAdCallback {


    /**
     * Each ad callback sends one event tagged with the current page alias, the image ad type, the
     * ad unit and the action.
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
        // The event is serialized to JSON before it is handed to the sender.
        AdEventSender.sendEvent(googleAdEvent.toJson())
    }


}
