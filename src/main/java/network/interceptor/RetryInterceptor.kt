/*
 * Retries a request through the rest of the chain until it succeeds or the retry budget runs out.
 * doRequest recurses once per attempt and counts retries from 0.
 */
package network.interceptor

import android.util.Log
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

class RetryInterceptor(retryCount: Int) : Interceptor {
    /**
     * Negative counts clamp to -1, and since retried starts at 0, any value of 0 or below means a
     * single attempt. With retryCount 2 the request is tried at most three times (retried 0, 1,
     * 2).
     */
    val maxRetries = Math.max(retryCount, -1)

    override fun intercept(chain: Interceptor.Chain): Response {
        return doRequest(chain, 0)
    }

    // Repeats the request while it fails (unsuccessful response or IOException) and retries are left
    private fun doRequest(chain: Interceptor.Chain, retried: Int): Response {
        val request = chain.request()
        try {
            val response = chain.proceed(request)
            if(response.isSuccessful || retried >= maxRetries) {
                return response
            } else {
                Log.d("RetryInterceptor", "doRequest: retry when response is failed $request $retried")
                // Releases the failed response before the next proceed; the last failed response
                // is returned unclosed to the caller.
                response.close()
                return doRequest(chain, retried + 1)
            }
        } catch (e: IOException) {
            if(retried >= maxRetries) {
                throw e
            } else {
                Log.d("RetryInterceptor", "doRequest: retry when IOException $request $retried")
                return doRequest(chain, retried + 1)
            }
        }
    }

    companion object
}
