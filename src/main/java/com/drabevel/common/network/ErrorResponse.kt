/*
 * Carries an error code and message, parsed from JSON or set by code. The other fields have no
 * SerializedName, so Gson maps them by their Kotlin names.
 */
package com.drabevel.common.network

import com.google.gson.annotations.SerializedName
import app.util2.LogUtils

open class ErrorResponse {
    @SerializedName("code")
    var code: Int? = null

    @SerializedName("message")
    var message: String? = null

    var iofErrorCode: Int? = null
    var free_seconds: Int? = null
    var manifest: String? = null
    var mark: String? = null
    var query: String? = null

    /**
     * Logs code, message and iofErrorCode, but returns the default object string rather than those
     * values.
     */
    override fun toString(): String {
        LogUtils.logDebug(TAG, "$code:  $message  $iofErrorCode")
        return super.toString()
    }

    companion object {
        private val TAG = ErrorResponse::class.java.simpleName
        const val CODE_SUCCESS = 200
    }
}
