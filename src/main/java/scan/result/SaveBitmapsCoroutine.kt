/*
 * Saves the bitmaps to the gallery one after another, on whatever dispatcher the caller is using.
 * Each file is named from Clock2.now() and its array index.
 */
package scan.result

import android.graphics.Bitmap
import app.util2.BitmapUtils
import callback.SaveCallback
import com.blankj.utilcode.util.ToastUtils
import com.healthapplines.scanner.ai.R
import com.obmeren.ms.ui.result.ScanResultActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import time.Clock2

/**
 * 保存生成的条形码图片，完成后在主线程回调并提示。
 */
suspend fun saveBitmaps(bitmaps: Array<Bitmap?>, activity: ScanResultActivity, callback: SaveCallback) {
    bitmaps.forEachIndexed { index, bitmap ->
        val fileName = "QR_Code${Clock2.now()}_$index"
        // An image that was not made is skipped.
        if (bitmap == null) return@forEachIndexed
        BitmapUtils.saveToGallery(activity, bitmap, fileName)
    }
    // Only the callback and the toast switch to the main thread. They run after the loop even when
    // every entry was null and nothing was saved.
    withContext(Dispatchers.Main) {
        callback.onSaveFinished()
        ToastUtils.showShort(R.string.activity_save_barcode_as_image_file_name_saved)
    }
}
