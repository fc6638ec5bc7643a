/*
 * Shows a saved scanned PDF. onCreate reads the PdfDoc from the extra that Launcher.start puts in,
 * renders the file, and wires up the tool, share, delete and bottom-bar actions plus a native ad.
 * The scanner launcher is registered as a field initializer, so it exists before the activity
 * starts, as the result API requires. Its callback saves the returned PDF on the IO dispatcher
 * through SavePdfJob and clears the document-flow flag. sharePdfFile hands a file to other apps
 * through a content uri.
 */
package com.obmeren.ms.ui.scannerpdf

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import app.binding.ScanResultBinding
import app.ui.view.setOnDebounceClickListener
import com.google.mlkit.vision.documentscanner.GmsDocumentScanningResult
import com.healthapplines.scanner.ai.R
import com.obmeren.ms.ad.AdControl
import com.obmeren.ms.ad.AdPlacement
import com.obmeren.ms.model.pdf.PdfDoc
import com.obmeren.ms.ui.quavaro.BaseScanFragment
import dradetia.AdViewCallback
import dradetia.AdViewHider
import dradetia.BottomViewListener
import dradetia.DeleteConfirmDialogAction
import dradetia.SharePreviewAction
import dradetia.ToolClickAction
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import scan.result.BaseScanResultActivity
import util.DrawableUtils

/**
 * Shows a saved PDF of the document scanner (back, share, delete, the bottom actions and a native
 * ad); "scan again" runs the scanner from here and opens the new PDF in a fresh screen.
 */
class DradeTiaActivity : BaseScanResultActivity() {

    /**
     * Assigned in onCreate; reading it before then throws.
     */
    lateinit var binding: ScanResultBinding

    /** Result of the document scanner: a PDF is saved and opened (see [SavePdfJob]). */
    val scannerLauncher: ActivityResultLauncher<IntentSenderRequest> =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
            val scanResult = GmsDocumentScanningResult.fromActivityResultIntent(result.data)
            // Saving needs both an OK result code and a parsed scan result; a result with no PDF,
            // uri or path is skipped without notice.
            if (result.resultCode == Activity.RESULT_OK && scanResult != null) {
                scanResult.pdf?.uri?.path?.let { path ->
                    lifecycleScope.launch(Dispatchers.IO, block = SavePdfJob(path, this, null))
                }
            }
            // Cleared on every outcome, including a cancelled scan.
            BaseScanFragment.isDocumentFlowStarted = false
        }

    override fun initViews() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ScanResultBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A missing or mistyped extra finishes the screen, and the return stops any view setup on
        // a null doc.
        val doc = intent.getSerializableExtra(KEY_PDF_DOC) as? PdfDoc
        if (doc == null) {
            finish()
            return
        }
        val file = File(doc.path)
        // The title drops the extension, so "scan_01.pdf" shows as "scan_01".
        binding.titleText.text = file.nameWithoutExtension
        binding.pdfView.fromFile(file).load()
        binding.firstImage.setOnDebounceClickListener(ToolClickAction(this))
        binding.secondImage.setOnDebounceClickListener(SharePreviewAction(file, this))
        binding.thirdImage.setOnDebounceClickListener(DeleteConfirmDialogAction(this, doc))
        // The favourite icon starts from the stored doc.isFavorite, drawn in the t1 colour.
        binding.commonBottomView.setCollectState(DrawableUtils.getColor(R.color.t1), doc.isFavorite)
        binding.commonBottomView.setOnClickListener(BottomViewListener(this, file, doc, binding))
        AdControl.showNativeAd(
            binding.viewAd.rlAd,
            AdPlacement.Native2,
            "WordScan_Result",
            AdViewHider(this),
            AdViewCallback(this)
        )
    }

    /** Hands the PDF at [path] to another app through the file provider. */
    fun sharePdfFile(path: String) {
        // The authority is the package name plus ".fileprovider" and must match the provider
        // declared in the manifest; getUriForFile throws if the path lies outside the provider's
        // configured roots.
        val uri = FileProvider.getUriForFile(this, "$packageName.fileprovider", File(path))
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "application/pdf"
            putExtra(Intent.EXTRA_STREAM, uri)
            // Without this flag the receiving app could not read the content uri.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        startActivity(Intent.createChooser(intent, null))
    }

    companion object Launcher {
        private const val KEY_PDF_DOC = "key_pdf_doc"

        fun start(context: Context, doc: PdfDoc) {
            val intent = Intent(context, DradeTiaActivity::class.java).putExtra(KEY_PDF_DOC, doc)
            // Starting an activity from a non-activity context needs a new task.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
