/*
 * Casts a series' episodes to a Cast receiver. requestPlayUrl fetches an episode's manifest
 * through ApiClient, fetchPlayOptions resolves it with PlayUrlParser into stream options, and
 * buildMediaInfo wraps the chosen URL with metadata and custom data before HXCast loads it. The
 * selection lives in the isCurrent flags of episodeList. selectNextEpisode and
 * selectPreviousEpisode move it, copy the new episode's id and names into this model's fields,
 * report statistics and request the new URL. The listeners registered by setupCastListener and
 * setupPlaybackControls turn receiver progress into observable values and route skip or completion
 * events back into episode selection. seriesDetail must be non-null for anything to load, because
 * buildMediaInfo returns null without it.
 */
package com.drabevel.module_detail.model

import com.drabevel.phone.R.string as R_string
import app.detail.api.ApiClient
import app.account.AccountManager
import com.google.android.gms.cast.framework.CastSession
import app.intent.RootTemplateMapper
import app.network.call.CallTracker
import app.pip.PlayUrlParser
import app.pip.ResolutionUtils
import app.state.ObservableValue
import app.statistics.PlayCountManager
import app.util2.LogUtils
import app.util2.ToastHelper
import app.util2.orEmpty
import android.net.Uri
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.common.images.WebImage
import com.drabevel.common.base.AppContextHolder
import com.drabevel.common.base.BaseModel
import com.drabevel.common.bean.PlayUrlBean
import com.drabevel.common.bean.SeriesDetailBean
import com.drabevel.common.bean.UrlOption
import com.drabevel.common.network.ErrorResponse
import com.drabevel.common.network.HXDataCallback
import com.drabevel.lib_cast.HXCast
import com.drabevel.module_detail.bean.EpisodeListBean
import listener.CastListener
import listener.PlaybackListener
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Holds the current cast selection as mutable fields. Play-time code reads these fields rather
 * than taking parameters, so they must be updated before updateCastInfo or fetchPlayOptions runs.
 */
class CastModel : BaseModel() {
    /**
     * Compared with "audio" to pick the content type and the parser rate, and with "live" in
     * isNotCasting; any other value is handled as video.
     */
    var mediaType: String? = null
    var seriesId: String? = null
    var episodeId: String? = null
    var rootId: String? = null
    var categoryId: String? = null
    var shortName: String? = null
    /**
     * Private, and written only by buildMediaInfo and the episode selectors; updateCastInfo reads
     * it for statistics.
     */
    private var categoryName: String? = null
    private var episodeName: String? = null
    var seriesDetail: SeriesDetailBean? = null
    /**
     * fetchPlayOptions calls setCallback(null) on the previous parser before replacing it, so a
     * result from an older request has no callback left to load media through.
     */
    private var urlFetcher: PlayUrlParser? = null
    var episodeList: EpisodeListBean? = null

    /**
     * Posted from onProgressUpdated; the skip handlers also read its current value as the
     * play-count argument, using 0 before any progress arrives.
     */
    val duration = ObservableValue<Int>()
    val position = ObservableValue<Int>()
    /**
     * connected and disconnected are separate flags, each only ever posted true in this class.
     */
    val connected = ObservableValue<Boolean>()
    val disconnected = ObservableValue<Boolean>()

    /**
     * For error codes 101402..101404 whose retry-after is at least 60 and
     * below [selectTab], ends the current cast session and shows a tip.
     */
    private fun handleCastError(
        selectTab: Int,
        errorResponse: ErrorResponse
    ) {
        val statusCode = errorResponse.code
        val retryAfterSeconds = errorResponse.free_seconds

        val busy = (
                statusCode == 101402 ||
                        statusCode == 101403 ||
                        statusCode == 101404
                )
        if (!busy || retryAfterSeconds == null) {
            return
        }

        if (retryAfterSeconds < 60) {
            return
        }

        // Example: code 101403 with free_seconds 90 and selectTab 120 passes every check and ends
        // the session; with selectTab 90, or with free_seconds 45, the method returns early.
        if (retryAfterSeconds >= selectTab) {
            return
        }

        // stop casting and show a tip
        HXCast.cast.endSession()
        ToastHelper.showShortToast(
            AppContextHolder.sInstance.getString(R_string.cast_stopped_tip)
        )
    }

    /**
     * Cancels requests registered under TAG, which is the tag requestPlayUrl passes to
     * getVodPlayUrl.
     */
    override fun onCleanup() {
        CallTracker.cancelByTag(Companion.TAG)
    }

    /**
     * Leaves the episode ids and names untouched; those come from buildMediaInfo or episode
     * selection.
     */
    fun setPlayInfo(type: String?, series: SeriesDetailBean?) {
        this.mediaType = type
        this.seriesDetail = series

    }

