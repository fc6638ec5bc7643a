package app.interceptor

import okhttp3.Interceptor
import okhttp3.Response
import okio.Buffer
import java.security.MessageDigest

/**
 * Signs each request: a timestamp, a 10-letter nonce, and "sign", the upper-case MD5 of
 * "timestamp=..&nonce=..&body=.." (the body as sent, empty when there is none).
 */
class SignInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val timestamp = System.currentTimeMillis().toString()
        val nonce = (1..10).map { ('a' + (Math.random() * 26).toInt()) }.joinToString("")
        val body = request.body?.let { b -> Buffer().also { b.writeTo(it) }.readUtf8() } ?: ""
        val digest = MessageDigest.getInstance("MD5").digest("timestamp=$timestamp&nonce=$nonce&body=$body".toByteArray())
        val sign = digest.joinToString("") { "%02X".format(it) }
        return chain.proceed(
            request.newBuilder()
                .header("timestamp", timestamp)
                .header("nonce", nonce)
                .header("sign", sign)
                .build()
        )
    }
}
