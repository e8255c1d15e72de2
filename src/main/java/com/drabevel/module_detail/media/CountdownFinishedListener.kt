/*
 * When an ad countdown ends, resumes content playback and then the ad through VideoAdManager.
 */
package com.drabevel.module_detail.media

import com.drabevel.common.play.view.AdCountdownView
import video.ads.VideoAdManager

class CountdownFinishedListener : AdCountdownView.OnTimeFinishListener {
    override fun onTimeFinish() {
        VideoAdManager.resumeContent()
        VideoAdManager.resumeAd()
    }
}
