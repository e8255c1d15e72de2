/*
 * Forwards tag and message pairs straight to android.util.Log at the matching priority, with no
 * filtering or formatting. The instance property returns the object itself, and d and i are short
 * aliases for the debug and info calls.
 */
package app.util2

import android.util.Log

object LogUtils {

    fun logVerbose(tag: String, msg: String) {
        Log.v(tag, msg)
    }

    fun logError(tag: String, msg: String) {
        Log.e(tag, msg)
    }

    fun logDebug(tag: String, msg: String) {
        Log.d(tag, msg)
    }

    fun logInfo(tag: String, msg: String) {
        Log.i(tag, msg)
    }

    fun logWarn(tag: String, msg: String) {
        Log.w(tag, msg)
    }

    /** The same logger under the instance form that many callers use. */
    val instance: LogUtils
        get() = this

    fun d(tag: String, msg: String) = logDebug(tag, msg)

    fun i(tag: String, msg: String) = logInfo(tag, msg)
}
