package dradetia

import androidx.constraintlayout.core.state.b_2
import androidx.lifecycle.lifecycleScope
import app.binding.ScanResultBinding
import app.util2.BitmapUtils
import app.util2.PdfUtil
import callbacks.FunctionSuccessListener
import com.google.android.gms.common.internal.Preconditions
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
import scannerclient.ScannerClient
import scanneroptions.ScannerOptions

class BottomViewListener(
    private val activity: DradeTiaActivity,
    private val file: File,
    private val doc: PdfDoc,
    private val binding: ScanResultBinding
) : ScanResultCommonBottomView.BottomActionListener {
    override fun onResetScan() {
        // Marks a scan as in progress before the scanner intent is requested.
        BaseScanFragment.isScanning = true
        val builder = ScannerOptions.Builder()
        builder.setScannerMode(3)
        val moreFormats = IntArray(0)
        Preconditions.checkArgument(true, "moreFormats cannot be null")
        // copyOf(1) grows the empty array to one slot, so resultFormats is exactly [102].
        builder.resultFormats = moreFormats.copyOf(1).also { it[0] = 102 }
        builder.galleryImportAllowed = true
        // Called after setScannerMode(3), so 1 is the mode last set before build.
        builder.setScannerMode(1)
        val options = ScannerOptions(builder)
        val task = ScannerClient(options).getStartScanIntent(activity)
        task.addOnSuccessListener(FunctionSuccessListener(3, LaunchIntentSenderAction(activity)))
            .addOnFailureListener(b_2(15))
    }

    override fun onCollectClick() {
        activity.lifecycleScope.launch(Dispatchers.IO) {
            // Flipped before the write so update() stores the new value; the else branch below
            // flips it back on failure.
            doc.isFavorite = !doc.isFavorite
            val errId: Long = try {
                DataDatabase.getInstance().pdfDao.update(doc)
                0L
            } catch (e: Exception) {
                -1L
            }
            // UI state is touched only on the main thread.
            withContext(Dispatchers.Main) {
                if (errId != -1L) {
                    val view = binding.commonBottomView
                    val favorite = doc.isFavorite
                    // The icon shows the value that was just saved.
                    view.setCollectState(DrawableUtils.getColor(R.color.t1), favorite)
                } else {
                    // Saving failed, so undo the toggle
                    doc.isFavorite = !doc.isFavorite
                }
            }
        }
    }

    override fun onCollect() {
        // If no pages render, nothing is saved.
        val list=PdfUtil.renderPdfPages(file)?:return
        val mergedBitmap=BitmapUtils.stackVertically(list)
        // A null merged bitmap means no image is saved.
        mergedBitmap?.let { activity.saveImages(it) }
    }

    override fun onSaveImage() {
        val absolutePath=file.absolutePath
        // Shares the PDF by absolute path; no image is written here.
        activity.sharePdfFile(absolutePath)
    }
}
