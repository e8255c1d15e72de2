package com.drabevel.common.network

import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Response
import util.LocaleManager

class LanguageInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        // Only GET requests are rewritten, with "hl" and the locale tag; other methods go through
        // unchanged.
        if ("GET" == request.method) {
            val url: HttpUrl = request.url.newBuilder()
                .addQueryParameter(
                    "hl",
                    LocaleManager.getLocaleTag()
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
