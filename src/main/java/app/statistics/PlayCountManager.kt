/*
 * Keeps one in-memory PlayInfoBean for the video on the play page, fills it from page lifecycle
 * and player callbacks, and hands it to AdEventSender when playback completes, errors, switches or
 * the user leaves. Watch time is added up in seconds between startWatch and recordWatchEnd through
 * the shared watchStartTime. On page pause the record is written to PrefStore as JSON together
 * with the app version code and the save time, and onPageResume reads it back. onPageCreate first
 * reports any record left in PrefStore, then creates the bean; until then every setter writes
 * through a null playInfo and does nothing.
 */
package app.statistics

import android.content.Context
import android.text.TextUtils
import app.intent.RootTemplateMapper
import app.util2.DeviceInfo
import app.util2.LogUtils
import app.util2.NetworkStatus
import app.util2.PrefStore
import com.google.gson.Gson
import com.drabevel.lib_statistic.bean.PlayBackImpressionEvent
import com.drabevel.lib_statistic.bean.PlayInfoBean
import com.drabevel.phone.statistics.bean.SeekBean
import com.drabevel.lib_statistic.bean.SpeedBean
import org.json.JSONObject

/**
 * Collects the playback statistics of the play page, caches them in SP and reports them to the counter.
 * Records whose watch time is shorter than one second are not reported.
 **/

object PlayCountManager : PlayEventListener {
    /**
     * PrefStore keys for the saved record's JSON, the version code it was saved under and its save
     * time in milliseconds; reportPlayInfo compares the last two before sending.
     */
    private val countKey = "count"
    private val versionKey = "version"
    private val timeKey = "time"

    /**
     * Null until onPageCreate, and replaced by an empty bean after each flushAndReset, so the data
     * for one video never carries over to the next.
     */
    private var playInfo: PlayInfoBean? = null


    /**
     * Clears the saved copy after sending, so onPageCreate does not report the same record from
     * PrefStore again.
     */
    private fun postJson(json: JSONObject) {
        AdEventSender.addPlayInfo(json)
        deleteFromSp()
        LogUtils.logDebug("PlayCountManager", "postPlayData2Counter data = $json")
    }


    fun onUserExit() {
        // The finish reason has to be set before flushAndReset, which serializes the record and
        // then replaces it.
        playInfo?.finish = "exit"
        flushAndReset()
        LogUtils.logDebug("PlayCountManager", "onUserExit finish = ${playInfo?.finish}")
    }

    fun onUserNext() {
        playInfo?.finish = "switch"
        flushAndReset()
        LogUtils.logDebug("PlayCountManager", "onUserNext finish = ${playInfo?.finish}")
    }

    override fun onVideoComplete(position: Int?) {
        LogUtils.logDebug("PlayCountManager", "onVideoComplete")
        // The position arrives in milliseconds and becomes seconds; with no position, the stop
        // position falls back to the duration, which setDuration already stores in seconds.
        playInfo?.apply {
            if (position != null) {
                updateProgress(position / 1000)
            } else {
                updateProgress(duration)
            }

        }
        // Watch time and stop time are closed before the finish reason is set and the record is
        // flushed, so the sent record includes the last interval.
        recordWatchEnd()
        recordStopTime()
        playInfo?.finish = "complete"

        flushAndReset()
    }

    fun onVideoError() {
        playInfo?.finish = "error"
        flushAndReset()
        LogUtils.logDebug("PlayCountManager", "onVideoError finish = ${playInfo?.finish}")
    }

    fun onVideoStart() {
        LogUtils.logDebug("PlayCountManager", "onVideoStart")
        recordStartTime()
        startWatch()
    }

