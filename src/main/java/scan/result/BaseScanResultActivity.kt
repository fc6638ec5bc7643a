package scan.result

import android.graphics.Bitmap
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import app.util2.BitmapUtils
import com.blankj.utilcode.util.ToastUtils
import com.healthapplines.scanner.ai.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Base of the identification result screens (coins, banknotes, currency and food details): the
 * result-page helpers of [BaseResultActivity] plus the pictures the screen saves to the
 * album or as a PDF.
 */
abstract class BaseScanResultActivity : BaseResultActivity() {

    /** The pictures [saveSelectedBitmaps] writes into the PDF, one page each. */
    var bitmaps: ArrayList<Bitmap>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        observeEvents()
    }

    /** Subscribes the screen to the events it reacts to; called once from onCreate. */
    open fun observeEvents() {}

    /** Saves the pictures to the gallery on the IO dispatcher, then tells the user. */
    fun saveBitmapsToAlbum(vararg images: Bitmap) {
        lifecycleScope.launch(Dispatchers.IO) {
            images.forEachIndexed { index, image ->
                BitmapUtils.saveToGallery(this@BaseScanResultActivity, image, "Scan${System.currentTimeMillis()}_$index")
            }
            withContext(Dispatchers.Main) {
                ToastUtils.showShort(R.string.activity_save_barcode_as_image_file_name_saved)
            }
        }
    }

    /** Writes [bitmaps] into a PDF (see [PdfSaveTask]). */
    fun saveSelectedBitmaps() {
        if (bitmaps == null) return
        lifecycleScope.launch(Dispatchers.IO) {
            PdfSaveTask(this@BaseScanResultActivity) {}.run()
        }
    }

    /** The save retried once the storage permission (code 70) is granted is the PDF save. */
    override fun setPendingBitmap(bmp: Bitmap?) {
        saveSelectedBitmaps()
    }
}
