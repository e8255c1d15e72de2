/*
 * Collects the playback statistics of one viewing session and flattens them into one JSON object.
 * Callers fill the fields and append to the speed and seek lists during playback, then call toJson
 * or toJsonString. Speed and seek entries serialize themselves through their own toJson. Keys
 * whose value is null are left out, and each list is written only when it holds at least one
 * entry.
 */
package com.drabevel.lib_statistic.bean

import com.drabevel.phone.statistics.bean.SeekBean
import org.json.JSONArray
import org.json.JSONObject

class PlayInfoBean {
    var pageName: String? = null //页面名称
    /**
     * A Long, written through put with a long, so values beyond the Int range pass through
     * unchanged.
     */
    var videoStartTime: Long = 0 //开始播放时间
    var videoStopTime: Long = 0 //停止播放时间
    var videoStopPosition = 0 //停止播放进度
    var videoWatchTime = 0 //观看时长
    var quality: String? = null //清晰度
    /**
     * A val list: the reference never changes, so callers add entries instead of replacing it.
     */
    val speed: MutableList<SpeedBean> = ArrayList<SpeedBean>() //倍速
    var networkType: String? = null
    var rootId //顶级ID
            : String? = null
    var categoryId //分类ID
            : String? = null
    var seriesId //合集ID
            : String? = null
    var videoPosition //视频进度
            : Int? = null
    var episodeId //剧集ID
            : String? = null
    var rootName //顶级名称
            : String? = null
    var categoryName: String? = null
    var seriesName //合集名称
            : String? = null
    var episodeName //剧集名称
            : String? = null
    var screen //全屏切换
            : String? = "none"
    val seek: MutableList<SeekBean> = ArrayList<SeekBean>()// ArrayList<SeekBean> ：进度条调度状态(点击跳转到XXX秒)
    var duration = 0//总时长
    /**
     * Defaults to "exit" and is written unless the caller replaces it.
     */
    var finish = "exit"//结束方式
    var source: String? = null
    var isEdit: Boolean = false
    var freeWatch: Boolean = false
    var skipOpening: Boolean = false
    var skipEnding: Boolean = false

    open fun toJson(): JSONObject {
        // Stays null for an empty list, so the speed key is omitted rather than written as an
        // empty array; three speed entries give a three-element array in list order.
        var speedArray: JSONArray? = null
        if (speed.size != 0) {
            speedArray = JSONArray()
            for (speedItem in speed) {
                val speedJson = speedItem.toJson()
                speedArray.put(speedJson)
            }
        }
        // The same rule applies to seek: with no entries there is no seek key.
        var seekArray: JSONArray? = null
        if (seek.size != 0) {
            seekArray = JSONArray()
            for (seekItem in seek) {
                seekArray.put(seekItem.toJson())
            }
        }
        val jsonObject = JSONObject()
        jsonObject.put(PAGENAME, pageName)
        // Primitive fields such as times, progress, duration and the three flags are always
        // written, with 0 or false as defaults.
        jsonObject.put(VIDEOSTARTTIME, videoStartTime)
        jsonObject.put(VIDEOSTOPTIME, videoStopTime)
        jsonObject.put(VIDEOSTOPPOSITION, videoStopPosition)
        jsonObject.put(VIDEOWATCHTIME, videoWatchTime)
        jsonObject.put(QUALITY, quality)
        jsonObject.put(SPEED, speedArray)
        jsonObject.put(NETWORKTYPE, networkType)
        jsonObject.put(ROOTID, rootId)
        jsonObject.put(CATEGORYID, categoryId)
        jsonObject.put(SERIESID, seriesId)
        jsonObject.put(EPISODEID, episodeId)
        jsonObject.put(ROOTNAME, rootName)
        jsonObject.put(SERIESNAME, seriesName)
        jsonObject.put(EPISODENAME, episodeName)
        jsonObject.put(SCREEN, screen)
        jsonObject.put(SEEK, seekArray)
        jsonObject.put(DURATION, duration)
        jsonObject.put(VIDEOPOSITION, videoPosition)
        jsonObject.put(FINISH, finish)
        jsonObject.put(SOURCE, source)
        jsonObject.put(FREEWATCH, freeWatch)
        jsonObject.put(SKIPOPENING, skipOpening)
        jsonObject.put(SKIPENDING, skipEnding)
        return jsonObject
    }

    open fun toJsonString(): String {
        // Builds a fresh JSONObject on each call and renders it without indentation, so field
        // changes show up in the next string.
        return toJson().toString()
    }

    companion object {
        private const val PAGENAME = "pageName"
        private const val VIDEOSTARTTIME = "videoStartTime"
        private const val VIDEOSTOPTIME = "videoStopTime"
        private const val VIDEOSTOPPOSITION = "videoStopPosition"
        private const val VIDEOWATCHTIME = "videoWatchTime"
        private const val QUALITY = "quality"
        private const val SPEED = "speed"
        private const val ROOTID = "rootId"
        private const val CATEGORYID = "categoryId"
        private const val SERIESID = "seriesId"
        private const val EPISODEID = "episodeId"
        private const val ROOTNAME = "rootName"
        private const val SERIESNAME = "seriesName"
        private const val EPISODENAME = "episodeName"
        private const val SCREEN = "screen"
        private const val SEEK = "seek"
        private const val DURATION = "duration"
        private const val VIDEOPOSITION = "videoPosition"
        private const val FINISH = "finish"
        private const val SOURCE = "source"
        private const val FREEWATCH = "freeWatch"
        private const val NETWORKTYPE = "networkType"
        private const val SKIPOPENING = "skipOpening"
        private const val SKIPENDING = "skipEnding"
    }
}
