/*
 * Holds one shared traceInfo object that AdEventSender attaches to each event. It stays empty
 * until a setter runs, and either setter then rewrites both keys in place.
 */
package app.statistics

import org.json.JSONObject

object ConfigHolder {
    val traceInfo: JSONObject = JSONObject()

    private var sessionId: String = ""
    private var source: String = "default"

    private fun updateTraceInfo() {
        traceInfo.put("sessionId", sessionId)
        traceInfo.put("source", source)
    }

    fun setDeviceId(sessionId: String) {
        this.sessionId = sessionId
        updateTraceInfo()
    }

    /**
     * A null source falls back to default.
     */
    fun setSource(source: String?) {
        this.source = source ?: "default"
        updateTraceInfo()
    }
}
