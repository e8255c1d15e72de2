/*
 * Configures Glide for the whole app. applyOptions sets the decode format and the sizes of the
 * memory cache, bitmap pool and disk cache. registerComponents sends every GlideUrl load through
 * an OkHttp client that carries RetryInterceptor, so a failed image fetch is retried before Glide
 * sees the error. Glide calls applyOptions while building its instance and registerComponents
 * after that.
 */
package com.drabevel.common.glide

import android.content.Context
import android.util.Log
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory
import com.bumptech.glide.load.engine.cache.LruResourceCache
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.module.GlideModule
import com.bumptech.glide.request.RequestOptions
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import app.util2.LocaleHelper
import java.io.IOException
import java.io.InputStream
import java.util.concurrent.TimeUnit

class GlideModuleConfig : GlideModule {

    override fun applyOptions(context: Context, builder: GlideBuilder) {

        // RGB_565 uses two bytes per pixel instead of four, which halves bitmap memory but drops
        // alpha. Glide treats this as a preference, not a guarantee.
        builder.setDefaultRequestOptions(RequestOptions().format(DecodeFormat.PREFER_RGB_565))
        builder.setMemoryCache(LruResourceCache(SIZE_24M))
        builder.setBitmapPool(LruBitmapPool(SIZE_12M))
        // The disk cache lives in the internal cache directory of the locale-wrapped context and
        // is capped at 100 MiB.
        builder.setDiskCache(
            InternalCacheDiskCacheFactory(
                LocaleHelper.wrapContext(
                    context
                ), SIZE_100M
            )
        )

    }

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        // 10 * 1000 ms is a 10 second connect timeout; read and write timeouts keep the OkHttp
        // defaults.
        val client = OkHttpClient.Builder()
            .connectTimeout(10 * 1000, TimeUnit.MILLISECONDS)
            .addInterceptor(RetryInterceptor())
            .build()
        // Replacing the GlideUrl-to-InputStream loader makes Glide fetch network URLs through this
        // client instead of its default fetcher.
        registry.replace(
            GlideUrl::class.java, InputStream::class.java,
            OkHttpUrlLoader.Factory(client)
        )
    }

    class RetryInterceptor: Interceptor {
        private val logTag = "ImageRetryInterceptor"

        override fun intercept(chain: Interceptor.Chain): Response {
            return doRequest(chain, 0)
        }

        /**
         * times counts earlier attempts, and retries happen only at times 0, 1 and 2. So a request
         * is sent at most four times before the last failed response is returned or the last
         * IOException is rethrown.
         */
        private fun doRequest(chain: Interceptor.Chain, times: Int): Response {
            val request = chain.request()
            try {
                val response = chain.proceed(request)
                if (!response.isSuccessful && times < 3) {
                    Log.e(logTag, "doRequest: retry when response is failed ${request} $times")
                    // The failed response is closed before the retry so its body and connection
                    // are released.
                    response.close()
                    return doRequest(chain, times + 1)
                } else {
                    return response
                }
            }catch (e: IOException) {
                if(times < 3) {
                    Log.e(logTag, "doRequest: retry when IOException ${request} $times")
                    return doRequest(chain, times + 1)
                } else {
                    throw e
                }
            }
        }
    }

    companion object {
        /**
         * Sizes are in bytes, e.g. 24 * 1024 * 1024 = 25,165,824.
         */
        private const val SIZE_24M = 24 * 1024 * 1024L
        private const val SIZE_12M = 12 * 1024 * 1024L
        private const val SIZE_100M = 100 * 1024 * 1024L
    }

}
