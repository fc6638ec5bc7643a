/*
 * Stores the PDF at inputPath as a new, unfavourited document stamped with the current time and
 * reads it back by row id. It then switches to the main thread to show the "Is_006" interstitial,
 * after which it opens the document and finishes the activity.
 */
package com.obmeren.ms.ui.scannerpdf

import com.obmeren.ms.ad.AdListener2
import com.obmeren.ms.ad.AdControl
import com.obmeren.ms.db.DataDatabase
import com.obmeren.ms.model.pdf.PdfDoc
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Saves the PDF at [inputPath], then shows an ad on the main thread and opens the saved document.
 */
suspend fun savePdfDoc(
    inputPath: String,
    activity: DradeTiaActivity
) {
    val pdfDoc = PdfDoc(
        path = inputPath,
        date = System.currentTimeMillis(),
        isFavorite = false
    )

    val rowId = try {
        DataDatabase.getInstance().getPdfDao().save(pdfDoc)
    } catch (e: Exception) {
        -1L
    }

    // A failed insert is mapped to -1, so the function returns without showing an ad or
    // navigating.
    if (rowId == -1L) return

    val pdfDocList = try {
        DataDatabase.getInstance().getPdfDao().find(rowId)
    } catch (e: Exception) {
        ArrayList<PdfDoc>()
    }

    withContext(Dispatchers.Main) {
        AdControl.showInterAd(activity, "Is_006", object : AdListener2() {
            override fun onShown() {}

            override fun onClose() {
                DradeTiaActivity.Launcher.start(activity, pdfDocList[0])
                activity.finish()
            }

            // This matches onClose, so the document opens whether or not the ad appears.
            override fun onNotShown() {
                DradeTiaActivity.Launcher.start(activity, pdfDocList[0])
                activity.finish()
            }
        })
    }
}
