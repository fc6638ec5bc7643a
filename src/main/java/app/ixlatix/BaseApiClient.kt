package app.ixlatix

import ixlatix.CoroutineResponse

/**
 * One Retrofit client: the subclass builds its service in initApi (run when the client is made);
 * requests go through Api2, which checks the network, retries and turns an error code into
 * ApiException2.
 */
abstract class BaseApiClient<S : Any> {
    val holder = Api2<S>()

    init {
        initApi(holder)
    }

    abstract fun initApi(api: Api2<S>)

    /**
     * Runs one call; the result carries the reply's data (null when the reply has none), or the
     * exception that ended the call (no network, an HTTP error, a code other than OK).
     */
    suspend fun <T> safeCall(block: suspend S.() -> CoroutineResponse<T>): ApiResult<T> {
        val result = holder.handleRequest(AdFailureHandler()) { it.block() }
        return ApiResult(result.data?.data(), result.error)
    }

    /**
     * Runs one call; the result carries the whole reply, or the exception that ended the call.
     */
    suspend fun <V> tryResult(block: suspend S.() -> V): ApiResult<V> {
        val result = holder.handleRequest(AdFailureHandler()) { it.block() }
        return ApiResult(result.data, result.error)
    }
}
