/*
 * Builds one JSONObject per event and hands it to AdEventSender. Missing values are replaced so
 * that every key is present.
 */
package app.report

import app.statistics.AdEventSender
import org.json.JSONObject

/**
 * Reports what went wrong for a user to the statistics log: a failed request (its kind, server
 * code and message), a retry after a player error, and the feedback sent from the episode menu.
 */
object ErrorReporter {

    fun report(type: String, code: Int? = null, message: String? = null) {
        // A missing code is sent as -1 and a missing message as an empty string. For example,
        // report("network") sends code -1 and message "".
        AdEventSender.sendEvent(
            JSONObject().put("event", "error").put("type", type).put("code", code ?: -1).put("message", message.orEmpty())
        )
    }

    /** A retry after a player error. */
    fun report() {
        AdEventSender.sendEvent(JSONObject().put("event", "error").put("type", "retry"))
    }

    fun submitFeedback(type: String?, text: String?) {
        AdEventSender.sendEvent(JSONObject().put("event", "feedback").put("type", type.orEmpty()).put("text", text.orEmpty()))
    }
}
