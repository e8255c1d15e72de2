/*
 * Builds JSON for a screen bar event: the bar's type and ad tag data are nested inside a content
 * object that also carries the root, category, series and episode ids and names. Serialization
 * runs from the outer toJson to Content.toJson and then to ScreenBar.toJson. Both content and
 * screenBar must be assigned before the call. The inner methods declare JSONException, and the
 * outer one passes it on to the caller.
 */
package com.drabevel.lib_statistic.bean

import org.json.JSONException
import org.json.JSONObject

class ScreenBarEvent {
    var pageName: String? = null
    var eventName: String? = null
    var content: Content? = null
    fun toJson(): JSONObject {
        val jsonObject = JSONObject()
        try {
            jsonObject.put(EVENTNAME, eventName)
            jsonObject.put(PAGENAME, pageName)
            // A null content throws NullPointerException here, which escapes because only
            // JSONException is caught.
            jsonObject.put(CONTENT, content!!.toJson())
        } catch (e: JSONException) {
            throw e
        }
        return jsonObject
    }

    class Content {
        var categoryName: String? = null
        var categoryId: String? = null
        var seriesName: String? = null
        var seriesId: String? = null
        var episodeName: String? = null
        var episodeId: String? = null
        var rootName: String? = null
        var rootId: String? = null
        var screenBar: ScreenBar? = null
        @Throws(JSONException::class)
        fun toJson(): JSONObject {
            val jsonObject = JSONObject()
            // screenBar is written first and must be non-null; a missing bar aborts the whole
            // event with NullPointerException before any id is written.
            jsonObject.put(SCREENBAR, screenBar!!.toJson())
            // Ids and names left null are omitted from content, while the screenBar object is
            // always present.
            jsonObject.put(ROOTID, rootId)
            jsonObject.put(CATEGORYID, categoryId)
            jsonObject.put(SERIESID, seriesId)
            jsonObject.put(EPISODEID, episodeId)
            jsonObject.put(ROOTNAME, rootName)
            jsonObject.put(CATEGORYNAME, categoryName)
            jsonObject.put(SERIESNAME, seriesName)
            jsonObject.put(EPISODENAME, episodeName)
            return jsonObject
        }

        class ScreenBar {
            /**
             * TYPE_INFLUENCER_AD in the companion is one value for this field.
             */
            var type: String? = null
            var adTagTitle: String? = null
            var adTagUrl: String? = null

            @Throws(JSONException::class)
            fun toJson(): JSONObject {
                val jsonObject = JSONObject()
                // A null type, title or url leaves that key out of the bar object.
                jsonObject.put(TYPE, type)
                jsonObject.put(ADTAGTITLE, adTagTitle)
                jsonObject.put(ADTAGURL, adTagUrl)
                return jsonObject
            }
        }
    }

    companion object {
        private const val EVENTNAME = "eventName"
        private const val PAGENAME = "pageName"
        private const val CONTENT = "content"
        const val TYPE_INFLUENCER_AD = "influencerAd"
        private const val SCREENBAR = "screenBar"
        private const val TYPE = "type"
        private const val ADTAGTITLE = "adTagTitle"
        private const val ADTAGURL = "adTagUrl"
        private const val ROOTID = "rootId"
        private const val CATEGORYID = "categoryId"
        private const val SERIESID = "seriesId"
        private const val EPISODEID = "episodeId"
        private const val ROOTNAME = "rootName"
        private const val CATEGORYNAME = "categoryName"
        private const val SERIESNAME = "seriesName"
        private const val EPISODENAME = "episodeName"
    }
}
