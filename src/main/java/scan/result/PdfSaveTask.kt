/*
 * Saves the host activity's bitmaps as a PDF with one page per bitmap, named after the current
 * time in milliseconds, under Documents/QR_Code. Below API 29, run() first checks storage
 * permissions; if they are missing it requests them and writes nothing. With permission, writePdf
 * draws the pages and hands the document to the MediaStore writer on API 29+ or to a plain file
 * writer below it. onSaved runs on the main thread in every case, and the success toast appears
 * only when a writer returned true.
 */
package scan.result

import android.Manifest
import android.content.ContentValues
import android.graphics.Bitmap
import android.graphics.pdf.PdfDocument
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.annotation.RequiresApi
import androidx.core.app.ActivityCompat
import app.callback.CompletionCallback
import app.util2.PdfUtil
import com.blankj.utilcode.util.ToastUtils
import com.healthapplines.scanner.ai.R
import java.io.File
import java.io.FileOutputStream
import kotlin.math.min
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PdfSaveTask(
    private val context: BaseScanResultActivity,
    private val onSaved: CompletionCallback
) {

    suspend fun run() {
        // The bitmaps!! assertion means the activity's bitmaps must be set before run() is called.
        val bitmaps = context.bitmaps!!
        var isPdfSuccess = false

        val strings = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val sdkVersion = Build.VERSION.SDK_INT
        // On API 29 and up the file goes through MediaStore, so no storage permission is checked.
        if (sdkVersion >= 29 || PdfUtil.hasPermissions(context, *strings)) {
            val fileName = System.currentTimeMillis().toString()
            val pdfDocument = PdfDocument()

            try {
                // Any exception while drawing or writing leaves isPdfSuccess false, so no toast is
                // shown; the finally block still closes the document.
                isPdfSuccess = writePdf(pdfDocument, fileName, bitmaps)
            } catch (e: Exception) {
                // ignore
            } finally {
                pdfDocument.close()
            }
        } else {
            // On this path nothing is written, yet onSaved below is still called.
            ActivityCompat.requestPermissions(context, strings, 70)
        }

        // Switches to the main thread so the callback and the toast can touch the UI from this
        // suspend function.
        withContext(Dispatchers.Main) {
            onSaved.onComplete()
            if (isPdfSuccess) {
                ToastUtils.showShort(context.getString(R.string.toast_pdf_save_success))
            }
        }
    }

    private fun writePdf(document: PdfDocument, fileName: String, bitmaps: List<Bitmap>): Boolean {
        val pageWidth = 595
        val pageHeight = 842

        for ((index, bitmap) in bitmaps.withIndex()) {
            // PDF page numbers here start at 1, not 0.
            val pageInfo = PdfDocument.PageInfo.Builder(pageWidth, pageHeight, index + 1).create()
            val page = document.startPage(pageInfo)
            val canvas = page.canvas

            // The scale fits the whole bitmap on the page. For example, 1000x500 gives min(0.595,
            // 1.684) = 0.595, which yields 595x297. Smaller bitmaps are scaled up the same way.
            val scale = min(pageWidth.toFloat() / bitmap.width, pageHeight.toFloat() / bitmap.height)
            val scaledWidth = (bitmap.width * scale).toInt()
            val scaledHeight = (bitmap.height * scale).toInt()

            val scaledBitmap = Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, true)
            // Centers the image: in the example, left = 0 and top = (842 - 297) / 2 = 272.
            val left = (pageWidth - scaledWidth) / 2
            val top = (pageHeight - scaledHeight) / 2

            canvas.drawBitmap(scaledBitmap, left.toFloat(), top.toFloat(), null)
            document.finishPage(page)
        }

        val sdkVersion = Build.VERSION.SDK_INT
        if (sdkVersion < 29) {
            return saveBuildO(document, fileName)
        } else {
            return saveBuildQ(document, fileName)
        }
    }

    @RequiresApi(Build.VERSION_CODES.Q)
    private fun saveBuildQ(document: PdfDocument, fileName: String): Boolean {
        val fileContentValues = ContentValues()
        fileContentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, "${fileName}.pdf")
        fileContentValues.put(MediaStore.MediaColumns.MIME_TYPE, "application/pdf")
        fileContentValues.put(
            MediaStore.MediaColumns.RELATIVE_PATH,
            Environment.DIRECTORY_DOCUMENTS + File.separator + "QR_Code"
        )

        val contentResolver = context.contentResolver
        // If the insert returns null, no file was created and the method reports failure.
        val insertUri = contentResolver.insert(MediaStore.Files.getContentUri("external"), fileContentValues) ?: return false
        val outputStream = contentResolver.openOutputStream(insertUri)!!
        // use() closes the stream even when writeTo throws; the exception then reaches run().
        outputStream.use {
            document.writeTo(it)
        }
        return true
    }

    private fun saveBuildO(document: PdfDocument, fileName: String): Boolean {
        val externalDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS)
        if (!externalDir.exists()) {
             externalDir.mkdirs()
        }

        val destinationDir = externalDir.absolutePath + File.separator + "QR_Code"
        val destinationFileDir = File(destinationDir)
        if (!destinationFileDir.exists()) {
            destinationFileDir.mkdirs()
        }
        val destinationFile = File(destinationFileDir, "${fileName}.pdf")
        // If the directories could not be created, FileOutputStream throws, and run() catches it
        // as a failed save.
        FileOutputStream(destinationFile).use {
            document.writeTo(it)
        }
        return true
    }

}
