/*
 * Throws FailedException for every non-2xx response so the call fails instead of returning, and
 * passes successful responses through untouched. The body text comes from ResponseBodyInterceptor.
 * That class returns zero-length responses unchanged, so error responses with an empty declared
 * body never reach here.
 */
package com.drabevel.common.network

import com.google.gson.Gson
import okhttp3.Response

class HandleErrorInterceptor : ResponseBodyInterceptor() {
    private val gson = Gson()

    companion object {
        private val TAG = HandleErrorInterceptor::class.java.simpleName

    }

    override fun processBody(
        originalResponse: Response,
        url: String,
        bodyString: String
    ): Response {
        val code = originalResponse.code
        if (originalResponse.isSuccessful) {
            return originalResponse
        } else {
            try {
                // Status 500 gets a fixed ErrorResponse. Any other error parses the body as JSON,
                // so a 404 with {"code":404,"message":"x"} yields those two values.
                if (code != 500) {
                    val res = gson.fromJson(bodyString, ErrorResponse::class.java)
                    throw FailedException(res)
                } else {
                    val res = ErrorResponse()
                    res.code = 500
                    res.message = "Internal Server Error"
                    throw FailedException(res)
                }
            } catch (e: Exception) {
                // A parse failure, such as a non-JSON body, becomes code -1 with the exception's
                // message. The FailedException thrown above is rethrown unchanged.
                if (e is FailedException) {
                    throw e
                } else {
                    val res = ErrorResponse()
                    res.code = -1
                    res.message = e.message
                    throw FailedException(res)
                }
            }
        }
    }

}
