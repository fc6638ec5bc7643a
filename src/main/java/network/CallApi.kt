package network

import app.ixlatix.ApiResult
import app.ixlatix.BaseApiClient
import ixlatix.CoroutineResponse

/**
 * Runs one call on the given client's service (its safeCall): the result carries the reply's data,
 * or the exception that ended the call.
 */
suspend fun <S : Any, T> callApi(client: BaseApiClient<S>, block: suspend S.() -> CoroutineResponse<T>): ApiResult<T> =
    client.safeCall(block)
