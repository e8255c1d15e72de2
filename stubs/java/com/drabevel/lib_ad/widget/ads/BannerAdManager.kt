// Stand-in for the ad library's banner manager (an ad service, not rebuilt): it keeps only whether
// the detail page's banners are meant to show, and shows no ad.
package com.drabevel.lib_ad.widget.ads

object BannerAdManager {
    var showing = false
        private set

    fun resetAds() {
        showing = false
    }

    fun hideAds() {
        showing = false
    }

    fun showAds() {
        showing = true
    }
}
