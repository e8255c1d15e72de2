/*
 * Resolves a video's play URL and turns it into playable stream options for observers.
 * requestPlayUrl asks ApiClient for the manifest: success goes to startPlayback, and failure goes
 * to handleAuthError, which may still start a limited preview from the error's manifest.
 * startPlayback runs a PlayUrlParser whose UrlOptionsCallback posts the URL, options and free
 * seconds. freeSeconds and errorCode are shared state set before parsing and read when results
 * arrive; onCleanup cancels the tagged calls and detaches the parser.
 */
package com.drabevel.module_detail.model

import app.report.ErrorReporter
import app.account.AccountManager
import app.network.call.CallTracker
import app.util2.LogUtils
import app.pip.PlayUrlParser
import app.pip.ResolutionUtils
import app.statistics.PlayCountManager
import app.detail.api.ApiClient
import app.state.ObservableValue
import com.drabevel.common.base.BaseModel
import com.drabevel.common.bean.PlayUrlBean
import com.drabevel.common.bean.UrlOption
import com.drabevel.common.network.ErrorResponse
import com.drabevel.common.network.HXDataCallback
import com.drabevel.common.play.util.SubTitleTrackGroup

class DetailPlayModel : BaseModel() {

    /**
     * A per-instance tag, so cancelByTag in onCleanup hits only this model's requests.
     */
    val tag = "DetailPlayModel" + hashCode()
    private var playUrlTask: PlayUrlParser? = null
    /**
     * Preview length in seconds: 0 after a full play URL, set by handleAuthError before a preview
     * starts, and read by UrlOptionsCallback when options are posted.
     */
    var freeSeconds = 0
    /**
     * Code of the error that allowed a preview; 0 after a normal successful request.
     */
    var errorCode: Int? = 0
    /** The episode whose URL was asked for last: an answer for an episode asked for before it is dropped. */
    private var requestedId: String? = null

    val playUrlLiveData = ObservableValue<String?>()
    val errorLiveData = ObservableValue<ErrorResponse?>()
    val freeSecondsLiveData = ObservableValue<Int?>()
    val urlOptionsLiveData = ObservableValue<List<UrlOption>?>()
    /** The subtitle tracks of the master playlist, opened with the play URL. */
    var subTitleTrackGroup: SubTitleTrackGroup? = null

    override fun onCleanup() {
        CallTracker.cancelByTag(tag)
        // Detaching the callback stops a parser that is still running from posting after cleanup.
        playUrlTask?.setCallback(null)
        playUrlTask = null
    }

    fun requestPlayUrl(type: String, videoId: String?, duration: Int) {
        if (videoId.isNullOrEmpty()) return
        // Set before the call so both callbacks can compare against it: if A is requested and then
        // B, a late answer for A finds requestedId equal to B and is ignored.
        requestedId = videoId

        ApiClient.getVodPlayUrl(videoId!!, callback = object : HXDataCallback<PlayUrlBean> {
            override fun onSuccess(data: PlayUrlBean?) {
                if (videoId != requestedId) return
                if (data != null) {
                    // Resets preview state so an earlier preview does not limit this full URL.
                    freeSeconds = 0
                    errorCode = 0
                    LogUtils.logDebug(tag, "getPlayUrl onSuccess , originalUrl = ${data.mManifest}")
                    startPlayback(type, data.mManifest)
                } else {
                    LogUtils.logDebug(tag, "getPlayUrl empty.")
                    errorLiveData.postValue(ErrorResponse())
                }
            }

            override fun onFailed(errorResponse: ErrorResponse) {
                if (videoId != requestedId) return
                LogUtils.logDebug(tag, "getPlayUrl onFailed.")
                handleAuthError(type, duration, errorResponse)
            }
        }, tag = tag)
    }

    fun startPlayback(type: String, playUrl: String?) {
        // Audio passes rate -1 to the parser; other types need a user rate from ResolutionUtils,
        // and without one nothing starts.
        val userRate: Int? = if (type == "audio") {
            -1
        } else {
            ResolutionUtils.userRate
        }
        if (userRate == null) return

        // The old parser's callback is cleared before it is replaced, so only the newest parser
        // can post results.
        playUrlTask?.setCallback(null)
        playUrlTask = PlayUrlParser(playUrl, userRate)
        playUrlTask?.setCallback(UrlOptionsCallback(type, this))
        playUrlTask?.start()
    }

    fun handleAuthError(type: String, duration: Int, errorResponse: ErrorResponse) {
        val code = errorResponse.code
        // With these codes the free part can still be played when it is at least 60 s and shorter than the video
        if (
            (code != null && code == 101402) ||
            (code != null && code == 101403) ||
            (code != null && code == 101404)
        ) {
            // Example: free_seconds 120 with duration 600 plays a preview from the error's
            // manifest, while 30, or 600 with duration 600, reports the error instead.
            if (errorResponse.free_seconds != null &&
                errorResponse.free_seconds!! >= 60 &&
                errorResponse.free_seconds!! < duration
            ) {
                LogUtils.logDebug(tag, "code = ${errorResponse.code} , freeSeconds = ${errorResponse.free_seconds} , duration = $duration")
                // Stored before startPlayback because UrlOptionsCallback reads freeSeconds when
                // the options arrive.
                errorCode = errorResponse.code
                freeSeconds = errorResponse.free_seconds!!
                PlayCountManager.setAutoPlay(true)
                startPlayback(type, errorResponse.manifest)
            } else {
                ErrorReporter.report("playauth", errorResponse.code, errorResponse.message)
                errorLiveData.postValue(errorResponse)
            }
        } else {
            ErrorReporter.report("playauth", errorResponse.code, errorResponse.message)
            errorLiveData.postValue(errorResponse)
        }
    }


    private class UrlOptionsCallback(
        private val type: String,
        private val model: DetailPlayModel
    ) : PlayUrlParser.OptionsCallback {
        /**
         * Null or empty options post nothing. For audio, or when there is no best URL, only the
         * first option's URL is posted, without options or free seconds. Otherwise options, free
         * seconds and the best URL are posted in that order.
         */
        override fun onResult(urlOptions: MutableList<UrlOption>?, bestUrl: String?, count: Int) {
            if (urlOptions != null && urlOptions.isNotEmpty()) {
                // Built from whichever parser the model currently holds.
                model.subTitleTrackGroup = SubTitleTrackGroup(model.playUrlTask?.subTitles)
                if (type == "audio" || bestUrl.isNullOrEmpty()) {
                    val url = urlOptions[0].url
                    if (url != null) {
                        model.playUrlLiveData.postValue(url)
                    }
                } else {
                    // Options with height -1 are only offered to VIP users
                    if (AccountManager.isVip() != true) {
                        // Removing through the iterator edits the list in place, and that same
                        // list is posted below.
                        val iterator = urlOptions.iterator()
                        while (iterator.hasNext()) {
                            if (iterator.next().height == -1) {
                                iterator.remove()
                            }
                        }
                    }
                    model.urlOptionsLiveData.postValue(urlOptions)
                    // The preview length stored in freeSeconds is published as free seconds.
                    model.freeSecondsLiveData.postValue(model.freeSeconds)
                    model.playUrlLiveData.postValue(bestUrl)
                }
            }
        }
    }

    companion object
}
