/*
 * Turns each ad callback into a GoogleAdEvent named "googleAdEvent", sends it as JSON through
 * AdEventSender, and fills its content from the current top page name, ZalriRex.imageType, the ad
 * unit and the action.
 */
package com.drabevel.module_live.media

import app.zalrirex.ZalriRex
import ads.listener.PairAdCallback
import com.drabevel.lib_statistic.bean.GoogleAdEvent
import app.tracking.AdConfigProvider
import app.statistics.AdEventSender

class HXLiveViewAdEventListener:PairAdCallback {
	override fun onAdEvent(adUnitId: String, actionType: String) {
		val event = GoogleAdEvent()
		event.eventName = "googleAdEvent"
		event.pageName = AdConfigProvider.getTopPageName()
		val content = GoogleAdEvent.Content()
		content.type = ZalriRex.imageType
		content.adUnit = adUnitId
		content.action = actionType
		event.content = content
		// The event is serialized at send time, so it is built fresh on every callback and never
		// kept.
		AdEventSender.send(event.toJson())
	}
}
