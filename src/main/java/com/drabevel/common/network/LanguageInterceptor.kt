/*
 * Adds an hl query parameter holding the app locale's BCP 47 language tag to each GET request
 * before sending it. Other methods pass through unchanged.
 */
package com.drabevel.common.network

import app.util2.LocaleHelper
import com.drabevel.common.base.AppContextHolder
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Response

class LanguageInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        if ("GET" == request.method) {
            // addQueryParameter appends, so a URL that already has hl ends up with two values,
            // e.g. ?hl=fr&hl=en-US.
            val url: HttpUrl = request.url.newBuilder()
                .addQueryParameter(
                    "hl",
                    LocaleHelper.getLocale(AppContextHolder.sInstance).toLanguageTag()
                )
                .build()
            request = request.newBuilder()
                .url(url)
                .build()
        }
        val response: Response = chain.proceed(request)
        return response
    }
}