    /**
     * Scans for the first episode with isCurrent set and moves the selection to the one after it,
     * wrapping from the last to the first. With three episodes and index 2 current, index 0
     * becomes current. If the list is null or no entry is current, nothing happens. Both the old
     * and the new entry are marked isUpdate.
     */
    fun selectNextEpisode() {
        episodeList?.episodes?.let { episodes ->
            for (i in episodes.indices) {
                if (episodes[i]?.isCurrent == true) {
                    episodes[i]?.isUpdate = true
                    episodes[i]?.isCurrent = false
                    // Filled from the chosen episode's duration field. It is used only by
                    // requestPlayUrl, as the bound handed to handleCastError on failure.
                    var startPosition: Int? = 0
                    if (i + 1 < episodes.size) {
                        episodes[i + 1]?.isUpdate = true
                        episodes[i + 1]?.isCurrent = true
                        episodeId = episodes[i + 1]?.id
                        episodeName = episodes[i + 1]?.name
                        shortName = episodes[i + 1]?.shortName
                        startPosition = episodes[i + 1]?.duration
                    } else {
                        episodes[0]?.isUpdate = true
                        episodes[0]?.isCurrent = true
                        episodeId = episodes[0]?.id
                        episodeName = episodes[0]?.name
                        shortName = episodes[0]?.shortName
                        startPosition = episodes[0]?.duration
                    }
                    // Statistics are reported for the new episode before its URL is requested, so
                    // they are counted even if the request fails.
                    updateCastInfo()
                    requestPlayUrl(startPosition, episodeId)
                    return
                }
            }
        }
    }

    /**
     * Mirrors selectNextEpisode but does not wrap. When index 0 is current, its flag is cleared
     * and then set again, and the first episode is requested once more.
     */
    fun selectPreviousEpisode() {
        episodeList?.episodes?.let { episodes ->
            for (i in episodes.indices) {
                if (episodes[i]?.isCurrent == true) {
                    episodes[i]?.isUpdate = true
                    episodes[i]?.isCurrent = false
                    var startPosition: Int? = 0
                    if (i > 0) {
                        episodes[i - 1]?.isUpdate = true
                        episodes[i - 1]?.isCurrent = true
                        episodeId = episodes[i - 1]?.id
                        episodeName = episodes[i - 1]?.name
                        shortName = episodes[i - 1]?.shortName
                        startPosition = episodes[i - 1]?.duration
                    } else {
                        episodes[0]?.isUpdate = true
                        episodes[0]?.isCurrent = true
                        episodeId = episodes[0]?.id
                        episodeName = episodes[0]?.name
                        shortName = episodes[0]?.shortName
                        startPosition = episodes[0]?.duration
                    }
                    updateCastInfo()
                    requestPlayUrl(startPosition, episodeId)
                    return
                }
            }
        }
    }

    /**
     * Each skip handler reports a pause with the last known duration, then a user skip, and only
     * then changes the episode, so the counts refer to the episode being left.
     */
    fun setupPlaybackControls() {
        HXCast.cast.setHxCastListener(object : PlaybackListener {
            override fun onPlayPreviousVideo(): Boolean {
                LogUtils.logError(TAG, "playPreviousVideo")
                val mgr = PlayCountManager
                mgr.onVideoPause(
                    duration.value ?: 0
                )
                mgr.onUserNext()
                selectPreviousEpisode()
                return false
            }

            override fun onPlayNextVideo(): Boolean {
                LogUtils.logError(TAG, "playNextVideo")
                val mgr = PlayCountManager
                mgr.onVideoPause(
                    duration.value ?: 0
                )
                mgr.onUserNext()
                selectNextEpisode()
                return false
            }

            // Returns true only for the "live" media type.
            override fun isNotCasting(): Boolean {
                return mediaType == "live"
            }

        })
    }

    /**
     * A null or empty episodeId makes no request. A null success payload is only logged, and on
     * failure handleCastError runs only when startPosition is non-null.
     */
    fun requestPlayUrl(startPosition: Int?, episodeId: String?) {
        if (!episodeId.isNullOrEmpty()) {
            ApiClient.getVodPlayUrl(
                episodeId,
                callback = object : HXDataCallback<PlayUrlBean> {
                    override fun onSuccess(data: PlayUrlBean?) {
                        if (data != null) {
                            fetchPlayOptions(data.mManifest)
                        } else {
                            LogUtils.logDebug(TAG, "getPlayUrl onFailed : empty data")
                        }
                    }

                    override fun onFailed(errorResponse: ErrorResponse) {
                        LogUtils.logDebug(
                            TAG,
                            "getPlayUrl onFailed : " + errorResponse.message
                        )
                        startPosition?.let { handleCastError(it, errorResponse) }
                    }
                },
                tag = TAG
            )
        }
    }

