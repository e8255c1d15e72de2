/*
 * Fails a request before it is sent when NetworkStatus reports no connection, throwing
 * FailedException with code 0 and the message "no network"; otherwise it passes the request down
 * unchanged.
 */
package network.interceptor

import app.util2.NetworkStatus
import com.drabevel.common.network.ErrorResponse
import com.drabevel.common.network.FailedException
import okhttp3.Interceptor
import okhttp3.Response

class NetworkCheckInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val isConnected = NetworkStatus.isConnected()
        if (!isConnected) {
            val errorResponse = ErrorResponse()
            errorResponse.code = 0
            errorResponse.message = "no network"
            throw FailedException(errorResponse)
        }
        return chain.proceed(chain.request())
    }
}
