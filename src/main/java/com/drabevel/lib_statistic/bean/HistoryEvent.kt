/*
 * Serializes a history event: an action plus a list of watched programs, nested under content.
 * Control runs from the outer toJson to ContentBean.toJson and then to Program.toJson for each
 * entry, in list order. Program here also carries the episode id and name, next to the root,
 * category and series fields. Any field left null drops its key rather than being written as null.
 */
package com.drabevel.lib_statistic.bean

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class HistoryEvent {
    var pageName: String? = null
    var eventName: String? = null
    var content: ContentBean? = null
    open fun toJson(): JSONObject {
        val jsonObject = JSONObject()
        jsonObject.put(EVENTNAME, eventName)
        jsonObject.put(PAGENAME, pageName)
        // When content is null, the content key is left out entirely.
        jsonObject.put(CONTENT, content?.toJson())
        return jsonObject
    }

    class ContentBean {
        var action: String? = null
        /**
         * Never null and starts empty; callers append programs before calling toJson.
         */
        var programs: MutableList<Program> = ArrayList()
        @Throws(JSONException::class)
        open fun toJson(): JSONObject {
            val jsonObject = JSONObject()
            jsonObject.put(ACTION, action)
            val jsonArray = JSONArray()
            // When there are no programs, no programs key is written; otherwise the array holds
            // one object per program, in order.
            if (programs.size > 0) {
                for (program in programs) {
                    jsonArray.put(program.toJson())
                }
                jsonObject.put(PROGRAMS, jsonArray)
            }
            return jsonObject
        }
    }

    class Program {
        var rootId: String? = null
        var categoryId: String? = null
        var seriesId: String? = null
        var episodeId: String? = null
        var rootName: String? = null
        var seriesName: String? = null
        var episodeName: String? = null
        @Throws(JSONException::class)
        open fun toJson(): JSONObject {
            val jsonObject = JSONObject()
            // Each id or name left null is omitted, so a program with only seriesId set serializes
            // to a single key.
            jsonObject.put(ROOTID, rootId)
            jsonObject.put(CATEGORYID, categoryId)
            jsonObject.put(SERIESID, seriesId)
            jsonObject.put(EPISODEID, episodeId)
            jsonObject.put(ROOTNAME, rootName)
            jsonObject.put(SERIESNAME, seriesName)
            jsonObject.put(EPISODENAME, episodeName)
            return jsonObject
        }
    }

    companion object {
        private const val EVENTNAME = "eventName"
        private const val PAGENAME = "pageName"
        private const val CONTENT = "content"
        private const val ACTION = "action"
        private const val PROGRAMS = "programs"
        private const val ROOTID = "rootId"
        private const val CATEGORYID = "categoryId"
        private const val SERIESID = "seriesId"
        private const val EPISODEID = "episodeId"
        private const val ROOTNAME = "rootName"
        private const val SERIESNAME = "seriesName"
        private const val EPISODENAME = "episodeName"
    }
}
