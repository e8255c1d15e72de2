/*
 * Logs each request URL together with the current force-network flag. While that flag is set, it
 * rebuilds the request with FORCE_NETWORK cache control before passing it down the chain.
 */
package network.interceptor

import app.util2.LogUtils
import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.Response

class LoggingInterceptor : Interceptor {
    companion object {
        private val TAG: String = LoggingInterceptor::class.java.simpleName
        /**
         * Held in the companion, so one setForceUseNetwork call changes the behaviour of every
         * instance.
         */
        private var forceUseNetwork = false
        fun setForceUseNetwork(value: Boolean) {
            forceUseNetwork = value
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        var originalRequest = chain.request()
        LogUtils
            .logDebug(TAG, "forceUseNetwork $forceUseNetwork, url = ${originalRequest.url}")
        if(forceUseNetwork) {
            val builder = originalRequest.newBuilder()
            builder.cacheControl(CacheControl.FORCE_NETWORK)
            originalRequest = builder.build()
        }

        return chain.proceed(originalRequest)
    }
}
