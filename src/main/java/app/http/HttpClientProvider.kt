/*
 * Builds one shared OkHttpClient on the first call and hands the same instance back on every later
 * call, so only the first caller's log level, interceptors and cache take effect. Requests pass
 * the network-check, logging and retry interceptors, then any caller-supplied ones, in that order.
 * A network-level HTTP logger is also attached, with its level set to NONE.
 */
package app.http

import network.interceptor.LoggingInterceptor
import network.interceptor.NetworkCheckInterceptor
import network.interceptor.RetryInterceptor
import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import java.util.concurrent.TimeUnit

object HttpClientProvider {
    private lateinit var mHttpLogInterceptor: HttpLoggingInterceptor
    private var client: OkHttpClient? = null

    fun createClient(
        logLevel: Int,
        interceptors: List<Interceptor>?,
        useCache: Boolean = false,
        cache: Cache? = null
    ): OkHttpClient {
        // A client already built is returned at once, and the arguments of this call are not used.
        client?.let { return it }
        initLogger()
        val builder = OkHttpClient.Builder()
            .connectTimeout(15L, TimeUnit.SECONDS)
            .readTimeout(15L, TimeUnit.SECONDS)
            .retryOnConnectionFailure(true)
            .addNetworkInterceptor(mHttpLogInterceptor)
            .addInterceptor(NetworkCheckInterceptor())
            .addInterceptor(LoggingInterceptor())
            .addInterceptor(RetryInterceptor(logLevel))
        builder.run {
            if (useCache) {
                // With useCache set, a null cache fails here; otherwise the cache argument is
                // attached to the builder.
                require(cache != null) { "cache must not be null!" }
                builder.cache(cache)
            }
            // Caller interceptors go after the built-in three; a null list adds none.
            interceptors?.forEach { builder.addInterceptor(it) }
            client = builder.build()
        }
        return client!!
    }

    private fun initLogger() {
        mHttpLogInterceptor = HttpLoggingInterceptor().apply {
            level = HttpLoggingInterceptor.Level.NONE
        }
    }
}
