/*
 * Stores a new PdfDoc record and reads it back by the id that save returns. It then switches to
 * the main thread to show an interstitial, and either its completion or its close opens
 * DradeTiaActivity with the record.
 */
package app.quavaro

import com.obmeren.ms.ad.AdListener2
import androidx.appcompat.app.AppCompatActivity
import com.obmeren.ms.ad.AdControl
import com.obmeren.ms.db.DataDatabase
import com.obmeren.ms.model.pdf.PdfDoc
import com.obmeren.ms.ui.quavaro.BaseScanFragment
import com.obmeren.ms.ui.scannerpdf.DradeTiaActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Saves the scanned PDF, then opens its result page behind the "Is_006" interstitial
internal suspend fun savePdf(path: String, f: BaseScanFragment) {
    val pdfDoc = PdfDoc(0, path, System.currentTimeMillis(), false)
    // A failed save maps to -1, and the early return then skips the lookup and the ad.
    val id = try {
        DataDatabase.getInstance().getPdfDao().save(pdfDoc)
    } catch (e: Exception) {
        -1L
    }
    if (id == -1L) return

    // A failed lookup yields an empty list instead of throwing.
    val pdfs = try {
        DataDatabase.getInstance().getPdfDao().find(id)
    } catch (e: Exception) {
        ArrayList<PdfDoc>()
    }

    // The ad display and the activity start run on Main because they touch the UI.
    withContext(Dispatchers.Main) {
        AdControl.showInterAd(
            f.requireActivity() as AppCompatActivity,
            "Is_006",
            object : AdListener2() {
                override fun onAdCompleted() {
                    DradeTiaActivity.start(
                        f.requireContext(),
                        pdfs[0]
                    )
                }

                // Left empty, so only onAdCompleted and onClose lead to the result page.
                override fun onAdHidden() {}

                override fun onClose() {
                    DradeTiaActivity.start(
                        f.requireContext(),
                        pdfs[0]
                    )
                }
            }
        )
    }
}
