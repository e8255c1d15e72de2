/*
 * Builds a search-click analytics event from setter-filled fields and turns it into a JSONObject.
 * Callers set the event name, the page name and a nested Content (keyword, index, name) before
 * calling toJson. toJson places Content.toJson under the "content" key, and all key strings come
 * from the companion object.
 */
package com.drabevel.lib_statistic.bean

import app.util2.LogUtils
import org.json.JSONException
import org.json.JSONObject

class SearchClickEvent {

    private var eventName: String? = null
    private var pageName: String? = null
    private var content: Content? = null

    fun setEventName(eventName: String?) {
        this.eventName = eventName
    }

    fun setContent(content: Content?) {
        this.content = content
    }

    fun setPageName(pageName: String?) {
        this.pageName = pageName
    }

    override fun toString(): String {
        return (("ClickEvent{" +
                "eventName='" + eventName + '\''.toString() +
                ", pageName='" + pageName + '\''.toString() +
                ", content=" + content +
                '}'.toString()))
    }

    /**
     * Content must be set before this call: content!! throws NullPointerException when it is null,
     * and only JSONException is caught here. A JSONException is logged and the partly filled
     * object is still returned.
     */
    fun toJson(): JSONObject? {
        val jsonObject = JSONObject()
        try {
            jsonObject.put(EVENTNAME, eventName)
            jsonObject.put(PAGENAME, pageName)
            jsonObject.put(CONTENT, content!!.toJson())
        } catch (e: JSONException) {
            LogUtils.logWarn("JSON_Exception", "Got exception converting an Event to JSON")
        }
        return jsonObject
    }

    class Content {
        private var keyword: String? = null
        private var index: Int? = null
        private var name: String? = null

        fun setKeyword(keyword: String?) {
            this.keyword = keyword
        }

        fun setIndex(index: Int?) {
            this.index = index
        }

        fun setName(name: String?) {
            this.name = name
        }

        /**
         * Null fields are left out, because JSONObject.put with a null value removes the key. For
         * example, with only keyword "abc" set the result is {"keyword":"abc"}.
         */
        fun toJson(): JSONObject? {
            val jsonObject = JSONObject()
            try {
                jsonObject.put(NAME, name)
                jsonObject.put(KEYWORD, keyword)
                jsonObject.put(INDEX, index)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            return jsonObject
        }
    }

    companion object {
        private const val EVENTNAME = "eventName"
        private const val PAGENAME = "pageName"
        private const val CONTENT = "content"
        private const val KEYWORD = "keyword"
        private const val INDEX = "index"
        private const val NAME = "name"
    }
}
