package common

import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.Response
import okio.BufferedSink
import okio.GzipSink
import okio.buffer

/**
 * Compresses the body of a request that is sent with "Content-Encoding: gzip" (HttpHelper's event
 * upload sets that header on a plain JSON body); other requests pass unchanged.
 */
class Clock2 private constructor() : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val body = request.body
        if (body == null || request.header("Content-Encoding") != "gzip") return chain.proceed(request)
        val gzipped = object : RequestBody() {
            override fun contentType(): MediaType? = body.contentType()

            override fun contentLength(): Long = -1

            override fun writeTo(sink: BufferedSink) {
                GzipSink(sink).buffer().use { body.writeTo(it) }
            }
        }
        return chain.proceed(request.newBuilder().method(request.method, gzipped).build())
    }

    companion object {
        @JvmField
        val instance = Clock2()
    }
}
