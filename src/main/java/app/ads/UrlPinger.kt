/*
 * Sends fire-and-forget GET requests, with no result passed back to the caller. All requests share
 * one OkHttp client, which is created on the first ping.
 */
package app.ads

import java.io.IOException
import java.util.concurrent.TimeUnit

object UrlPinger {

    /**
     * The SYNCHRONIZED mode builds the client only once, even when the first pings come from
     * several threads.
     */
    val clientLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        okhttp3.OkHttpClient.Builder().apply {
            dispatcher(okhttp3.Dispatcher())
            connectTimeout(10, TimeUnit.SECONDS)
            readTimeout(25, TimeUnit.SECONDS)
            writeTimeout(25, TimeUnit.SECONDS)
        }.build()
    }

    /** clientLazy under the name the Java forwarders read it by. */
    @JvmField
    val lazyHolder: Lazy<okhttp3.OkHttpClient> = clientLazy

    @JvmStatic
    fun pingUrl(url: String?) {
        // A null or empty URL returns before the client is created.
        if (url.isNullOrEmpty()) return

        val request = okhttp3.Request.Builder().apply {
            // OkHttp throws IllegalArgumentException for a malformed URL. That happens here, on
            // the caller's thread, before anything is enqueued.
            url(url)
            method("GET", null)
        }.build()

        // Failures are dropped silently; a response only has response.body closed.
        clientLazy.value.newCall(request).enqueue(object : okhttp3.Callback {
            override fun onFailure(call: okhttp3.Call, e: IOException) {}
            override fun onResponse(call: okhttp3.Call, response: okhttp3.Response) {
                // Closing the body releases the connection so it can be reused.
                response.body?.close()
            }
        })
    }
}
