/*
 * Wraps a Retrofit service interface so that calls run on a chosen dispatcher and come back as
 * ApiResult instead of throwing. initialize must run first: it stores the application, error
 * handler and dispatcher, then builds the service proxy. handleRequest checks connectivity, runs
 * the call through realRequest and turns failures into retries or an error result. requestData
 * builds on handleRequest and unwraps the CoroutineResponse payload.
 */
package app.ixlatix

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.util.Log
import com.google.gson.Gson
import java.net.UnknownHostException
import java.util.concurrent.TimeUnit
import ixlatix.CoroutineResponse
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class Api2<T : Any> {
    var api: T? = null
    var application: Application? = null
    var errorHandler: ExceptionHandler<T>? = null
    var dispatcher: CoroutineDispatcher = Dispatchers.IO

    fun initialize(application:Application,
                   baseUrl: String,
                   api: Class<T>,
                   errorHandler: ExceptionHandler<T>? = null,
                   apiRequestDispatcher: CoroutineDispatcher = Dispatchers.IO,
                   client: OkHttpClient? = null,
                   vararg interceptors: Interceptor) {
        this.application = application
        this.errorHandler= errorHandler
        this.dispatcher= apiRequestDispatcher

        // A supplied client is used as is, so the 10-second timeouts and the interceptors apply
        // only when client is null.
        val clientOut: OkHttpClient = client ?: OkHttpClient.Builder().apply {
            connectTimeout(10, TimeUnit.SECONDS)
            readTimeout(10, TimeUnit.SECONDS)
            writeTimeout(10, TimeUnit.SECONDS)
            interceptors.forEach {
                addInterceptor(it)
            }
        }.build()

        val httpClient =clientOut


        // create(api) yields the proxy that every request block receives; until this runs, api is
        // null and realRequest throws.
        this.api = Retrofit.Builder().apply {
            baseUrl(baseUrl)
            client(httpClient)
            addConverterFactory(GsonConverterFactory.create(Gson()))
        }.build().create(api)
    }

    suspend fun <V> handleRequest(failureHandler: AdFailureHandler, block: suspend (T) -> V): ApiResult<V?> {

        try {
            // Without an application the network state is not checked
            val connected = application?.let {
                val ct = it.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val info = ct.activeNetworkInfo
                info != null && info.isConnected && info.isAvailable
            } ?: true
            // A missing connection is thrown as UnknownHostException so it takes the same retry
            // path as a real network failure.
            if (!connected) {
                throw UnknownHostException()
            }
            return ApiResult(realRequest(block), null)
        } catch(e: Exception) {
            // With retries at 2, a failing call runs three times: the count drops from 2 to 1 to
            // 0, and retryBlock runs before each repeat. At zero, the errorHandler may ask for
            // another attempt by returning true, and the count stays at zero.
            if(failureHandler.retries <= 0) {
                Log.w("Api", "handleRequest: exception -> $e")
                return if(!failureHandler.skipErrorHandler && errorHandler?.handleException(e) == true) {
                    handleRequest(failureHandler, block)
                } else ApiResult(null, e)
            }
            failureHandler.retries--
            failureHandler.retryBlock?.invoke()
            return handleRequest(failureHandler, block)
        }
    }

    suspend fun <V> requestData(
            failureHandler: AdFailureHandler,
            request: suspend (T) -> CoroutineResponse<V>): ApiResult<V?> {
        val result = handleRequest(failureHandler, request)
        val data = result.data?.data()
        val error = result.error

        // A failed call leaves the result data null, so the error branch applies; a successful
        // call whose payload is null gets an IllegalStateException instead.
        return when {
            data != null -> ApiResult(data, error)
            error != null -> ApiResult(null, error)
            else -> ApiResult(null, IllegalStateException("null response data"))
        }
    }

    /**
     * 实际去请求服务器API
     */
    suspend fun <V> realRequest(block: suspend (T) -> V): V {
        if (api == null) {
            throw IllegalArgumentException("reqApi is null,you must invoke initApi() before use")
        }
       val response= withContext(dispatcher) {
            block(api!!)
        }?: throw IllegalStateException("null response")

        // A CoroutineResponse with a non-ok code becomes ApiException2 with its message, which
        // handleRequest catches like any other failure.
        if (response is CoroutineResponse<*>) {
            if (!response.isCodeOk()) {
                val code = response.code();
                val msg = response.msg()
                throw ApiException2(msg ?: "")
            }
        }
        return response
    }
}
