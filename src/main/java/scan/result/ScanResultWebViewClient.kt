/*
 * Handles the first finished page while no result has been shown. It records the barcode in
 * FunctionUseRepository.reportStatusMap, marks the result as shown and calls onResultFinished two
 * seconds later. The error callbacks only pass through to WebViewClient.
 */
package scan.result

import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import app.binding.FoodResultBinding
import com.obmeren.ms.repository.FunctionUseRepository
import com.obmeren.ms.ui.result.ScanResultActivity

class ScanResultWebViewClient(
    val activity: ScanResultActivity,
    val binding: FoodResultBinding
) : WebViewClient() {

    override fun onPageFinished(view: WebView, url: String) {
        super.onPageFinished(view, url)
        if (!activity.resultShown) {
            val reportMap = FunctionUseRepository.reportStatusMap
            val existing = reportMap[activity.barcode!!.text]
            // A barcode already reported with a successful crawl returns here without setting
            // resultShown. The next finished page checks again, and onResultFinished is not
            // scheduled.
            if (existing != null && existing.hadReport && existing.crawlSuccess) {
                return
            }
            // An existing entry has webviewIdentityComplete reset to false; otherwise a new
            // BarcodeReportStatus is stored under the barcode text. barcode must be non-null, or
            // !! throws.
            if (reportMap.containsKey(activity.barcode!!.text) && reportMap[activity.barcode!!.text] != null) {
                reportMap[activity.barcode!!.text]!!.webviewIdentityComplete = false
            } else {
                reportMap[activity.barcode!!.text] = FunctionUseRepository.BarcodeReportStatus()
            }
            activity.resultShown = true

            // The delayed callback is posted on the WebView, so onResultFinished runs on the UI
            // thread after 2000 ms.
            binding.webView.postDelayed({ activity.onResultFinished() }, 2000)
        }
    }

    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?
    ) {
        super.onReceivedError(view, request, error)
    }

    override fun onReceivedHttpError(
        view: WebView?,
        request: WebResourceRequest?,
        errorResponse: WebResourceResponse?
    ) {
        super.onReceivedHttpError(view, request, errorResponse)
    }

    override fun onReceivedSslError(
        view: WebView?,
        handler: SslErrorHandler?,
        error: SslError?
    ) {
        super.onReceivedSslError(view, handler, error)
    }

    companion object {
        const val NO_FLAG = 0
    }
}
