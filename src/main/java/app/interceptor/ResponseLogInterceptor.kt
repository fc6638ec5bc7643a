package app.interceptor

import android.util.Log
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Logs each call: method, URL, HTTP code and the start of the reply body.
 */
class ResponseLogInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)
        val body = try {
            response.peekBody(4096).string()
        } catch (e: Exception) {
            ""
        }
        Log.d("ResponseLog", "${request.method} ${request.url} -> ${response.code} $body")
        return response
    }
}
