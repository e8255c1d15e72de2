/*
 * Sends the push token through a PushApiService built by CallTracker and enqueues the call under
 * the given tag; the outcome goes to callback.
 */
package app.upload

import app.network.call.CallTracker
import com.drabevel.common.network.HXDataCallback
import com.drabevel.lib_push.data.PushApiService
import okhttp3.ResponseBody

/**
 * Posts the device's push token to the server (notification/v1/tokens).
 */
object TokenUploader {
    fun postToken(token: String, callback: HXDataCallback<ResponseBody?>, tag: String) {
        CallTracker.createService(PushApiService::class.java)
            .postFireBaseToken(token)
            .enqueue(tag, callback)
    }
}
