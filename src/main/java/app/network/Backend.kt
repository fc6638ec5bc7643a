package app.network

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Where the servers the app calls are. The system property "scanner.backend" (for example
 * "http://127.0.0.1:18080", the stand-in of stubs/backend) sends every one of them to that one
 * address, keeping path and query; unset, each URL is used as given.
 */
object Backend {
    const val PROPERTY = "scanner.backend"

    fun url(given: String): String {
        val base = System.getProperty(PROPERTY)?.trim()?.trimEnd('/')
        if (base.isNullOrEmpty()) return given
        val afterScheme = given.substringAfter("://")
        val pathStart = afterScheme.indexOf('/')
        return base + if (pathStart < 0) "" else afterScheme.substring(pathStart)
    }

    /**
     * Applies url() to each request of a client whose URLs are fixed in annotations (the food
     * lookup of ApiService).
     */
    class Redirect : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            val request = chain.request()
            val given = request.url.toString()
            val target = url(given)
            return chain.proceed(if (target == given) request else request.newBuilder().url(target).build())
        }
    }
}
