package app.util2

import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import androidx.core.content.ContextCompat
import java.io.File
import java.io.IOException
import scan.result.BaseScanResultActivity

/**
 * PDF rendering and permission utilities
 */
@SuppressLint("StaticFieldLeak")
object PdfUtil {
    /**
     * Check if all permissions are granted
     * @param activity Activity context
     * @param permissions Permissions to check
     * @return Returns true if all permissions are granted, false otherwise
     */
    fun hasPermissions(
        activity: BaseScanResultActivity?,
        vararg permissions: String
    ): Boolean {
        // A null activity counts as not granted, and an empty permissions list returns true.
        if (activity == null)  return false
        for (permission in permissions) {
            if (ContextCompat.checkSelfPermission(
                    activity,
                    permission
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                return false
            }
        }
        return true
    }

    /**
     * Render PDF to bitmap list
     * @param pdfFile PDF file
     * @return Returns bitmap list, returns null on failure
     */
    fun renderPdfPages(pdfFile: File): ArrayList<Bitmap>? {
        // A PDF with zero pages returns an empty list. Only IOException yields null; other
        // exceptions propagate after the finally block.
        val bitmaps = ArrayList<Bitmap>()

        var parcelFileDescriptor: ParcelFileDescriptor? = null
        var pdfRenderer: PdfRenderer? = null
        try {
            parcelFileDescriptor =
                ParcelFileDescriptor.open(pdfFile, ParcelFileDescriptor.MODE_READ_ONLY)
            pdfRenderer = PdfRenderer(parcelFileDescriptor)
            val pageCount = pdfRenderer.pageCount

            for (i in 0 until pageCount) {
                val page = pdfRenderer.openPage(i)
                try {
                // One ARGB_8888 bitmap per page at the page size, 4 bytes per pixel. A 612×792
                // page takes about 1.9 MB, and all pages are held at once.
                val bitmap = Bitmap.createBitmap(page.width, page.height, Bitmap.Config.ARGB_8888)

                page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                bitmaps.add(bitmap)
                } finally {
                // PdfRenderer allows only one open page at a time, so each page is closed before
                // the next openPage.
                page.close()
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
            return null
        } finally {
            // The renderer is closed before the descriptor it reads from.
            try {
                pdfRenderer?.close()
            } finally {
                parcelFileDescriptor?.close()
            }
        }

        return bitmaps
    }
}
