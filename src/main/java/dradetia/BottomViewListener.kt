/*
 * Handles the result screen's bottom-bar actions for one PDF: rescanning with the ML Kit document
 * scanner, toggling the favorite flag in the database, saving the pages as one stacked image, and
 * sharing the file. A rescan hands the scanner intent to LaunchIntentSenderAction. The flow flag
 * in BaseScanFragment is set before the request and cleared only if the intent cannot be obtained.
 * The favorite toggle changes the shared doc object off the main thread and reverts it if the
 * update throws.
 */
package dradetia

import androidx.lifecycle.lifecycleScope
import app.binding.ScanResultBinding
import app.util2.BitmapUtils
import app.util2.PdfUtil
import com.google.mlkit.vision.documentscanner.GmsDocumentScannerOptions
import com.google.mlkit.vision.documentscanner.GmsDocumentScanning
import com.obmeren.ms.db.DataDatabase
import com.obmeren.ms.model.pdf.PdfDoc
import com.obmeren.ms.ui.quavaro.BaseScanFragment
import com.obmeren.ms.ui.scannerpdf.DradeTiaActivity
import com.obmeren.ms.ui.widget.ScanResultCommonBottomView
import com.healthapplines.scanner.ai.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import util.DrawableUtils

class BottomViewListener(
    private val activity: DradeTiaActivity,
    private val file: File,
    private val doc: PdfDoc,
    private val binding: ScanResultBinding
) : ScanResultCommonBottomView.BottomActionListener {
    override fun onResetScan() {
        BaseScanFragment.isDocumentFlowStarted = true
        val options = GmsDocumentScannerOptions.Builder()
            .setScannerMode(GmsDocumentScannerOptions.SCANNER_MODE_BASE)
            .setResultFormats(GmsDocumentScannerOptions.RESULT_FORMAT_PDF)
            .setGalleryImportAllowed(true)
            // Called after the base mode, so the full mode is the one the scanner gets.
            .setScannerMode(GmsDocumentScannerOptions.SCANNER_MODE_FULL)
            .build()
        val task = GmsDocumentScanning.getClient(options).getStartScanIntent(activity)
        task.addOnSuccessListener { LaunchIntentSenderAction(activity)(it) }
            .addOnFailureListener { BaseScanFragment.isDocumentFlowStarted = false }
    }

    override fun onCollect() {
        activity.lifecycleScope.launch(Dispatchers.IO) {
            // The flag is flipped before the write so the update stores the new value; for
            // example, false becomes true and true is saved.
            doc.isFavorite = !doc.isFavorite
            // 0 marks a successful update, and -1 marks any exception thrown by the update.
            val errId: Long = try {
                DataDatabase.getInstance().getPdfDao().update(doc)
                0L
            } catch (e: Exception) {
                -1L
            }
            withContext(Dispatchers.Main) {
                if (errId != -1L) {
                    val view = binding.commonBottomView
                    val favorite = doc.isFavorite
                    // The bottom view is updated on the main thread with the state that was just
                    // saved.
                    view.setCollectState(DrawableUtils.getColor(R.color.t1), favorite)
                } else {
                    // Saving failed, so undo the toggle
                    doc.isFavorite = !doc.isFavorite
                }
            }
        }
    }

    override fun onSaveImage() {
        // Returns quietly if the pages cannot be rendered, and nothing is saved if stacking them
        // yields null.
        val list=PdfUtil.renderPdfPages(file)?:return
        val mergedBitmap=BitmapUtils.stackVertically(list)
        mergedBitmap?.let { activity.saveBitmapsToAlbum(it) }
    }

    override fun onSavePdf() {
        val absolutePath=file.absolutePath
        activity.sharePdfFile(absolutePath)
    }
}