    /**
     * 更新观看时间=系统时间 - 上次记录的时间
     */
    fun recordWatchEnd() {
        // Returns early when no watch interval is open or the record has no start time. For
        // example, a start at 10 000 ms and an end at 12 900 ms adds 2 seconds, because integer
        // division drops the remainder. Resetting watchStartTime to 0 means a second call without
        // startWatch adds nothing.
        if (watchStartTime == 0L || playInfo != null && playInfo?.videoStartTime == 0L) return
        LogUtils.logDebug("PlayCountManager", "videoWatchStart startPlaytime = $watchStartTime")
        addWatchTime(((System.currentTimeMillis() - watchStartTime) / 1000).toInt())
        watchStartTime = 0
        LogUtils.logDebug(
            "PlayCountManager", "videoWatchEnd endPlaytime = ${
                ((System.currentTimeMillis()
                        - watchStartTime) / 1000).toInt()
            }"
        )
    }

    /**
     * Wall-clock time in milliseconds at which the current watch interval began; 0 means no
     * interval is open.
     */
    private var watchStartTime: Long = 0

    /**
     * 观看时间设初始值
     */
    private fun startWatch() {
        watchStartTime = System.currentTimeMillis()
        LogUtils.logDebug("PlayCountManager", "videoWatchStart startPlaytime = $watchStartTime")

    }

    fun updateProgress(position: Int) {
        playInfo?.videoStopPosition = position
    }

    private fun recordStartTime() {
        playInfo?.videoStartTime = System.currentTimeMillis()
        LogUtils.logDebug("PlayCountManager", "videoStartTime startTime = ${playInfo?.videoStartTime}")

    }

    private fun recordStopTime() {
        // The stop time is written only after recordStartTime has set a start time.
        if (playInfo == null || playInfo?.videoStartTime != 0L) {
            playInfo?.videoStopTime = System.currentTimeMillis()
        }
        LogUtils.logDebug("PlayCountManager", "videoStopTime stopTime = ${playInfo?.videoStopTime}")

    }

    fun setNetworkType(type: String) {
        // An empty type makes the method detect the network itself and prefer cellular over Wi-Fi;
        // when neither is available, networkType keeps its earlier value.
        if (TextUtils.isEmpty(type)) {
            if (NetworkStatus.isMobileAvailable()) {
                playInfo?.networkType = "cellular"
            } else if (NetworkStatus.isWifiConnected()) {
                playInfo?.networkType = "wifi"
            }
        } else {
            playInfo?.networkType = type
        }

    }

    fun reportImpression() {
        // Each impression also counts one watch toward the rating counter before the event is
        // built from the current ids and names.
        countWatchTime()
        val content = PlayBackImpressionEvent.Content()
        content.setSource(source)
        content.setRootId(playInfo?.rootId)
        content.setCategoryId(playInfo?.categoryId)
        content.setSeriesId(playInfo?.seriesId)
        content.setEpisodeId(playInfo?.episodeId)
        content.setRootName(playInfo?.rootName)
        content.setCategoryName(playInfo?.categoryName)
        content.setSeriesName(playInfo?.seriesName)
        content.setEpisodeName(playInfo?.episodeName)

        val event = PlayBackImpressionEvent()
        event.setEventName("playbackImpressionEvent")
        event.setPageName(playName)
        event.setContent(content)

        val json = event.toJson()
        AdEventSender.sendEvent(json)
    }

    private fun countWatchTime() {
        // Adds one to "sp_watch_count" per impression, starting from 0 when unset, and stops
        // counting once "sp_has_rated" is true.
        val hasRated = PrefStore.getBoolean("sp_has_rated") == true
        LogUtils.logDebug("PlayCountManager", "countWatchTime. hasRated = $hasRated")
        if (hasRated) return
        var currentWatchTime = PrefStore.getInt("sp_watch_count") ?: 0
        LogUtils.logDebug("PlayCountManager", "countWatchTime. currentWatchTime = $currentWatchTime")

        PrefStore.putInt("sp_watch_count", ++currentWatchTime)
    }

    fun countSpeed(position: Int, speedEn: Float) {
        // The position is stored as given, unlike countSeek, which converts its positions to
        // seconds.
        val bean = SpeedBean(
            System.currentTimeMillis(), position, speedEn
        )
        playInfo?.speed?.add(bean)
        LogUtils.logDebug("PlayCountManager", "speedCount speed = ${playInfo?.speed}")

    }


    fun countSeek(oldPosition: Int, newPosition: Int, mode: String) {
        // Positions arrive in milliseconds and are truncated to seconds, so 65 400 becomes 65.
        val bean = SeekBean(oldPosition / 1000, newPosition / 1000, mode)
        playInfo?.seek?.add(bean)
        LogUtils.logDebug("PlayCountManager", "seekCount seek = ${playInfo?.seek}")

    }

    private fun addWatchTime(timeSecond: Int) {
        playInfo?.apply {
            videoWatchTime += timeSecond
            LogUtils.logDebug("PlayCountManager", "videoWatchTime watchTime = $videoWatchTime")

        }
    }

    fun countVideoIds(rootId: String?, categoryId: String?, seriesId: String?, episodeId: String?) {
        playInfo?.source = source
        playInfo?.rootId = rootId
        playInfo?.categoryId = categoryId
        playInfo?.seriesId = seriesId
        playInfo?.episodeId = episodeId
        // Marking the record as edited is what lets flushAndReset, onSwitchVideo and saveToSp send
        // or store it at all.
        playInfo?.isEdit = true
        setNetworkType("")
        LogUtils.logDebug(
            "PlayCountManager", "videoIdCount rootId = $rootId categoryId = " +
                    "$categoryId seriesId = $seriesId episodeId = $episodeId"
        )
    }

    fun countVideoNames(
        rootName: String?,
        categoryName: String?,
        seriesName: String?,
        episodeName: String?
    ) {
        playInfo?.pageName = playName
        playInfo?.rootName = rootName
        playInfo?.categoryName = categoryName
        playInfo?.seriesName = seriesName
        playInfo?.episodeName = episodeName

        LogUtils.logDebug(
            "PlayCountManager", "videoNameCount rootName = $rootName categoryName = $categoryName" +
                    "seriesName = $seriesName episodeName = $episodeName"
        )
    }


    /**
     * 重置数据并上传旧数据
     */
    private fun flushAndReset() {
        // A record is sent only if it is edited and has a non-empty rootId. In addition, its root
        // must map to "live" or its watch time must lie between 1 and twice the duration. With a
        // duration of 120 s the allowed range is 1..240, so 0 or 300 is dropped; live roots skip
        // this check. The bean is replaced whether or not it was sent.
        playInfo?.apply {
            if (isEdit) {
                if (!rootId.isNullOrEmpty()) {
                    if (RootTemplateMapper.getValue(rootId) == "live") {
                        postJson(this.toJson())
                        LogUtils.logDebug(
                            "PlayCountManager",
                            "postPlayInfoBean2Counter data = $this"
                        )

                    } else if (videoWatchTime in 1..duration * 2) {
                        postJson(this.toJson())
                        LogUtils.logDebug(
                            "PlayCountManager",
                            "postPlayInfoBean2Counter data = $this"
                        )

                    }
                }
            }
        }
        playInfo = PlayInfoBean()
    }

    private fun deleteFromSp() {
        // Writing null under countKey clears the saved record; the version and time keys are left
        // as they are.
        PrefStore.putString(countKey, null)
        LogUtils.logDebug("PlayCountManager", "deleteFromSp")
    }


    var source: String = "default"
        set(value) {
            // Also copied into the current record; countVideoIds copies it again, so a bean
            // created later still gets the value.
            field = value
            playInfo?.source = value
        }

    /**
     * Renames the generated Java setter, which would otherwise have the same JVM signature as the
     * setPlayName(String) function below.
     */
    @set:JvmName("assignPlayName")
    var playName: String = "play"

    fun setAutoPlay(skip: Boolean) {
        playInfo?.freeWatch = skip
    }


    fun setLive(isLive: Boolean) {
        playInfo?.skipEnding = isLive
    }

    fun setPosition(position: Int){
        playInfo?.videoPosition = position
    }

    fun setRootName(rootName: String?){
        playInfo?.screen = rootName
    }

    fun postCachedData(context: Context) {
        val json = readJsonFromSp(context)
        // Nothing is saved, so nothing is reported.
        if (TextUtils.isEmpty(json)) return
        reportPlayInfo(json)
        LogUtils.logDebug("PlayCountManager", "postCacheData2Counter data = $json")

    }

    /**
     * A saved record is returned marked as edited, and a parse failure gives an empty bean. The
     * saved copy stays in PrefStore, so if the page never flushes, the next onPageCreate reports
     * it. With nothing saved, an edited in-memory record is kept rather than replaced.
     */
    fun loadPlayInfoFromSp(context: Context): PlayInfoBean {
        val json = readJsonFromSp(context)
        LogUtils.logDebug("PlayCountManager", "getPlayInfoBeanFromSp sp = $json")

        return if (TextUtils.isEmpty(json)) {
            val old = playInfo
            if (old != null && old.isEdit) {
                old
            } else {
                PlayInfoBean()
            }
        } else {
            val result = try {
                val bean: PlayInfoBean
                bean = Gson().fromJson(json, PlayInfoBean::class.java)
                bean.isEdit = true
                bean
            } catch (e: Exception) {
                PlayInfoBean()
            }
            LogUtils.logDebug("PlayCountManager", "getPlayInfoBeanFromSp data = $result")
            result
        }
    }
    fun reportPlayInfo(json: String?) {
        // 读取 SharedPreferences 中记录的时间戳和版本号
        val savedTime = getSavedTime() ?: 0L
        val savedVersionCode = getSavedVersion()

        // 检查是否在一周内且版本号匹配，否则删除过期数据并记录日志
        val isExpired = System.currentTimeMillis() - savedTime >= 7 * 24 * 60 * 60 * 1000
        val currentVersionCode = DeviceInfo.getVersionCode()
        if (isExpired || savedVersionCode == null || currentVersionCode != savedVersionCode) {
            LogUtils.logDebug("PlayCountManager", "postPlayData2Counter delete expire data = $json")
            deleteFromSp()
            LogUtils.logDebug("PlayCountManager", "postPlayData2Counter data = $json")
            return
        }

        // 解析 JSON 并检查观看时间
        try {
            val playInfoBean = Gson().fromJson(json, PlayInfoBean::class.java)
            val maxWatchTime = playInfoBean.duration * 2
            val watchTime = playInfoBean.videoWatchTime

            // 如果观看时间合理，则上传数据到 Counter 并删除 SharedPreferences 中的数据
            if (watchTime in 1..maxWatchTime) {
                // A null json becomes an empty string, which JSONObject rejects with an exception
                // caught below.
                AdEventSender.addPlayInfo(JSONObject(json ?: ""))
                LogUtils.logDebug(
                    "PlayCountManager",
                    "postPlayInfoBean2Counter data = $playInfo"
                )

            }
        } catch (e: Exception) {
            LogUtils.logDebug("PlayCountManager", "postPlayData2Counter onFail")
        }

        // 上传成功或失败都删除 SharedPreferences 中保存的数据
        deleteFromSp()
        LogUtils.logDebug("PlayCountManager", "postPlayData2Counter data = $json")

    }

    fun onPageDestroy() {
        LogUtils.logDebug("PlayCountManager", "onPageDestroy")
        // Destroying the page is handled exactly like the user leaving.
        onUserExit()
    }

    fun onPauseData() {
        LogUtils.logDebug("PlayCountManager", "onPagePause data = ${playInfo?.toJsonString()}")
        // The record is only saved here; it stays in memory and is not reset.
        saveToSp()
    }

    fun onVideoPause(position: Int) {
        LogUtils.logDebug("PlayCountManager", "onVideoPause position = $position")
        // The position arrives in milliseconds and is stored in seconds, like the duration. Note
        // that onVideoComplete converts its position the same way.
        updateProgress(position / 1000)
        recordWatchEnd()
        recordStopTime()
    }

    fun onVideoResume() {
        LogUtils.logDebug("PlayCountManager", "onVideoResume")
        // Opens a new watch interval but leaves the start time from onVideoStart unchanged.
        startWatch()

    }

    fun setDuration(duration: Int) {
        // Milliseconds to whole seconds, so 90 500 becomes 90.
        playInfo?.duration = duration / 1000
    }

    fun setQuality(quality: String) {
        playInfo?.quality = quality
    }
    fun onSwitchVideo(position: Int) {
        // Closes the current interval first, then sends under the same conditions as
        // flushAndReset. Unlike flushAndReset, it keeps the same bean and zeroes only the watch
        // time. Ids, names, seek and speed lists stay until the caller overwrites them, and start
        // time and watch interval are then restarted.
        onVideoPause(position)
        playInfo?.finish = "switch"
        playInfo?.apply {
            if (isEdit) {
                if (!rootId.isNullOrEmpty()) {
                    if (RootTemplateMapper.getValue(rootId) == "live") {
                        postJson(this.toJson())
                        LogUtils.logDebug(
                            "PlayCountManager",
                            "postPlayInfoBean2Counter data = $this"
                        )

                    } else if (videoWatchTime in 1..duration * 2) {
                        postJson(this.toJson())
                        LogUtils.logDebug(
                            "PlayCountManager",
                            "postPlayInfoBean2Counter data = $this"
                        )

                    }
                }
            }
        }
        playInfo?.videoWatchTime = 0
        onVideoStart()
    }

    /**
     * ===============playInfo operation==========================
     */
    fun onPageCreate(context: Context) {
        // Leftover data from an earlier session is reported before the new, empty record is
        // created.
        postCachedData(context)
        playInfo = PlayInfoBean()
        LogUtils.logDebug("PlayCountManager", "onPageCreate")

    }

    /** The screen the record is played in: "PIP" in picture-in-picture, "none" otherwise. */
    fun setPlayName(screen: String) {
        playInfo?.screen = screen
    }

    fun setPlayFlag(b: Boolean) {
        playInfo?.skipOpening = b
    }

    /**
     * Get play data from SP
     */
    private fun readJsonFromSp(context: Context): String? {
        val json = PrefStore.getString(countKey)
        LogUtils.logDebug("PlayCountManager", "getJsonStringFromSp data = $json")
        return json
    }

    fun onPageResume(context: Context) {
        LogUtils.logDebug("PlayCountManager", "onPageResume")
        //load sp data
        playInfo = loadPlayInfoFromSp(context)

    }

    /**
     * Save data to sp when onPagePause
     */
    private fun saveToSp() {
        playInfo?.apply {
            // Only edited records with a rootId are stored, matching what flushAndReset would
            // send. The version code and time written alongside are what reportPlayInfo checks
            // later.
            if (!isEdit) {
                return
            }
            if (rootId.isNullOrEmpty()) {
                return
            }
            val newJson = toJsonString()
            PrefStore.putString(countKey, newJson)
            PrefStore.putInt(versionKey, DeviceInfo.getVersionCode())
            PrefStore.putLong(timeKey, System.currentTimeMillis())
            LogUtils.logDebug("PlayCountManager", "save2sp data = $playInfo")

        }
    }

    private fun getSavedTime(): Long? {
        // Nullable results: reportPlayInfo treats a null time as 0 and a null version as stale.
        return PrefStore.getLong(timeKey)
    }

    private fun getSavedVersion(): Int? {
        return PrefStore.getInt(versionKey)
    }
}
