/*
 * Sends a request to add one scan count through ApiClient.safeCall, then checks for no error and
 * non-null data.
 */
package app.valralia

import app.api.ApiClient
import com.obmeren.ms.network.entity.req.AddScanCountReq

class ScanCountCoroutine {

    suspend fun run() {
        val addResult = ApiClient.safeCall {
            addScanCount(
                AddScanCountReq(1)
            )
        }
        if (addResult.error == null) {
            val data = addResult.data
            if (data != null) {
            }
        }
    }
}
