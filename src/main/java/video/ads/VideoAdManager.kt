/*
 * Holds one app-wide video ad session. setParams collects content targeting values and builds a
 * page URL, and loadAd then hands both to a newly built AdManager, with network timings and the
 * stored language, and starts it. AdManager events come back through an anonymous AdEventListener
 * that updates the shared flags adParsed, paused and the loaded state, and forwards them to the
 * single AdStateListener. Pause, resume, mute, reset and release calls go to whichever AdManager
 * the latest loadAd built, and do nothing before the first one. getVideoAdUnit separately picks an
 * ad unit string from the ad type.
 */
package video.ads

import android.view.View
import androidx.fragment.app.FragmentManager
import app.zalrirex.ZalriRex
import app.intent.RootTemplateMapper
import app.text.AdUrlTracker
import app.util2.LogUtils
import app.util2.NetworkConfig
import app.util2.PrefStore
import video.adplayer.AdEventListener
import video.adplayer.AdManager

object VideoAdManager {
    /** The same manager under the instance form that the shorts pages use. */
    val instance: VideoAdManager
        get() = this

    /**
     * Reused between calls: setParams clears and refills it and loadAd reads it, so setParams must
     * run first for the request to carry the current page URL.
     */
    private val urlBuilder = StringBuilder()
    /**
     * Ad unit strings are read from ZalriRex once, when the object is initialised; getVideoAdUnit
     * chooses among these six.
     */
    private var vodAdUnit: String = ZalriRex.videoVodUrl
    private var defaultAdUnit: String = ZalriRex.videoOriginalUrl
    private var originalAdUnit: String = ZalriRex.videoOriginalSoftAdUrl
    private var liveFallbackAdUnit: String = ZalriRex.videoLiveUrl
    private var liveAdUnit: String = ZalriRex.videoDvrUrl
    private var shortsAdUnit: String = ZalriRex.videoShortsUrl

    /**
     * Single receiver for forwarded ad events; setting it replaces any previous one. While it is
     * null, events are only logged, and duration and position report 0.
     */
    var listener: AdStateListener? = null
    private var adManager: AdManager? = null
    private var adLoaded = false
    var adParsed = false
    var paused = false
    /**
     * Not changed in this file; the listener receives whatever value it holds when a content
     * resume request arrives.
     */
    var adIndex = 0

    interface ActionListener {
        fun onAction(action: String)
    }

    /**
     * Stays null until setParams runs; until then loadAd passes null to the builder.
     */
    private var params: HashMap<String, String>? = null

    fun setAdLoaded(loaded: Boolean) {
        adLoaded = loaded
    }

    fun handleAdClick(onVideoAdListener: ActionListener, view: View) {
        listener?.onAdClicked()
        onVideoAdListener.onAction(ZalriRex.clickEvent)
    }

