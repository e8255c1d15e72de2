/*
 * Keeps one main Retrofit instance and builds others on request, all with Gson conversion, the
 * shared call adapter factory and main-thread callbacks. The main instance is set by initRetrofit,
 * usually through RetrofitBuilder. retrofit() throws until that has run, because the field is
 * lateinit.
 */
package app.network

import android.os.Handler
import android.os.Looper
import app.http.HttpClientProvider
import app.network.call.CallAdapterFactory
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import java.util.concurrent.Executor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitProvider {

    lateinit var sRetrofit: Retrofit
    private val cacheMap: HashMap<String, Retrofit> by lazy { HashMap<String, Retrofit>() }

    // Results are handed to callbacks on the main thread, as Retrofit does on a device.
    private val mainThread = Executor { Handler(Looper.getMainLooper()).post(it) }

    fun retrofit(): Retrofit = sRetrofit

    fun initRetrofit(mainBaseUrl: String, httpClient: OkHttpClient) {
        sRetrofit = Retrofit.Builder()
            .baseUrl(mainBaseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(CallAdapterFactory.INSTANCE)
            .callbackExecutor(mainThread)
            .client(httpClient)
            .build()
    }

    fun createRetrofit(otherBaseUrl: String, httpClient: OkHttpClient): Retrofit {
        return Retrofit.Builder()
            .baseUrl(otherBaseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(CallAdapterFactory.INSTANCE)
            .callbackExecutor(mainThread)
            .client(httpClient)
            .build()
    }

    /**
     * Gathers settings, then in build creates the client through HttpClientProvider and installs
     * the main Retrofit. setBaseUrl must come before build, since an unset mBaseUrl throws on
     * access.
     */
    class RetrofitBuilder {

        private var interceptors: MutableList<Interceptor>? = null
        private var logLevel: Int = 0
        private var useCache = false
        private var httpClient: OkHttpClient? = null
        private lateinit var mBaseUrl: String

        fun addRetrofit(baseUrl: String, retrofit: Retrofit): RetrofitBuilder {
            cacheMap[baseUrl] = retrofit
            return this
        }

        /**
         * Interceptors are only collected while no client is set; the list is created on first
         * use.
         */
        fun addInterceptor(interceptor: Interceptor): RetrofitBuilder {
            if (httpClient == null) {
                if (interceptors == null) {
                    interceptors = ArrayList()
                }
                interceptors?.add(interceptor)
            }
            return this
        }

        fun build() {
            var client = httpClient
            if (client == null) {
                // useCache is false here, so the null cache passes the provider's check. Because
                // the provider reuses its first client, these interceptors apply only if no client
                // exists yet.
                client = HttpClientProvider.createClient(logLevel, interceptors, useCache, null)
            }
            initRetrofit(mBaseUrl, client)
        }

        fun setBaseUrl(baseUrl: String): RetrofitBuilder {
            if (baseUrl.isNotEmpty())
                this.mBaseUrl = baseUrl
            else
                throw IllegalArgumentException("BASE_URL must not be empty")
            return this
        }
    }
}
