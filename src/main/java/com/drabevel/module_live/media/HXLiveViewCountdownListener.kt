package com.drabevel.module_live.media

import com.drabevel.common.play.view.AdCountdownView
import video.ads.VideoAdManager

class HXLiveViewCountdownListener : AdCountdownView.CountdownListener {

    override fun onCountdownFinished() {
        // Content is resumed before the ad once the countdown ends.
        VideoAdManager.run {
            resumeContent()
            resumeAd()
        }
    }
}
