/*
 * Builds JSON for a launcher jump event, where ContentBean records a target and an optional index,
 * and the outer toJson nests it under content. The public TARGET constants are the target strings
 * that callers can assign.
 */
package com.drabevel.lib_statistic.bean

import org.json.JSONException
import org.json.JSONObject

class LauncherJumpEvent {
    var pageName: String? = null
    var eventName: String? = null
    var content: ContentBean? = null
    open fun toJson(): JSONObject {
        val jsonObject = JSONObject()
        jsonObject.put(EVENTNAME, eventName)
        jsonObject.put(PAGENAME, pageName)
        // When content is null, the content key is left out.
        jsonObject.put(CONTENT, content?.toJson())
        return jsonObject
    }

    class ContentBean {
        var target: String? = null
        /**
         * Nullable, so it is boxed and passed to put as an object: null leaves the index key out,
         * while 0 is written as 0.
         */
        var index: Int? = null
        @Throws(JSONException::class)
        open fun toJson(): JSONObject {
            val jsonObject = JSONObject()
            jsonObject.put(TARGET, target)
            jsonObject.put(INDEX, index)
            return jsonObject
        }
    }

    companion object {
        const val TARGET_SKIP = "skip"
        const val TARGET_SIGN_UP = "signUp"
        const val TARGET_LOGIN = "login"
        const val TARGET_HOME = "home"
        private const val EVENTNAME = "eventName"
        private const val PAGENAME = "pageName"
        private const val CONTENT = "content"
        private const val TARGET = "target"
        private const val INDEX = "index"
    }
}
