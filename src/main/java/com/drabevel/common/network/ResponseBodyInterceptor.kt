/*
 * Lets subclasses read a response body as text without consuming it. It loads the whole body into
 * OkHttp's buffer, decodes a copy, and passes the string to processBody, whose returned response
 * replaces the original. Because only clones are read, the original body stays readable further
 * down the chain.
 */
package com.drabevel.common.network

import okhttp3.Interceptor
import okhttp3.Response
import okio.Buffer
import okio.GzipSource

abstract class ResponseBodyInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val url = request.url.toString()
        val originalResponse = chain.proceed(request)
        val responseBody = originalResponse.body
        if (responseBody != null) {
            val contentLength = responseBody.contentLength()
            val source = responseBody.source()
            // Requesting Long.MAX_VALUE bytes loads the whole body into the source's buffer
            // without consuming it.
            source.request(Long.MAX_VALUE) // Buffer the entire body.
            var buffer = source.buffer

            // A gzip body's clone is decompressed into a new buffer, and the compressed bytes stay
            // in the original.
            if ("gzip".equals(originalResponse.headers["Content-Encoding"], ignoreCase = true)) {
                val gzippedResponseBody = buffer.clone()
                // Decompress the gzipped body into a fresh buffer.
                GzipSource(gzippedResponseBody).use { gzippedSource ->
                    buffer = Buffer()
                    buffer.writeAll(gzippedSource)
                }
            }

            val contentType = responseBody.contentType()
            // The charset comes from Content-Type and defaults to UTF-8.
            val charset = contentType?.charset(Charsets.UTF_8) ?: Charsets.UTF_8

            // contentLength is -1 when unknown, so only a declared length of zero skips
            // processBody. This is the header length, checked even after decompression.
            if (contentLength != 0L) {
                val bodyString = buffer.clone().readString(charset)
                return processBody(originalResponse, url, bodyString)
            } else {
                return originalResponse
            }
        }

        return originalResponse
    }

    abstract fun processBody(
        originalResponse: Response,
        url: String,
        bodyString: String
    ): Response
}
