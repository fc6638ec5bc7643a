/*
 * Decodes the received string as JSON to get page text, marks the scanned code's webview step
 * complete, and reports the scan with that text; with no usable text, an empty report is sent only
 * if the jsoup step has finished and nothing was reported yet.
 */
package scan.result

import android.webkit.ValueCallback
import com.obmeren.ms.repository.FunctionUseRepository
import com.obmeren.ms.ui.result.ScanResultActivity
import org.json.JSONTokener

class WebViewResultCallback(val activity: ScanResultActivity) : ValueCallback<String> {
    override fun onReceiveValue(result: String?) {
        var htmlText: String? = null
        try {
            val jsonString = result?.let { it.trim().toString() }
            if (jsonString != null) {
                // A JSON string such as "\"abc\"" decodes to abc, while a JSON null decodes to an
                // object whose text is "null".
                htmlText = JSONTokener(jsonString).nextValue().toString()
            }
            val status = FunctionUseRepository.reportStatusMap[activity.getBarcode()!!.text]
            if (status != null) {
                status.webviewIdentityComplete = true
            }
            // An empty decode and the text "null" both fall through to the empty-report branch.
            if (!htmlText.isNullOrEmpty() && htmlText != "null") {
                FunctionUseRepository.reportBarcodeScan(
                    activity.getBarcode()!!,
                    htmlText,
                    "webview"
                )
            } else if (status != null && status.jsoupIdentityComplete && !status.hadReport) {
                FunctionUseRepository.reportBarcodeScan(
                    activity.getBarcode()!!,
                    "",
                    "webview"
                )
            }
        } catch (e: Exception) {
            // An exception from any earlier step takes the same empty-report rule as the else
            // branch.
            val status = FunctionUseRepository.reportStatusMap[activity.getBarcode()!!.text]
            if (status != null && status.jsoupIdentityComplete && !status.hadReport) {
                FunctionUseRepository.reportBarcodeScan(
                    activity.getBarcode()!!,
                    "",
                    "webview"
                )
            }
        }
    }
}

/** The scanned code the result screen shows. */
private fun ScanResultActivity.getBarcode() = barcode
