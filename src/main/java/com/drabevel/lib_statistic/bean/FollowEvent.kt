/*
 * Serializes an event that carries an action and a list of programs into nested JSON. The outer
 * toJson writes the event and page names and then calls ContentBean.toJson. That method in turn
 * calls Program.toJson once for each list entry, keeping list order. The caller must fill the
 * fields before serializing, and any string left null drops its key.
 */
package com.drabevel.lib_statistic.bean

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class FollowEvent {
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
         * Starts empty and is never null, so callers add entries to it directly.
         */
        var programs: MutableList<Program> = ArrayList()
        @Throws(JSONException::class)
        open fun toJson(): JSONObject {
            val jsonObject = JSONObject()
            jsonObject.put(ACTION, action)
            val jsonArray = JSONArray()
            // An empty list writes no programs key at all; two programs give an array of two
            // objects in list order.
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
        var rootName: String? = null
        var categoryName: String? = null
        var seriesName: String? = null
        @Throws(JSONException::class)
        open fun toJson(): JSONObject {
            // Writes the root, category and series ids and names; any of the six left null is
            // omitted from the program object.
            val jsonObject = JSONObject()
            jsonObject.put(ROOTID, rootId)
            jsonObject.put(CATEGORYID, categoryId)
            jsonObject.put(SERIESID, seriesId)
            jsonObject.put(ROOTNAME, rootName)
            jsonObject.put(CATEGORYNAME, categoryName)
            jsonObject.put(SERIESNAME, seriesName)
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
        private const val ROOTNAME = "rootName"
        private const val CATEGORYNAME = "categoryName"
        private const val SERIESNAME = "seriesName"
    }
}
