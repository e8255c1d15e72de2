/*
 * Response envelope whose code and message are filled by Gson. Both are private, so they surface
 * only through toString, which logs them at debug level and then returns the default object
 * string.
 */
package com.drabevel.common.network

import com.google.gson.annotations.SerializedName
import app.util2.LogUtils

class BaseRes<T> {
    @SerializedName("code")
    private val code: Int? = null

    @SerializedName("message")
    private val message: String? = null

    override fun toString(): String {
        LogUtils.logDebug(TAG, "$code:  $message")
        return super.toString()
    }

    companion object {
        private val TAG = BaseRes::class.java.simpleName
        const val CODE_SUCCESS = 200
    }
}