    /**
     * Reads the model's current fields, so callers set episodeId and the names first. Ids are
     * reported first, then names with the root type mapped from rootId, then an impression.
     */
    fun updateCastInfo() {
        // 根据当前选集更新统计信息
        val mgr = PlayCountManager
        mgr.countVideoIds(rootId, categoryId, seriesId, episodeId)
        val rootType = RootTemplateMapper.getType(rootId)
        mgr.countVideoNames(
            rootType,
            categoryName,
            seriesDetail?.mSeries?.mName,
            episodeName
        )
        mgr.reportImpression()
    }


    /**
     * On connect the statistics are refreshed and a play start is counted. Completion advances
     * through selectNextEpisode, so playback wraps to the first episode after the last. Progress
     * values are narrowed with toInt().
     */
    fun setupCastListener() {
        HXCast.cast.setCastListener(object : CastListener {
            override fun onApplicationConnected(castSession: CastSession) {
                LogUtils.logDebug(TAG, "setupCastListener. HxCast onApplicationConnected")
                connected.postValue(true)
                updateCastInfo()
                PlayCountManager.onVideoStart()
            }

            override fun onApplicationDisconnected() {
                LogUtils.logDebug(TAG, "setupCastListener. HxCast onApplicationDisconnected")
                disconnected.postValue(true)
            }

            override fun onPlayComplete() {
                selectNextEpisode()
            }

            override fun onProgressUpdated(position: Long, duration: Long) {
                this@CastModel.duration.postValue(duration.toInt())
                this@CastModel.position.postValue(position.toInt())
                // setDuration is given the playback position, not the duration.
                PlayCountManager.setDuration(position.toInt())
            }

            override fun onDeviceName(deviceName: String?) {

            }

            override fun onMessageReceived(message: String) {}

            override fun onPlayPreviousFromReceiver() {
                selectPreviousEpisode()
            }
        })
    }

    /**
     * Returns null when url is null or empty, and then sets none of the fields. A null
     * seriesDetail also yields null, but only after the ids and names have been stored. shortName
     * goes into the custom data and is not kept in a field.
     */
    fun buildMediaInfo(
        rootId: String?,
        categoryId: String?,
        seriesId: String?,
        episodeId: String?,
        categoryName: String?,
        episodeName: String?,
        shortName: String?,
        seriesDetail: SeriesDetailBean?,
        url: String?
    ): MediaInfo? {
        if (url.isNullOrEmpty()) {
            return null
        }
        this.rootId = rootId
        this.categoryId = categoryId
        this.categoryName = categoryName
        this.seriesId = seriesId
        this.episodeId = episodeId
        this.episodeName = episodeName
        val contentType: String?
        val metaType: Int
        // Audio gets the "audio/m3u8" content type with music-track metadata; every other media
        // type is sent as an HLS playlist with movie metadata.
        if (mediaType == "audio") {
            contentType = "audio/m3u8"
            metaType = MediaMetadata.MEDIA_TYPE_MUSIC_TRACK
        } else {
            contentType = "application/x-mpegurl"
            metaType = MediaMetadata.MEDIA_TYPE_MOVIE
        }

        val movieMetadata = MediaMetadata(metaType)
        if (seriesDetail == null) {
            return null

        }
        val series = seriesDetail.mSeries
        var performers = ""

        // Joins actor names with commas and skips null actors and empty names. For example, "A",
        // "" and "B" give "A,B".
        series?.mStars?.mActor?.forEach says@{
            if (it == null || it.mName == "") {
                return@says
            }
            if (performers == "") {
                performers = it.mName ?: ""

            } else {
                performers += ("," + it.mName)
            }
        }


        movieMetadata.putString(MediaMetadata.KEY_TITLE, episodeName.orEmpty())
        movieMetadata.putString(MediaMetadata.KEY_SUBTITLE, performers)
        // Only the first landscape image and the first poster are added, in that order.
        series?.mImages?.mLandscape?.firstOrNull()?.let { image ->
            movieMetadata.addImage(
                WebImage(
                    Uri.parse(image)
                )
            )
        }
        series?.mImages?.mPoster?.firstOrNull()?.let { image ->
            movieMetadata.addImage(
                WebImage(
                    Uri.parse(image)
                )
            )
        }

        val customData = JSONObject()
        try {
            customData.put("rootId", rootId)
            customData.put("categoryId", categoryId)
            customData.put("seriesId", seriesId)
            customData.put("episodeId", episodeId)
            customData.put("seriesName", series?.mName)
            customData.put("episodeName", episodeName)
            customData.put("shortName", shortName)
            // Ends as the index of the last entry marked isCurrent, or 0 when none is.
            var index = 0
            episodeList?.episodes?.forEachIndexed { pos, it ->
                if (it?.isCurrent == true) {
                    index = pos
                }
            }
            customData.put("subIndex", index)

            // Has one object per list entry, in list order. org.json drops keys whose value is
            // null, so a null entry becomes an empty object.
            var subData: JSONArray = JSONArray()
            episodeList?.episodes?.let { list ->
                for (i in list.indices) {
                    val subItem = JSONObject()
                    subItem.put("episodeId", list[i]?.id)
                    subItem.put("episodeName", list[i]?.name)
                    subData.put(i, subItem)
                }
            }
            customData.put("subDataList", subData)
            series?.mImages?.mPoster?.let { posters ->
                if (posters.isNotEmpty()) {
                    customData.put("posterPortrait", posters[0])
                }
            }
            series?.mImages?.mLandscape?.let { landscape ->
                if (landscape.isNotEmpty()) {
                    customData.put("posterLandscape", landscape[0])
                }
            }


        } catch (e: JSONException) {
            e.printStackTrace()
        }
        LogUtils.logDebug(TAG, "cast mediaInfo customData : $customData")
        val mediaInfo: MediaInfo =
            MediaInfo.Builder(url)
                .setContentType(contentType)
                .setStreamType(0)
                .setMetadata(movieMetadata)
                .setCustomData(customData)
                .build()
        return mediaInfo
    }

