/*
 * Builds a share image of the detail content and passes it to the activity. The content container
 * is captured onto a solid background, placed in an inflated share layout, and the whole layout is
 * then rendered and shared. The content must already be laid out so its height is known.
 */
package app.ui.listeners

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import app.binding.ScanDetailBinding
import com.healthapplines.scanner.ai.R
import com.obmeren.ms.ui.currencyinfo.CurrencyInfoDetailActivity
import util.DrawableUtils
import app.util2.BitmapUtils

class ShareResultAction(
    private val activity: CurrencyInfoDetailActivity,
    private val binding: ScanDetailBinding,
) : (View) -> Unit {
    override fun invoke(v: View) {
        // Inflated without a parent, because the view is only rendered to a bitmap and never
        // attached.
        val bitmapView = LayoutInflater.from(activity).inflate(R.layout.layout_share_plant_result, null)
        val ivContent = bitmapView.findViewById<ImageView>(R.id.iv_content)

        val originalBitmap = BitmapUtils.captureViewWithBackground(binding.llContentContainer, DrawableUtils.getColor(R.color.c1))
        ivContent.setImageBitmap(originalBitmap)

        // The output is screen width by the content container's height.
        val bitmap = BitmapUtils.renderViewToBitmap(activity.resources.displayMetrics.widthPixels, binding.llContentContainer.height, bitmapView)

        activity.shareBitmap(bitmap)
    }
}
