package app.scan.analysis

import com.obmeren.ms.model.BarcodeFormat

/**
 * The app's barcode formats carry the same names as ZXing's.
 */
object BarcodeFormatMapper {
    fun toZxingFormat(format: BarcodeFormat): com.google.zxing.BarcodeFormat =
        com.google.zxing.BarcodeFormat.valueOf(format.name)
}
