/*
 * Receives the result of a push token upload and only logs it: success is tagged with the uploaded
 * token, failure with the error message.
 */
package messaging

import app.util2.LogUtils
import com.drabevel.common.network.ErrorResponse
import com.drabevel.common.network.HXDataCallback
import okhttp3.ResponseBody

class PostTokenCallback(private val token: String) :
    HXDataCallback<ResponseBody?> {
    override fun onSuccess(data: ResponseBody?) {
        LogUtils.logDebug(
            "FirebaseMessagingController",
            "postFirebaseToken2Server. post firebase token success : $token"
        )
    }

    /**
     * Failure is logged at error level, and nothing is retried from here.
     */
    override fun onFailed(errorResponse: ErrorResponse) {
        LogUtils.logError(
            "FirebaseMessagingController",
            "postFirebaseToken2Server. post firebase token failed : " + errorResponse.message
        )
    }
}
