/*
 * Sets up the Retrofit service the rest of the app calls. initApi builds an OkHttp client with
 * fixed timeouts and four interceptors, passes it to the Api2 helper together with the backend
 * base URL, and then stores the service that helper created in api. buildErrorResponse is a
 * separate public helper that turns an exception into a synthetic HTTP response.
 */
package app.api

import android.app.Application

import com.obmeren.ms.CTX

import okhttp3.internal.http2.ConnectionShutdownException

import app.ixlatix.Api2
import app.ixlatix.BaseApiClient
import app.interceptor.ResponseLogInterceptor
import app.interceptor.SignInterceptor
import app.util2.Logger

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

import app.headers.CenterHeadInterceptor
import app.network.Backend

import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.TimeUnit

object ApiClient: BaseApiClient<ApiService>() {
    /**
     * Set only by initApi. Reading it before initApi has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var api: ApiService

    // Builds a local response with code 999 when a request fails without a server response
    fun buildErrorResponse(e: Exception, request: Request): Response {
        // The order of the branches matters because when takes the first match.
        // SocketTimeoutException, UnknownHostException and ConnectionShutdownException all extend
        // IOException, so moving the IOException branch up would hide their specific messages.
        val errorString = when(e) {
            is SocketTimeoutException -> "Timeout - Please check your internet connection"
            is UnknownHostException -> "Unable to make a connection. Please check your internet"
            is ConnectionShutdownException -> "Connection shutdown. Please check your internet"
            is IOException -> "Server is unreachable, please try again later."
            is IllegalStateException -> { "${e.message}"}
            else -> { "${e.message}" }
        }
        Logger.logScanner("CenterHeadInterceptor error $errorString")
        // 999 is not a standard HTTP status, so callers can tell this locally built reply from any
        // real server status. The status message carries the text chosen above.
        return Response.Builder()
            .request(request)
            .protocol(Protocol.HTTP_1_1)
            .code(999)
            .message(errorString)
            .body("{$e}".toResponseBody(null))
            .build()
    }

    override fun initApi(api: Api2<ApiService>) {
        val application: Application = CTX.getApplication()

        val okHttpClient = OkHttpClient.Builder().apply {
            connectTimeout(10, TimeUnit.SECONDS)
            readTimeout(20, TimeUnit.SECONDS)
            writeTimeout(20, TimeUnit.SECONDS)
            // OkHttp runs application interceptors in the order they were added. SignInterceptor
            // therefore sees each request first and Backend.Redirect sees it last, and responses
            // pass back through them in reverse order.
            for (interceptor in arrayOf<Interceptor>(SignInterceptor(), ResponseLogInterceptor(), CenterHeadInterceptor(), Backend.Redirect())) {
                addInterceptor(interceptor)
            }
        }.build()

        // The client above is used as it is (its interceptors give failed calls the local 999 reply).
        api.initialize(
            application,
            Backend.url("https://api.scanner.example"),
            ApiService::class.java,
            client = okHttpClient
        )

        // The !! throws NullPointerException if initialize left the service unset, so a failure
        // shows up here rather than on the first API call.
        this.api = api.api!!

    }

}
