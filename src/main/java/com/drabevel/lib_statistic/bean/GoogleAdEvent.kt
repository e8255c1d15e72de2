/*
 * Builds a JSONObject for one ad event: the name and page at the top level, and a nested content
 * object holding the type, ad unit and action.
 */
package com.drabevel.lib_statistic.bean

import org.json.JSONObject

/**
 * 广告事件: one ad action (load, show, click, fail...) of one ad unit on one page.
 */
class GoogleAdEvent {
    var eventName: String? = null
    var pageName: String? = null
    var content: Content? = null

    fun toJson(): JSONObject {
        val jsonObject = JSONObject()
        jsonObject.put(EVENTNAME, eventName)
        jsonObject.put(PAGENAME, pageName)
        // A null content reaches put as null, which removes the key, so the JSON then has no
        // content field.
        jsonObject.put(CONTENT, content?.toJson())
        return jsonObject
    }

    class Content {
        var type: String? = null
        var adUnit: String? = null
        var action: String? = null

        fun toJson(): JSONObject {
            val jsonObject = JSONObject()
            // Any null field here is likewise left out of the nested object.
            jsonObject.put(TYPE, type)
            jsonObject.put(AD_UNIT, adUnit)
            jsonObject.put(ACTION, action)
            return jsonObject
        }
    }

    companion object {
        private const val EVENTNAME = "eventName"
        private const val PAGENAME = "pageName"
        private const val CONTENT = "content"
        private const val TYPE = "type"
        private const val AD_UNIT = "adUnit"
        private const val ACTION = "action"
    }
}
