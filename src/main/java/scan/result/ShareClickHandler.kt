/*
 * A click handler that renders the current code into the layout_share_code_result layout, sized to
 * the screen width, and passes the bitmap to activity.shareBitmap. For BARCODE, it captures the
 * barcode content from the activity's binding and lets BitmapUtils render the layout. For other
 * schemas, it uses the overlay view's bitmap and measures, lays out and draws the layout itself.
 * If the overlay has no bitmap, nothing is shared or logged.
 */
package scan.result

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import app.binding.CombineResultBinding
import app.ui.insets.DimensionUtils
import app.util2.BitmapUtils
import com.healthapplines.scanner.ai.R
import com.obmeren.ms.model.ParsedBarcode
import com.obmeren.ms.model.schema.BarcodeSchema
import com.obmeren.ms.ui.result.CreateResultActivity

class ShareClickHandler(
    private val binding: CombineResultBinding,
    private val barcode: ParsedBarcode,
    private val activity: CreateResultActivity
) : (View) -> Unit {

    override fun invoke(view: View) {
        if (barcode.schema == BarcodeSchema.BARCODE) {
            val createBarcodeLayout = LayoutInflater.from(activity).inflate(R.layout.layout_share_code_result, null)
            val ivContent = createBarcodeLayout.findViewById<ImageView>(R.id.iv_content)
            val bitmap = BitmapUtils.captureViewWithBackground(activity.binding.llBarcodeContent, null)
            ivContent.setImageBitmap(bitmap)
            val viewWidth = activity.resources.displayMetrics.widthPixels
            // The height is the on-screen content height plus 92dp, so the content must already be
            // laid out to give a real size.
            val viewHeight = binding.llBarcodeContent.height +
                    DimensionUtils.dpToPx(activity, 92)
            val shareBitmap = BitmapUtils.renderViewToBitmap(viewWidth, viewHeight, createBarcodeLayout)

            activity.shareBitmap(shareBitmap)
            activity.logClassifyEvent("cj_cjjgy_fx_dj")
        } else {
            if (activity.binding.overlayQrcodeContent.bitmap != null) {
                val layout = LayoutInflater.from(activity).inflate(R.layout.layout_share_code_result, null)
                val ivContent = layout.findViewById<ImageView>(R.id.iv_content)
                val llContainer = layout.findViewById<LinearLayout>(R.id.ll_container)
                // Removing the container background leaves only the overlay bitmap in the capture.
                llContainer.background = null
                ivContent.setImageBitmap(activity.binding.overlayQrcodeContent.bitmap)

                val desiredWidth = activity.resources.displayMetrics.widthPixels
                val desiredHeight = binding.llQrcodeContent.height +
                        DimensionUtils.dpToPx(activity, 92)

                // The layout is inflated without a parent and never attached, so it needs explicit
                // EXACTLY measure and layout calls. Without them its size stays 0, and
                // createBitmap throws on a zero width or height.
                layout.measure(View.MeasureSpec.makeMeasureSpec(desiredWidth, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(desiredHeight, View.MeasureSpec.EXACTLY))

                layout.layout(0, 0, desiredWidth, desiredHeight)
                val captureBitmap = Bitmap.createBitmap(layout.measuredWidth, layout.measuredHeight, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(captureBitmap)
                layout.draw(canvas)

                activity.shareBitmap(captureBitmap)

                activity.logClassifyEvent("cjym_jgym_fxqrm_dj")
            }
        }


    }
}
