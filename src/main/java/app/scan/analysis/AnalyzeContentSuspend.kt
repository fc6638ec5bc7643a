/*
 * Passes one CameraX frame to the scanner's ML Kit client and hands the first barcode with a
 * non-empty value to the consumer. The work runs in the owner's lifecycle scope. The frame is
 * closed when processing completes, or at once when it carries no image, so the camera can deliver
 * the next frame.
 */
package app.scan.analysis

import android.graphics.Rect
import androidx.camera.core.ExperimentalGetImage
import androidx.camera.core.ImageProxy
import androidx.lifecycle.lifecycleScope
import com.google.mlkit.vision.common.InputImage
import kotlinx.coroutines.launch

@ExperimentalGetImage
fun BarcodeScanner.analyzeContent(
    imageProxy: ImageProxy,
    consumer: (ScanResult) -> Unit
) {
    lifecycleOwner.lifecycleScope.launch {
        val mediaImage = imageProxy.image
        if (mediaImage != null) {
            val frame = InputImage.fromMediaImage(mediaImage, imageProxy.imageInfo.rotationDegrees)
            client.process(frame)
                .addOnSuccessListener { barcodes ->
                    try {
                        // Only the first detection is checked. If its value is empty, the frame
                        // produces no result, even when later detections have values.
                        if (barcodes.size >= 1) {
                            val first = barcodes[0]
                            if (!first.rawValue.isNullOrEmpty()) {
                                val barcodeInfo = BarcodeScanner.toBarcode(this@analyzeContent, first)
                                // Rect() is an empty box, so no barcode location is passed on.
                                consumer(ScanResult(barcodeInfo, Rect(), frame.bitmapInternal))
                            }
                        }
                    } catch (e: Exception) {
                        // A result that cannot be converted is skipped
                    }
                }
                .addOnFailureListener {

                }
                .addOnCompleteListener { imageProxy.close() }
        } else {
            imageProxy.close()
        }
    }
}
