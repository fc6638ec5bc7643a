package barcode.image

import com.google.zxing.MultiFormatWriter
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import androidx.core.content.FileProvider
import app.scan.analysis.BarcodeFormatMapper
import com.obmeren.ms.model.Barcode
import com.obmeren.ms.model.ParsedBarcode
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import scan.result.BaseResultActivity
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * Barcode Bitmap generation helper class
 * Encapsulates the common functionality of barcode image generation for ZXing library
 */
object BarcodeBitmapHelper {
    
    /**
     * Create barcode Bitmap
     * @param barcode Barcode object
     * @param width Image width
     * @param height Image height
     * @param margin Margin
     * @param foregroundColor Foreground color (black part)
     * @param backgroundColor Background color (white part)
     * @return Generated Bitmap
     */
    @JvmStatic
    fun createBarcodeBitmap(
        barcode: Barcode,
        width: Int,
        height: Int,
        margin: Int,
        foregroundColor: Int,
        backgroundColor: Int
    ): Bitmap {
        // Every failure is wrapped with the barcode's format and text, so the message shows which
        // input failed.
        try {
            val contents = barcode.text
            val format = BarcodeFormatMapper.toZxingFormat(barcode.format)
            
            // Set encoding parameters
            val hints = mapOf(
                EncodeHintType.CHARACTER_SET to "utf-8",
                EncodeHintType.MARGIN to margin
            )
            
            // Encode the contents into a bit matrix
            val bitMatrix = try {
                // A writer failure (s) is rethrown as is, and any other exception is wrapped in s.
                MultiFormatWriter().encode(contents, format, width, height, hints)
            } catch (writerException: WriterException) {
                throw writerException
            } catch (ex: Exception) {
                throw WriterException(ex)
            }
            
            // Convert the bit matrix (n columns, u rows) to a Bitmap
            val pixels = IntArray(bitMatrix.width * bitMatrix.height)
            // Pixels are stored row by row: (x, y) goes to y * n + x. With n = 3, (2, 1) goes to
            // index 5.
            for (y in 0 until bitMatrix.height) {
                val offset = y * bitMatrix.width
                for (x in 0 until bitMatrix.width) {
                    pixels[offset + x] = if (bitMatrix.get(x, y)) {
                        foregroundColor
                    } else {
                        backgroundColor
                    }
                }
            }
            
            // The bitmap takes the matrix size, not the width and height arguments.
            val bitmap = Bitmap.createBitmap(bitMatrix.width, bitMatrix.height, Bitmap.Config.ARGB_8888)
            // Stride n matches the row-by-row layout of pixels.
            bitmap.setPixels(pixels, 0, bitMatrix.width, 0, 0, bitMatrix.width, bitMatrix.height)
            return bitmap
            
        } catch (e: Exception) {
            throw Exception("Unable to generate barcode image, ${barcode.format}, ${barcode.text}", e)
        }
    }
    
    /**
     * Save barcode Bitmap to file and return URI
     * @param context Context
     * @param bitmap Bitmap to save
     * @param barcode Barcode object (for filename generation)
     * @return Saved file's URI
     */
    @JvmStatic
    @Throws(IOException::class)
    fun saveBarcodeImage(context: BaseResultActivity, bitmap: Bitmap, barcode: ParsedBarcode): Uri {
        // Save to cache directory
        val cachePath = File(context.cacheDir, "images")
        // The result is ignored. If the folder cannot be made, FileOutputStream throws.
        cachePath.mkdirs()
        
        // Barcodes with the same format, schema and date write to the same file, and the later one
        // replaces the earlier.
        val file = File(cachePath, "${barcode.format}_${barcode.schema}_${barcode.date}.png")
        FileOutputStream(file).use { fileOutputStream ->
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream)
            fileOutputStream.flush()
        }
        
        // Return URI
        val imageUri = FileProvider.getUriForFile(
            context,
            "${context.packageName}.fileprovider",
            file
        )
        
        // getUriForFile throws IllegalArgumentException unless a provider with authority
        // "<package>.fileprovider" covers cache/images.
        return imageUri
    }
    
    /**
     * Convenience method to create a black on white barcode Bitmap
     */
    @JvmStatic
    fun createDefaultBarcodeBitmap(
        barcode: Barcode,
        width: Int,
        height: Int,
        margin: Int
    ): Bitmap {
        // Black bars on a white background.
        return createBarcodeBitmap(
            barcode = barcode,
            width = width,
            height = height,
            margin = margin,
            foregroundColor = Color.BLACK,
            backgroundColor = Color.WHITE
        )
    }
}
