/*
 * Builds JSON for a quick entry event whose content names the entry that was used; the ENTRY
 * constants hold the history, following and popular values for Content.entry.
 */
package com.drabevel.lib_statistic.bean

import org.json.JSONException
import org.json.JSONObject

class QuickEntryEvent
{
    var pageName: String? = null
    var eventName: String? = null
    var content: Content? = null
    fun toJson(): JSONObject {
        val jsonObject = JSONObject()
        try {
            jsonObject.put(EVENTNAME, eventName)
            jsonObject.put(PAGENAME, pageName)
            // content must be set before toJson; when it is null, !! throws NullPointerException,
            // which the JSONException handler does not catch.
            jsonObject.put(CONTENT, content!!.toJson())
        } catch (e: JSONException) {
            throw e
        }
        return jsonObject
    }

    class Content {
        var entry: String? = null
        @Throws(JSONException::class)
        fun toJson(): JSONObject {
            val jsonObject = JSONObject()
            // A null entry leaves the content object empty.
            jsonObject.put(ENTRY, entry)
            return jsonObject
        }
    }

    companion object {
        private const val EVENTNAME = "eventName"
        private const val PAGENAME = "pageName"
        private const val CONTENT = "content"
        private const val ENTRY = "entry"
        const val ENTRY_HISTORY = "history"
        const val ENTRY_FOLLOWING = "following"
        const val ENTRY_POPULAR="popular"
    }
}
