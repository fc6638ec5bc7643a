/*
 * Sends an add-scan-count request with the value 2 through callApi on ApiClient, suspending until
 * the call returns, and acts only when no error came back.
 */
package app.valralia

import app.api.ApiClient
import com.obmeren.ms.network.entity.req.AddScanCountReq
import network.callApi

class FetchScanCountCoroutine {
    suspend operator fun invoke() {
        val callApi = callApi(ApiClient) {
            addScanCount(
                AddScanCountReq(
                    2
                )
            )
        }
        if (callApi.error == null) {
            callApi.data?.let { }
        }
    }
}
