/*
 * A click handler that logs an event and gives setPendingBitmap a bitmap: null for BARCODE, and
 * for every other schema a snapshot of llQrcodeContent at its current size.
 */
package scan.result

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import app.binding.CombineResultBinding
import com.obmeren.ms.model.ParsedBarcode
import com.obmeren.ms.model.schema.BarcodeSchema
import com.obmeren.ms.ui.result.CreateResultActivity

class ShareQrClickHandler(
    private val binding: CombineResultBinding,
    private val barcode: ParsedBarcode,
    private val activity: CreateResultActivity
) : (View) -> Unit {

    override fun invoke(view: View) {
        activity.logClassifyEvent("cj_cjjgy_bcwtp_dj")
        if (barcode.schema == BarcodeSchema.BARCODE) {
            activity.setPendingBitmap(null)
        } else {
            val content = binding.llQrcodeContent
            // This uses the view's on-screen size, so it must be laid out first; a width or height
            // of 0 makes createBitmap throw.
            val captureBitmap = Bitmap.createBitmap(content.width, content.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(captureBitmap)

            // Draw the view content
            content.draw(canvas)

            activity.setPendingBitmap(captureBitmap)
        }
    }
}
