package video.adplayer

/**
 * Stand-in for the video-ad player's event callbacks (the app's IMA ad player is not part of this
 * build; see AdManager).
 */
interface AdEventListener {
    fun onAdParsed(adLoaded: Boolean, adParsed: Boolean)
    fun onContentPaused()
    fun onAdParseError()
    fun onContentResumeRequest()
    fun onAllAdsComplete()
    fun onAdBreakEnd()
    fun onContentPauseRequest()
    fun onAdLoaded(i: Int)
    fun getAdDuration(): Long
    fun getAdPosition(): Long
}
