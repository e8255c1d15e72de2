/*
 * When the ad countdown ends, it asks VideoAdManager to resume the content first and then the ad.
 */
package com.drabevel.module_live.media

import com.drabevel.common.play.view.AdCountdownView
import video.ads.VideoAdManager

class HXLiveViewCountdownListener : AdCountdownView.OnTimeFinishListener {

    override fun onTimeFinish() {
        VideoAdManager.run {
            resumeContent()
            resumeAd()
        }
    }
}
