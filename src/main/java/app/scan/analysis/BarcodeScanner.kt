/*
 * Wraps an ML Kit barcode client bound to a lifecycle owner and converts its results into the
 * app's Barcode model. toBarcode maps the ML Kit format to a BarcodeFormat, parses the raw text
 * into a schema, and stamps the current time on the result. Both the camera path in analyzeContent
 * and scanBitmap for still images rely on it.
 */
package app.scan.analysis

import android.graphics.Bitmap
import androidx.camera.core.ExperimentalGetImage
import androidx.lifecycle.LifecycleOwner
import app.scan.tasks.BarcodeUpdateCallback
import app.util2.SchemaParser
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.common.InputImage
import com.obmeren.ms.model.Barcode
import com.obmeren.ms.model.BarcodeFormat

@ExperimentalGetImage
class BarcodeScanner(
    val lifecycleOwner: LifecycleOwner,
) {

    /**
     * One client is created for each scanner and is shared by every frame and bitmap that scanner
     * processes.
     */
    val client = BarcodeScanning.getClient()

    companion object {
        // Needs a non-null rawValue, because both reads of it use !!; callers check or filter the
        // value before calling.
        fun toBarcode(barcodeScanner: BarcodeScanner, barcode: com.google.mlkit.vision.barcode.common.Barcode): Barcode {
            // ML Kit format codes; anything not listed is treated as QR code
            val format = when (barcode.format) {
                1 -> BarcodeFormat.CODE_128
                2 -> BarcodeFormat.CODE_39
                4 -> BarcodeFormat.CODE_93
                8 -> BarcodeFormat.CODABAR
                16 -> BarcodeFormat.DATA_MATRIX
                32 -> BarcodeFormat.EAN_13
                64 -> BarcodeFormat.EAN_8
                128 -> BarcodeFormat.ITF
                512 -> BarcodeFormat.UPC_A
                1024 -> BarcodeFormat.UPC_E
                2048 -> BarcodeFormat.PDF_417
                4096 -> BarcodeFormat.AZTEC
                else -> BarcodeFormat.QR_CODE
            }
            // The parsed schema supplies both the formatted text and the schema stored on the
            // Barcode.
            val schema = SchemaParser.parseSchema(format, barcode.rawValue!!)
            return Barcode(
                text = barcode.rawValue!!,
                formattedText = schema.toFormattedText(),
                format = format,
                schema = schema.schema,
                date = System.currentTimeMillis(),
                isScan = true
            )
        }
    }

    /**
     * Rotation 0 means the bitmap is read as already upright. The callback receives the first
     * detected barcode, or null when there is none or decoding fails.
     */
    fun scanBitmap(bitmap: Bitmap, callback: BarcodeUpdateCallback) {
        val frame = InputImage.fromBitmap(bitmap, 0)
        val barcodes = client.process(frame)
        barcodes
            .addOnSuccessListener {
                // Barcodes with no value are dropped before conversion, so an image whose only
                // detection has a null value yields null. When several valid barcodes are found,
                // only the first is passed on.
                it.filter { barcode -> barcode.rawValue != null }.map { barcode ->
                    toBarcode(this@BarcodeScanner, barcode)
                }.let { barcodeInfo ->
                    callback.invoke(barcodeInfo.firstOrNull())
                }
            }
            .addOnFailureListener {
                // A processing failure reaches the callback as null, the same as an image with no
                // barcode.
                callback.invoke(null)
            }
            .addOnCompleteListener {

            }
    }

}
