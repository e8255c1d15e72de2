/*
 * Wires ad views found in container layouts to AdDisplayManager and reports their events. The
 * pause-ad methods scan the container's direct children, keep the last matching ImageView and
 * CommonAdView, and then show, refresh or hide according to an integer mode. The live-ad method
 * does the same for a single ad view. Show calls pass a PairAdCallback that turns each ad unit and
 * action into a GoogleAdEvent JSON body for AdEventSender. The targeting methods add the root id,
 * series id and series name as custom params.
 */
package ui.tabs

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import ads.listener.PairAdCallback
import ads2.AdDisplayManager
import app.zalrirex.ZalriRex
import app.statistics.AdEventSender
import app.tracking.AdConfigProvider
import com.drabevel.lib_ad.image.view.CommonAdView
import com.drabevel.lib_statistic.bean.GoogleAdEvent
import androidx.core.view.children

/**
 * Advertisement View Helper
 */
object AdViewHelper {

    /**
     * Sets the targeting params on the last CommonAdView inside the container.
     */
    @JvmStatic
    fun setAdTargetingInContainer(pauseAdContainer: RelativeLayout, rootId: String?, seriesId: String?, seriesName: String?) {
        // Only direct children are checked; with several CommonAdViews the last one wins, and with
        // none the three calls below are skipped.
        var pauseAdView: CommonAdView? = null
        for (i in pauseAdContainer.children) {
            if (i is CommonAdView) pauseAdView = i
        }
        pauseAdView?.addCustomParam("root_id", rootId)
        pauseAdView?.addCustomParam("series_id", seriesId)
        pauseAdView?.addCustomParam("series_name", seriesName)
    }

    /**
     * Ad targeting field setup.
     */
    @JvmStatic
    fun setAdTargeting(adView: CommonAdView, rootId: String?, seriesId: String?, seriesName: String?) {
        adView.addCustomParam("root_id", rootId)
        adView.addCustomParam("series_id", seriesId)
        adView.addCustomParam("series_name", seriesName)
    }

    /**
     * Pause advertisement handler: 0 shows, 1 refreshes, 2 hides.
     */
    @JvmStatic
    fun showPauseAd(pauseAdContainer: RelativeLayout, mode: Int) {
        var pauseAdImageView: ImageView? = null
        var pauseAdView: CommonAdView? = null
        // A child that is an ImageView takes the first branch, so it is never considered as the ad
        // view.
        for (i in pauseAdContainer.children) {
            when (i) {
                is ImageView -> pauseAdImageView = i
                is CommonAdView -> pauseAdView = i
            }
        }
        // Both views are required; if either is missing nothing changes, not even the click
        // listener.
        if (pauseAdImageView == null || pauseAdView == null) {
            return
        }
        val imageViewF = pauseAdImageView
        // Set on every call whatever the mode, replacing any earlier listener; a tap on the image
        // hides the pause ad in the same way as mode 2.
        pauseAdImageView.setOnClickListener {
            hidePauseAdOnClick(pauseAdContainer, pauseAdView, imageViewF, it)
        }

        when(mode) {
            0 -> {
                // Make parent visible and show the ad with an event callback
                pauseAdContainer.visibility = View.VISIBLE
                val displayManager = AdDisplayManager.instance
                displayManager.showAdView(
                    pauseAdView.context,
                    pauseAdContainer,
                    pauseAdView,
                    pauseAdImageView,
                    ZalriRex.pauseImageUrl,
                    object : PairAdCallback {
                        override fun onAdEvent(adUnit: String, action: String) {
                            // Each reported event has the fixed name googleAdEvent, the current
                            // top page name and a content block of image type, ad unit and action,
                            // and is serialized to JSON before sending.
                            val event = GoogleAdEvent()
                            event.eventName = "googleAdEvent"
                            event.pageName = AdConfigProvider.getTopPageName()
                            val content = GoogleAdEvent.Content()
                            content.type = ZalriRex.imageType
                            content.adUnit = adUnit
                            content.action = action
                            event.content = content
                            val body = event.toJson()
                            AdEventSender.sendEvent(body)
                        }
                    }
                )
            }
            1 -> {
                // Refresh leaves visibility untouched and hands the container, ad view and image
                // to the manager's scheduler.
                AdDisplayManager.instance.scheduleRefresh(
                    pauseAdContainer,
                    pauseAdView,
                    pauseAdView.context,
                    pauseAdImageView
                )
            }
            2 -> {
                // The container and the image become GONE and the ad view INVISIBLE, then the
                // manager hides by the ad view's id; any other mode value does nothing beyond the
                // listener set above.
                pauseAdContainer.visibility = View.GONE
                pauseAdView.visibility = View.INVISIBLE
                pauseAdImageView.visibility = View.GONE
                AdDisplayManager.instance.hideAdView(pauseAdView.id)
            }
        }

    }

    /**
     * Takes the same steps as mode 2 of showPauseAd.
     */
    private fun hidePauseAdOnClick(
        pauseAdContainer: RelativeLayout,
        pauseAdView: CommonAdView,
        pauseAdImageView: ImageView,
        view: View?
    ) {
        pauseAdContainer.visibility = View.GONE
        pauseAdView.visibility = View.INVISIBLE
        pauseAdImageView.visibility = View.GONE
        AdDisplayManager.instance.hideAdView(pauseAdView.id)
    }

    /**
     * Live advertisement handler: 0 shows, 1 refreshes, 2 hides.
     */
    @JvmStatic
    fun showLiveAd(liveAdView: CommonAdView, mode: Int) {
        // Unlike the pause ad, no visibility is changed here: mode 2 only asks the manager to hide
        // by id, and values other than 0, 1 and 2 are ignored.
        when(mode) {
            0 -> {
                // Sends the same event shape as the pause ad; only the live image URL and the
                // simpler show call differ.
                AdDisplayManager.instance.showAdViewSimple(
                    liveAdView.context,
                    liveAdView,
                    ZalriRex.liveImageUrl,
                    object : PairAdCallback {
                        override fun onAdEvent(adUnit: String, action: String) {
                            val event = GoogleAdEvent()
                            event.eventName = "googleAdEvent"
                            event.pageName = AdConfigProvider.getTopPageName()
                            val content = GoogleAdEvent.Content()
                            content.type = ZalriRex.imageType
                            content.adUnit = adUnit
                            content.action = action
                            event.content = content
                            val body = event.toJson()
                            AdEventSender.sendEvent(body)
                        }
                    })
            }
            1 -> {
                AdDisplayManager.instance.startRefresh(liveAdView, liveAdView.context)
            }
            2 -> {
                AdDisplayManager.instance.hideAdView(liveAdView.id)
            }
        }
    }

    /**
     * Passes the orientation, the container and its last direct ImageView child to the manager;
     * that child is null when there is none.
     */
    @JvmStatic
    fun refreshPauseAd(rl: RelativeLayout, isLandscape: Boolean) {
        var navIconView: ImageView? = null
        for (i in rl.children) {
            when (i) {
                is ImageView -> navIconView = i
            }
        }

        AdDisplayManager.instance.setOrientation(rl.context,isLandscape,rl,navIconView)
    }
}
