/*
 * Holds one page-view record in mutable fields and turns it into a JSONObject keyed by the
 * companion's constants, with the optional content nested as its own object. Callers fill in the
 * fields and then call toJson.
 */
package com.drabevel.lib_statistic.bean

import org.json.JSONObject

/**
 * How long a page was looked at: when it opened and closed, the whole seconds in between, the
 * page's name and what it showed.
 */
class BrowseEvent {
    /**
     * Preset, so a record whose name is never set still goes out as browseEvent.
     */
    var eventName: String? = "browseEvent"
    var pageName: String? = null
    var openTime: Long = 0
    var closeTime: Long = 0
    /**
     * Set by the caller; toJson writes it as given and never derives it from openTime and
     * closeTime.
     */
    var duration: Int = 0
    var content: Content? = null

    fun toJson(): JSONObject {
        val jsonObject = JSONObject()
        jsonObject.put(EVENTNAME, eventName)
        // org.json drops a key whose value is null, so an unset pageName leaves no pageName key.
        jsonObject.put(PAGENAME, pageName)
        jsonObject.put(OPEN_TIME, openTime)
        jsonObject.put(CLOSE_TIME, closeTime)
        jsonObject.put(DURATION, duration)
        // A null content writes no content key at all, rather than an empty object.
        content?.let { jsonObject.put(CONTENT, it.toJson()) }
        return jsonObject
    }

    /** What the page showed: a sweepstake or a redemption. */
    class Content {
        var sweepstakeId: String? = null
        var sweepstakeName: String? = null
        var redemptionId: String? = null
        var redemptionName: String? = null

        fun toJson(): JSONObject {
            val jsonObject = JSONObject()
            jsonObject.put("sweepstakeId", sweepstakeId)
            jsonObject.put("sweepstakeName", sweepstakeName)
            jsonObject.put("redemptionId", redemptionId)
            jsonObject.put("redemptionName", redemptionName)
            return jsonObject
        }
    }

    companion object {
        private const val EVENTNAME = "eventName"
        private const val PAGENAME = "pageName"
        private const val OPEN_TIME = "openTime"
        private const val CLOSE_TIME = "closeTime"
        private const val DURATION = "duration"
        private const val CONTENT = "content"
    }
}
