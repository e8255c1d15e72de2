/*
 * Retrofit callback that turns each outcome into onSuccess, onFailed with an ErrorResponse, or
 * onCanceled; implementers must supply only onSuccess and onFailed. Failures are sorted by
 * throwable type. A response without a body becomes a failure carrying its HTTP status.
 */
package com.drabevel.common.network

import app.network.exception.CanceledException
import java.net.ConnectException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

interface HXDataCallback<T> : Callback<T> {
    override fun onFailure(call: Call<T>, t: Throwable?) {
        android.util.Log.d(TAG, "onFailure: $t")
        val response = ErrorResponse()
        // The interceptor has already filled this exception with the server's fields, and a null
        // code becomes -1. The mark, query and iofErrorCode fields are not copied.
        if (t is FailedException){
            response.code = t.res.code ?: -1
            response.message = t.res.message
            response.free_seconds = t.res.free_seconds
            response.manifest = t.res.manifest
            onFailed(response)
            return
        }
        // A ConnectException maps to code -2 with a fixed message.
        if (t is ConnectException) {
            response.code = -2
            response.message = "time out ..."
            onFailed(response)
            return
        }
        // HttpException keeps its HTTP status code and message.
        if (t is HttpException) {
            response.code = t.code()
            response.message = t.message()
            onFailed(response)
            return
        }
        // A cancel goes to onCanceled, not onFailed.
        if (t is CanceledException) {
            onCanceled()
            return
        }
        android.util.Log.d(TAG, "onFailure: $t")
        // Any other throwable becomes code -1 with its message, including a null throwable, whose
        // message is then null.
        response.code = -1
        response.message = t?.message
        onFailed(response)
    }

    override fun onResponse(call: Call<T>, response: Response<T>) {
        val resModel = response.body()
        android.util.Log.d(TAG, "onResponse: resModel=[$resModel]")
        val errorResponse = ErrorResponse()
        if (resModel != null) {
            if (response.isSuccessful) {
                onSuccess(resModel)
            } else {
                // When a body is present but the status is not successful, the real status is
                // dropped and -1 is reported.
                errorResponse.code = -1
                errorResponse.message = "unKnow error."
                onFailed(errorResponse)
            }
        } else {
            // Retrofit gives no body for error statuses or a 204, so those report the HTTP code
            // and reason phrase.
            errorResponse.code = response.code()
            errorResponse.message = response.message()
            onFailed(errorResponse)
        }
    }

    fun onSuccess(data: T?)
    fun onFailed(response: ErrorResponse)
    fun onCanceled() {
        android.util.Log.d(TAG, "onCanceled: ")
    }

    companion object {
        private const val TAG = "HXDataCallback"
        private const val CODE_SUCCESS = 0
    }
}
