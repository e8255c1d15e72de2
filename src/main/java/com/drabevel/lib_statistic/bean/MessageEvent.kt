/*
 * Builds JSON for a message event whose content holds an action, a type, an all flag and a list of
 * title and body pairs. Serialization runs from the outside in: toJson calls ContentBean.toJson,
 * which calls Content.toJson for each message. Each level catches JSONException itself and returns
 * whatever object it had built so far instead of throwing.
 */
package com.drabevel.lib_statistic.bean

import app.util2.LogUtils
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class MessageEvent {
    var eventName: String? = null
    var pageName: String? = null
    var content: ContentBean? = null
    open fun toJson(): JSONObject {
        val jsonObject = JSONObject()
        try {
            jsonObject.put(EVENTNAME, eventName)
            jsonObject.put(PAGENAME, pageName)
            // When content is unset a null value is put, so the key is left out.
            jsonObject.put(CONTENT, content?.toJson())
        } catch (e: JSONException) {
            // On failure, the keys put before the exception stay in the returned object.
            LogUtils.logWarn("JSON_Exception", "Got exception converting an Event to JSON")
        }
        return jsonObject
    }

    /**
     * Text form for logging; content is appended through the default toString of ContentBean.
     */
    override fun toString(): String {
        return "RecommendSeriesEvent{" +
                "eventName='" + eventName + '\'' +
                ", pageName='" + pageName + '\'' +
                ", content=" + content +
                '}'
    }

    class ContentBean {
        var action: String? = null
        var type: String? = null
        /**
         * A primitive, so all is always written, as false unless it was set.
         */
        var isAll = false
        var messages: List<Content>? = null
        open fun toJson(): JSONObject {
            val jsonObject = JSONObject()
            try {
                jsonObject.put(ACTION, action)
                jsonObject.put(TYPE, type)
                jsonObject.put(ALL, isAll)
                // The array is built even when messages is null. An empty but non-null list still
                // writes messages as an empty array, which differs from the null case.
                val jsonArray = JSONArray()
                // orEmpty makes the loop run zero times when messages is null.
                for (content in messages.orEmpty()) {
                    jsonArray.put(content.toJson())
                }
                // When messages is unset a null value is put, so the key is left out.
                jsonObject.put(MESSAGES, messages?.let { jsonArray })
            } catch (e: JSONException) {
                // Printed to the stack trace rather than logged through LogUtils as the other two
                // levels do.
                e.printStackTrace()
            }
            return jsonObject
        }
    }

    class Content {
        var title: String? = null
        var body: String? = null
        open fun toJson(): JSONObject {
            val jsonObject = JSONObject()
            try {
                // A null title or body leaves that key out of the message object.
                jsonObject.put(TITLE, title)
                jsonObject.put(BODY, body)
            } catch (e: JSONException) {
                LogUtils.logWarn("JSON_Exception", "Got exception converting an Event to JSON")
            }
            return jsonObject
        }
    }

    companion object {
        private const val EVENTNAME = "eventName"
        private const val PAGENAME = "pageName"
        private const val CONTENT = "content"
        private const val ACTION = "action"
        private const val TYPE = "type"
        private const val ALL = "all"
        private const val MESSAGES = "messages"
        private const val TITLE = "title"
        private const val BODY = "body"
    }
}
