/*
 * Feeds CameraX analysis frames to a BarcodeScanner and turns each ScanResult into either a
 * finished scan or a zoom request on the ScanCallback.
 */
package app.scan.analysis2

import androidx.camera.core.ExperimentalGetImage
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.scan.analysis.BarcodeScanner
import app.scan.analysis.ScanResult
import app.scan.analysis.analyzeContent
import app.scan.base.ScanCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@ExperimentalGetImage
class BarcodeAnalyzer(
    private val lifecycleOwner: LifecycleOwner,
    private val callback: ScanCallback
) : ImageAnalysis.Analyzer {
    private val imageProcessor = BarcodeScanner(lifecycleOwner)

    override fun analyze(image: ImageProxy) {
        // A cropScore of exactly 1.0 or 0.0 counts as a finished scan; any other value, such as
        // 0.4, goes to onZoom unchanged.
        val onResult: (ScanResult)->Unit = {
            if (it.cropScore == 1.0 || it.cropScore == 0.0) {
                callback.onScanned(it)
            } else {
                callback.onZoom(it.cropScore)
            }
        }
        // The work runs on Dispatchers.IO in the owner's lifecycleScope, so analyze returns at
        // once and pending work is cancelled when the lifecycle is destroyed.
        lifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            imageProcessor.analyzeContent(image, onResult)
        }
    }
}
