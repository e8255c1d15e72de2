/*
 * Casts one episode chosen from a DVR list. The setters and buildMediaInfo seed the selection, and
 * the step methods move the isCurrent mark through dvrList. loadPlayUrl then fetches the chosen
 * episode's manifest and hands a MediaInfo to HXCast. Each successful buildMediaInfo call stores
 * the root, category, series name and live, and loadPlayUrl passes those fields back in, so an
 * earlier external call decides what later episodes carry. registerCastListener and
 * setupPlaybackControls install HXCast callbacks that publish progress and connection state and,
 * while casting, turn next and previous requests into list steps; the URL request carries the tag
 * that onCleanup cancels.
 */
package com.drabevel.module_live.model

import app.api.LiveContentApi as PlayApi
import com.google.android.gms.cast.framework.CastSession
import app.network.call.CallTracker
import app.state.ObservableValue
import app.statistics.PlayCountManager
import app.util2.LogUtils
import android.net.Uri
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaMetadata
import com.drabevel.common.base.BaseModel
import com.drabevel.common.bean.PlayUrlBean
import com.drabevel.common.network.ErrorResponse
import com.drabevel.common.network.HXDataCallback
import com.drabevel.lib_cast.HXCast
import com.drabevel.module_live.bean.DVRListBean
import com.drabevel.module_live.bean.Live
import com.drabevel.module_live.bean.LiveChannelBean
import com.google.android.gms.common.images.WebImage
import listener.CastListener
import listener.PlaybackListener
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class CastModel : BaseModel() {

    private var currentLive: Live? = null
    /**
     * When true, the custom data carries the full episode list and the playback controls route
     * next and previous into the DVR list instead of returning true.
     */
    var casting = false
    private var categoryId: String? = null
    var seriesId: String? = null
        private set
    private var seriesName: String? = null
    var episodeId: String? = null
        private set
    private var episodeName: String? = null
    var channelBean: LiveChannelBean? = null
    private var rootId: String? = null
    var dvrList: DVRListBean? = null
    /**
     * Receives each non-empty episodeId that loadPlayUrl is about to request, before the URL
     * arrives.
     */
    var episodeIdLiveData = ObservableValue<String>()
        private set

    /**
     * Filled from receiver progress callbacks; the last position is also reported to
     * PlayCountManager when the user skips while casting.
     */
    val positionLiveData = ObservableValue<Int>()
    val durationLiveData = ObservableValue<Int>()
    val connectedLiveData = ObservableValue<Boolean>()
    val disconnectedLiveData = ObservableValue<Boolean>()

    fun setDvrListBean(dvrList: DVRListBean?) {
        this.dvrList = dvrList
    }

    fun setCastingState(casting: Boolean) {
        this.casting = casting
    }

    fun setLiveChannelBean(channelBean: LiveChannelBean?) {
        this.channelBean = channelBean
    }

    /**
     * Moves the current mark one index toward the list start, clearing the old mark first.
     * Example: with the mark on index 2 of [a,b,c,d], b becomes current. At index 0, scrollPlayDvr
     * picks the item instead, and it may pick the one just cleared.
     */
    private fun playPrevious(){
        dvrList?.let { dvrList ->
            val episodes = dvrList.dvrs ?: return
            for (i in episodes.indices) {
                val item = episodes[i]
                if (item != null && item.isCurrent) {
                    // 1. 清掉当前 episode 的高亮
                    episodes[i]?.isUpdate = true
                    episodes[i]?.isCurrent = false

                    // 2. 计算新 index
                    if (i>0) {
                        var newIndex = i - 1
                        LogUtils.logDebug(
                            "HXLiveView",
                            "autoPlayNext ep. index = $newIndex"
                        )
                        episodes[newIndex]?.isUpdate = true
                        episodes[newIndex]?.isCurrent = true
                        // The id feeds loadPlayUrl; a null id becomes empty, which makes
                        // loadPlayUrl do nothing.
                        episodeId = episodes[newIndex]?.id?:""
                        episodeName = episodes[newIndex]?.name?:""
                    } else {
                        scrollPlayDvr()
                    }

                    loadPlayUrl()
                    return
                }
            }
        }
    }

    /**
     * Moves the mark one index up. In this method and in playPrevious, only the first isCurrent
     * item found is moved, and later marked items stay marked. With no dvrList, no dvrs or no
     * marked item, nothing is loaded.
     */
    private fun playNext(){
        dvrList?.let { dvrList ->
            val episodes = dvrList.dvrs ?: return
            for (i in episodes.indices) {
                val item = episodes[i]
                if (item != null && item.isCurrent) {
                    episodes[i]?.isUpdate = true
                    episodes[i]?.isCurrent = false
                    // At the last index the same item is marked current again, and loadPlayUrl
                    // reloads the unchanged episodeId.
                    if (i + 1 < episodes.size) {
                        val newIndex = i + 1
                        LogUtils.logDebug(
                            "HXLiveView",
                            "autoPlayNext ep. index = $newIndex"
                        )
                        episodes[newIndex]?.isUpdate = true
                        episodes[newIndex]?.isCurrent = true
                        episodeId = episodes[newIndex]?.id?:""
                        episodeName = episodes[newIndex]?.name?:""
                    } else {
                        episodes[i]?.isCurrent = true
                    }
                    loadPlayUrl()
                    return
                }
            }
        }
    }

    /**
     * 选中第一个后一项为空或 tab 位置不为 0 的节目，否则选中最后一个节目
     */
    fun scrollPlayDvr() {
        // Only sets the mark and the episode fields; it clears no other isCurrent flag and starts
        // no request itself.
        dvrList?.let { dvrList ->
            val adapter = dvrList.dvrs
            adapter.let {
                if (it != null && it.isNotEmpty()) {
                    LogUtils.logDebug("HXLiveView", "scrollPlayDVR.")
                    // Example: with curTabPosition values 0,0,3, index 0 is skipped because its
                    // successor has 0, and index 1 is marked because its successor has 3. With
                    // 0,0,0 the loop finds nothing and the last item is taken.
                    for (i in it.indices) {
                        if ((i + 1) < it.size) {
                            val next = it[i + 1]
                            if (next == null || next.curTabPosition != 0) {
                                val item = it[i]
                                item?.isUpdate = true
                                item?.isCurrent = true
                                episodeId = item?.id?:""
                                episodeName = item?.name?:""
                                return
                            }
                        }
                    }
                    // Also reached for a one-item list, since the loop needs a successor to match.
                    val last = it[it.size - 1]
                    last?.isUpdate = true
                    last?.isCurrent = true
                    episodeId = last?.id?:""
                    episodeName = last?.name?:""
                }
            }
        }

    }

    fun loadPlayUrl(){
        LogUtils.logDebug("CastModel", "getPlayUrl episodeId : $episodeId")
        // A null or empty episodeId skips both the publish and the request.
        episodeId?.takeIf { it.isNotEmpty() }?.let {
            episodeIdLiveData.postValue(it)
            // The tag lets onCleanup cancel this request if the model is cleared before it
            // answers.
            PlayApi.getVodPlayUrl(it, callback = object : HXDataCallback<PlayUrlBean> {
                override fun onSuccess(data: PlayUrlBean?) {
                    data?.let { bean ->
                        val mediaInfo = buildMediaInfo(rootId,categoryId,seriesId,seriesName,episodeId,episodeName,
                            currentLive, bean.mManifest)
                        mediaInfo?.let {
                            HXCast.getInstance().loadMedia(it, true, 0L, true)
                        }
                        // Counted whenever data is non-null, even when nothing was loaded because
                        // the manifest was empty.
                        PlayCountManager.onVideoStart()
                    } ?: LogUtils.logDebug("CastModel", "getPlayUrl onFailed : empty data")
                }

                override fun onFailed(error: ErrorResponse) {
                    LogUtils.logDebug("CastModel", "getPlayUrl onFailed : ${error.message}")
                }
            }, tag = "CastModel")
        }
    }

    override fun onCleanup() {
        CallTracker.cancelByTag("CastModel")
    }

    /**
     * Returns null without touching any field when url is null or empty. Otherwise it stores
     * rootId, categoryId, seriesName and currentLive for later loadPlayUrl calls; seriesId,
     * episodeId and episodeName are only read here. It then builds a movie item whose custom JSON
     * holds the ids, names, the selected live index and, while casting, the episode list.
     */
    fun buildMediaInfo(rootId: String?, categoryId: String?, seriesId: String?, seriesName: String?, episodeId: String?, episodeName: String?,
                       currentLive: Live?, url: String?): MediaInfo? {
        if (url.isNullOrEmpty())
            return null
        this.rootId = rootId
        this.categoryId = categoryId
        this.seriesName = seriesName
        this.currentLive = currentLive
        val movieMetadata = MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE).apply {
            putString(MediaMetadata.KEY_TITLE, seriesName.orEmpty())
            putString(MediaMetadata.KEY_SUBTITLE, episodeName.orEmpty())
            // Both images take the first landscape URL, and a null or empty list gives an empty
            // string.
            val imageUrl = currentLive?.images?.mLandscape.takeIf { !it.isNullOrEmpty() }?.get(0) ?: ""
            val imagePoster = currentLive?.images?.mLandscape.takeIf { !it.isNullOrEmpty() }?.get(0) ?: ""
            addImage(WebImage(Uri.parse(imageUrl)))
            addImage(WebImage(Uri.parse(imagePoster)))
        }
        val mediaInfo = JSONObject()
        try {
            // org.json drops a key whose value is null, so absent ids and names are left out
            // rather than sent as null.
            mediaInfo.put("rootId", rootId)
            mediaInfo.put("categoryId", categoryId)
            mediaInfo.put("seriesId", seriesId)
            mediaInfo.put("episodeId", episodeId)
            mediaInfo.put("seriesName", seriesName)
            mediaInfo.put("episodeName", episodeName)
            var index = 0
            // The last live with isCurrent wins. Example: flags false,true,true give subIndex 2,
            // and with none set the value stays 0.
            this.channelBean?.lives?.let { lives->
                for (i in lives.indices) {
                    if (lives[i]?.isCurrent == true)
                    {
                        index = i
                    }
                }
            }
            mediaInfo.put("subIndex", index)
            // Entries keep list order, and a null episode still adds an object, one without those
            // keys.
            if (this.casting) {
                val dataArray = JSONArray()
                dvrList?.dvrs?.let {
                    for (i in it.indices) {
                        val itemJSON = JSONObject()
                        itemJSON.put("episodeId", it[i]?.id)
                        itemJSON.put("episodeName", it[i]?.name)
                        dataArray.put(i, itemJSON)
                    }
                }
                mediaInfo.put("subDataList", dataArray)
            }

            currentLive?.images?.let { images ->
                images.mPoster?.let { posters ->
                    if (posters.isNotEmpty()) {
                        mediaInfo.put("posterPortrait", posters[0])
                    }
                }
                images.mLandscape?.let { posters ->
                    if (posters.isNotEmpty()) {
                        mediaInfo.put("posterLandscape", posters[0])
                    }
                }
            }
        } catch (e: JSONException) {
            // Keys put before a JSONException are kept, and the MediaInfo is still built.
            e.printStackTrace()
        }


        // application/x-mpegurl marks the URL as an HLS playlist.
        val mediaInfoBuilder = MediaInfo.Builder(url)
            .setContentType("application/x-mpegurl")
            .setStreamType(MediaInfo.STREAM_TYPE_NONE)
            .setMetadata(movieMetadata)
            .setCustomData(mediaInfo)

        return mediaInfoBuilder.build()
    }

    /**
     * Replaces HXCast's cast listener with one bound to this model. Progress and duration are
     * narrowed with toInt, so values beyond Int range wrap.
     */
    fun registerCastListener() {
        HXCast.getInstance().setCastListener(object : CastListener {
            override fun onProgressUpdated(progress: Long, duration: Long) {
                positionLiveData.postValue(progress.toInt())
                durationLiveData.postValue(duration.toInt())
                PlayCountManager.setDuration(duration.toInt())
            }

            override fun onMessageReceived(message: String) {}

            override fun onApplicationConnected(castSession: CastSession) {
                LogUtils.logDebug("CastModel", "setupCastListener. HxCast onApplicationConnected")
                connectedLiveData.postValue(true)
                // A connection counts as a video start, in addition to the one after each
                // successful URL load.
                PlayCountManager.onVideoStart()
            }

            override fun onApplicationDisconnected() {
                LogUtils.logDebug("CastModel", "setupCastListener. HxCast onApplicationDisconnected")
                disconnectedLiveData.postValue(true)
            }

            override fun onPlayPreviousFromReceiver() {
                // As the phone's own previous: the older recording, the next in the list.
                playNext()
            }
        })
    }

    /**
     * Both callbacks return false after handling the step themselves while casting, and true
     * without changing anything otherwise. Before stepping, each reports a pause at the last known
     * position (0 before any progress) and a user skip.
     */
    fun setupPlaybackControls() {
        HXCast.getInstance().setHxCastListener(object : PlaybackListener {
            override fun isNotCasting(): Boolean {
                return !casting
            }

            override fun onPlayNextVideo(): Boolean {
                LogUtils.logDebug("CastModel", "playNextVideo")
                if (casting) {
                    PlayCountManager.onVideoPause(positionLiveData.value ?: 0)
                    PlayCountManager.onUserNext()
                    // 下一个视频取列表中的前一项
                    playPrevious()
                    return false
                }
                return true
            }

            override fun onPlayPreviousVideo(): Boolean {
                LogUtils.logDebug("CastModel", "playPreviousVideo")
                if (casting) {
                    PlayCountManager.onVideoPause(positionLiveData.value ?: 0)
                    PlayCountManager.onUserNext()
                    // 上一个视频取列表中的后一项
                    playNext()
                    return false
                }
                return true
            }
        })
    }

    companion object
}
