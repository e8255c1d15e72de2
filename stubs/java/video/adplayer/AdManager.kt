package video.adplayer

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentManager

/**
 * Stand-in for the video-ad player (IMA pre-roll and pause ads). No ad service is reached here:
 * start() reports an ad request that found no ad, on the main thread after it returns as a real
 * request answers, so the page goes on with its content at once.
 */
class AdManager private constructor() {

    private var eventListener: AdEventListener? = null

    class AdManagerBuilder {
        fun setFragmentManager(fragmentManager: FragmentManager?) = this
        fun setParams(params: Map<String, String>?) = this
        fun setContainerId(containerId: Int) = this
        fun setSocketTimeout(timeout: Int) = this
        fun setPollInterval(interval: Int) = this
        fun setLanguage(language: String?) = this
        fun setType(type: String?) = this
        fun setIndex(index: Int) = this
        fun setUrl(url: String?) = this
        fun build() = AdManager()
    }

    fun setAdEventListener(listener: AdEventListener?) {
        eventListener = listener
    }

    fun setOnAdClickListener(listener: (View) -> Unit) {}

    fun start() {
        Handler(Looper.getMainLooper()).post {
            eventListener?.onAdParsed(false, false)
            eventListener?.onContentResumeRequest()
        }
    }

    fun reset() {}
    fun resumeContent() {}
    fun setMuted(muted: Boolean) {}
    fun pause() {}
    fun resume() {}
    fun release() {}
}
