package app.scan.analysis

import android.graphics.Bitmap
import android.graphics.Rect
import com.obmeren.ms.model.Barcode

/**
 * One decoded frame: the code read from it, where it was found, and the frame itself. cropScore 1.0
 * (or 0.0) marks a final result; a value between is a zoom suggestion for the camera.
 */
class ScanResult(
    val barcode: Barcode?,
    val rect: Rect,
    val bitmap: Bitmap?,
    val cropScore: Double = 1.0
)
