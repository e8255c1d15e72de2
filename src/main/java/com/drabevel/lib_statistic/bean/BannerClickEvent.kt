/*
 * Builds the JSON payload of a banner click: an outer object with the event and page names, plus a
 * nested content object that describes the clicked item. Callers set the mutable fields and then
 * call toJson, which asks ContentBean for its own object. Null strings leave their keys out,
 * because JSONObject.put with a null value removes the key.
 */
package com.drabevel.lib_statistic.bean

import org.json.JSONException
import org.json.JSONObject

class BannerClickEvent {
    var pageName: String? = null
    var eventName: String? = null
    var content: ContentBean? = null
    open fun toJson(): JSONObject {
        val jsonObject = JSONObject()
        jsonObject.put(EVENTNAME, eventName)
        jsonObject.put(PAGENAME, pageName)
        // When content is unset, a null value is put here, so the content key is absent rather
        // than written as an empty object.
        jsonObject.put(CONTENT, content?.toJson())
        return jsonObject
    }

    class ContentBean {
        var name: String? = null
        var description: String? = null
        /**
         * Primitive with a default of 0, so index is always written.
         */
        var index = 0
        var targetType: String? = null
        var adUnit: String? = null
        var url: String? = null
        @Throws(JSONException::class)
        fun toJson(): JSONObject {
            val jsonObject = JSONObject()
            jsonObject.put(NAME, name)
            jsonObject.put(DESCRIPTION, description)
            jsonObject.put(INDEX, index)
            jsonObject.put(TARGET_TYPE, targetType)
            // Null and empty ad units are both skipped: adUnit "" gives no adUnit key, while "x"
            // gives adUnit "x". The url check below follows the same rule.
            if (adUnit != null && "" != adUnit) jsonObject.put(AD_UNIT, adUnit)
            if (url != null && "" != url) jsonObject.put(URL, url)
            return jsonObject
        }
    }

    companion object {
        private const val EVENTNAME = "eventName"
        private const val PAGENAME = "pageName"
        private const val CONTENT = "content"
        private const val NAME = "name"
        private const val DESCRIPTION = "description"
        private const val INDEX = "index"
        private const val TARGET_TYPE = "targetType"
        private const val AD_UNIT = "adUnit"
        private const val URL = "url"
    }
}
