/*
 * Builds a share image: a snapshot of the dialog's scroll view goes into the image view, then the
 * layout is rendered to a bitmap for the activity to share, and the holding frame is cleared.
 */
package scan.result

import android.view.View
import android.widget.ImageView
import com.obmeren.ms.ui.result.ScanResultActivity
import app.ui.insets.DimensionUtils
import app.binding.DialogFoodsDetailsBinding
import app.util2.BitmapUtils

class ShareBitmapRunnable(
    val image: ImageView,
    val shareBinding: DialogFoodsDetailsBinding,
    val layout: View,
    val activity: ScanResultActivity
) : Runnable {
    override fun run() {
        image.setImageBitmap(
            BitmapUtils.captureViewWithBackground(
                shareBinding.scrollView,
                null
            )
        )
        val width = activity.resources.displayMetrics.widthPixels
        // Uses the third row's current height, so that row must already be laid out or the bitmap
        // is only 92 dp high.
        val height = DimensionUtils.dpToPx(activity, 92) + activity.binding.thirdRow.height
        activity.shareBitmap(
            BitmapUtils.renderViewToBitmap(
                width,
                height,
                layout
            )
        )
        activity.binding.fourthFrame.removeAllViews()
    }
}