    fun loadAd(fragmentManager: FragmentManager, containerId: Int, type: String, index: Int, onVideoAdListener: ActionListener) {
        // The stored value default_language becomes an empty language before the request.
        var language = PrefStore.getString("language")
        if ("default_language" == language) {
            language = ""
        }

        // Any exception from building or starting is printed and swallowed; if build throws,
        // adManager keeps the previous instance.
        try {
            adManager = AdManager.AdManagerBuilder()
                    .setFragmentManager(fragmentManager)
                    .setParams(params)
                    .setContainerId(containerId)
                    .setSocketTimeout(NetworkConfig.INSTANCE.getSocketTimeout())
                    .setPollInterval(NetworkConfig.INSTANCE.getPollInterval())
                    .setLanguage(language)
                    .setType(type)
                    .setIndex(index)
                    .setUrl(urlBuilder.toString())
                    .build()
            adManager?.setAdEventListener(object : AdEventListener {
                override fun onAdParsed(adLoaded: Boolean, adParsed: Boolean) {
                    LogUtils.logDebug("VideoAdManager", "loadAd. onAdParsed")
                    // The loaded and parsed flags come from the event arguments, so each later
                    // parse overwrites the earlier values.
                    setAdLoaded(adLoaded)
                    VideoAdManager.adParsed = adParsed
                    listener?.onAdParsed(adLoaded, adParsed)
                }

                override fun onContentPaused() {
                    paused = true
                }

                override fun onAdParseError() {
                    LogUtils.logDebug("VideoAdManager", "loadAd. onAdParseError")
                    listener?.onAdParseError()
                }

                override fun onContentResumeRequest() {
                    LogUtils.logDebug("VideoAdManager", "loadAd. onContentResumeRequest")
                    listener?.onContentResumeRequest(adIndex)
                }

                override fun onAllAdsComplete() {
                    LogUtils.logDebug("VideoAdManager", "loadAd. onAllAdsComplete")
                }

                override fun onAdBreakEnd() {
                    listener?.onAdBreakEnd()
                }

                // Each pause request also reports the impression event to the ActionListener
                // passed to this loadAd.
                override fun onContentPauseRequest() {
                    LogUtils.logDebug("VideoAdManager", "loadAd. onContentPauseRequest")
                    paused = false
                    listener?.onContentPauseRequest()
                    onVideoAdListener.onAction(ZalriRex.impressionEvent)
                }

                override fun onAdLoaded(i: Int) {
                    LogUtils.logDebug("VideoAdManager", "loadAd. onAdLoaded, index = $i")
                    listener?.onAdLoaded(i)
                }

                // The ad player gets duration and position from the app listener, with 0 when no
                // listener is set.
                override fun getAdDuration(): Long {
                    return listener?.adDuration ?: 0L
                }

                override fun getAdPosition(): Long {
                    return listener?.adPosition ?: 0L
                }
            })
            // A click notifies the state listener first, then reports the click event to the
            // ActionListener given to this loadAd.
            adManager?.setOnAdClickListener { view -> handleAdClick(onVideoAdListener, view) }
            adManager?.start()

            AdUrlTracker.track(urlBuilder)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    fun resetAd() {
        adManager?.reset()
    }

    fun resumeContent() {
        adManager?.resumeContent()
    }

    fun setParams(rootId: String?, categoryId: String?, seriesId: String?, episodeId: String?, seriesName: String?, episodeName: String?) {
        // A new map is built on each call, so values from an earlier content item do not carry
        // over; null or empty arguments are left out.
        params = HashMap()
        if (!rootId.isNullOrEmpty()) params?.put("root_id", rootId)
        if (!categoryId.isNullOrEmpty()) params?.put("category_id", categoryId)
        if (!seriesId.isNullOrEmpty()) params?.put("series_id", seriesId)
        if (!episodeId.isNullOrEmpty()) params?.put("episode_id", episodeId)
        if (!seriesName.isNullOrEmpty()) params?.put("series_name", seriesName)
        if (!episodeName.isNullOrEmpty()) params?.put("episode_name", episodeName)
        // A test ad id stored under TestAdId is added when it is present.
        if (!PrefStore.getString("TestAdId").isNullOrEmpty()) params?.put("test_adid", PrefStore.getString("TestAdId")!!)

        LogUtils.logDebug("VideoAdManager", "setParams. params : $params")
        // Content page URL sent with the ad request; audio roots get no path
        urlBuilder.setLength(0)
        urlBuilder.append("https://www.videoportal.example/")
        // Example: a rootId that maps to live, with seriesId s1 and episodeId e2, gives the base
        // followed by live/s1?ep=e2. Other non-audio roots use play, and a null seriesId gives
        // play?ep=e2.
        if (RootTemplateMapper.getValue(rootId) != "audio") {
            if (RootTemplateMapper.getValue(rootId) == "live") {
                urlBuilder.append("live")
            } else {
                urlBuilder.append("play")
            }
            seriesId?.let {
                urlBuilder.append("/").append(it)
            }
            episodeId?.let {
                urlBuilder.append("?ep=").append(it)
            }
        }
    }

    fun setMuted(muted: Boolean) {
        adManager?.setMuted(muted)
    }

    fun pauseAd() {
        LogUtils.logDebug("VideoAdManager", "pauseAd.")
        // paused is set before the player is told to pause, and resumeAd clears it the same way.
        paused = true
        adManager?.pause()
    }

    /**
     * Example: adType live with live false returns liveFallbackAdUnit. A null or unknown adType
     * falls to vodAdUnit, and premier and live only matter for their own types.
     */
    fun getVideoAdUnit(adType: String?, premier: Boolean, live: Boolean): String {
        return when (adType) {
            "original" -> {
                if (premier) originalAdUnit else defaultAdUnit
            }
            "live" -> {
                if (live) liveAdUnit else liveFallbackAdUnit
            }
            "shorts" -> {
                shortsAdUnit
            }
            else -> {
                vodAdUnit
            }
        }
    }

    fun releaseAd() {
        LogUtils.logDebug("VideoAdManager", "releaseAd.")
        // The reference is kept after release, so later calls go to the same instance until the
        // next loadAd builds another.
        adManager?.release()
    }

    fun resumeAd() {
        LogUtils.logDebug("VideoAdManager", "resumeAd.")
        paused = false
        adManager?.resume()
    }
}