    fun fetchPlayOptions(manifestUrl: String?) {
        // Audio always uses rate -1; for video, a null userRate makes the method return without
        // starting a parser.
        val rate: Int? = if (mediaType == "audio") {
            -1
        } else {
            ResolutionUtils.userRate
        }
        rate ?: return
        urlFetcher?.setCallback(null)
        urlFetcher = PlayUrlParser(manifestUrl, rate)


        urlFetcher?.setCallback(object : PlayUrlParser.OptionsCallback {

            override fun onResult(
                options: MutableList<UrlOption>?,
                bestUrl: String?,
                bestHeight: Int
            ) {
                // An empty or null option list loads nothing and counts no start.
                if (options.isNullOrEmpty()) return

                var position: Long = 0

                // This branch covers video with a non-empty bestUrl and casts bestUrl; audio, or
                // an empty bestUrl, falls through to the first option below.
                if (mediaType != "audio" && !bestUrl.isNullOrEmpty()) {
                    // 删除 height == -1 的项
                    if (AccountManager.isVip() != true) {
                        val iterator = options.iterator()
                        while (iterator.hasNext()) {
                            val opt = iterator.next()
                            if (opt.height == -1) iterator.remove()
                        }
                    }

                    // The resume position comes from the position field of the entry whose id
                    // matches episodeId; if several match, the last one wins, and with no match
                    // playback starts at 0.
                    this@CastModel.episodeList?.episodes?.let { episodes ->
                        for (episode in episodes) {
                            if (episode?.id == episodeId) {
                                position = episode?.position?.toLong() ?: 0
                            }
                        }
                    }
                    val mediaInfo = buildMediaInfo(
                        rootId,
                        categoryId,
                        seriesId,
                        episodeId,
                        categoryName,
                        episodeName,
                        shortName,
                        seriesDetail,
                        bestUrl
                    )
                    mediaInfo?.let { item ->
                        HXCast.cast.loadMedia(item, true, position, true)
                    }
                    // Counted even when buildMediaInfo returned null and nothing was loaded.
                    PlayCountManager.onVideoStart()
                    return
                }

                // A null url on the first option returns before any load or start count.
                val streamUrl = options[0].url ?: return
                this@CastModel.episodeList?.episodes?.let { episodes ->
                    for (episode in episodes) {
                        if (episode?.id == episodeId) {
                            position = episode?.position?.toLong() ?: 0
                        }
                    }
                }
                val firstItem = buildMediaInfo(
                    rootId,
                    categoryId,
                    seriesId,
                    episodeId,
                    categoryName,
                    episodeName,
                    shortName,
                    seriesDetail,
                    streamUrl
                )
                firstItem?.let { item ->
                    HXCast.cast.loadMedia(
                        item,
                        true,
                        position,
                        true
                    )
                }
                PlayCountManager.onVideoStart()

            }

        })

        // Started only after the callback is attached, so results from this parser have a callback
        // to reach.
        urlFetcher?.start()
    }

    companion object {
        private const val TAG = "CastModel"
    }
}
