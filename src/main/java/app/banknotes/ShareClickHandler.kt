/*
 * Builds a share image for the visible result page and passes it to the activity's shareBitmap.
 * The current item is captured as a bitmap and placed in an inflated share layout, which is
 * measured and laid out offscreen at screen width and the item's height, then drawn into a new
 * ARGB_8888 bitmap.
 */
package app.banknotes

import android.view.LayoutInflater
import android.widget.ImageView
import app.ui.insets.DimensionUtils
import com.healthapplines.scanner.ai.R
import com.obmeren.ms.ui.scanbanknotes.ScanBanknotesResultActivity

class ShareClickHandler(private val activity: ScanBanknotesResultActivity) : (android.view.View) -> Unit {
    override fun invoke(v: android.view.View) {
        activity.logClassifyEventWithPair("sm_smjgy_fx_dj", "Function" to "Banknotes")
        // Inflated without a parent, so it is never attached and must be measured and laid out by
        // hand before drawing.
        val view = LayoutInflater.from(activity).inflate(R.layout.layout_share_plant_result, null)
        val bitmap = ScanBanknotesResultActivity.captureCurrentItem(activity)
        view.findViewById<ImageView>(R.id.iv_content).setImageBitmap(bitmap)
        val width = activity.resources.displayMetrics.widthPixels
        val position = activity.layoutManager!!.findFirstVisibleItemPosition()
        val itemView = activity.binding.rvResult.findViewHolderForAdapterPosition(position)?.itemView
        // Falls back to 437 dp when no view holder is bound for the first visible position.
        val height = itemView?.height ?: DimensionUtils.dpToPx(activity, 437)
        view.measure(
            android.view.View.MeasureSpec.makeMeasureSpec(width, android.view.View.MeasureSpec.EXACTLY),
            android.view.View.MeasureSpec.makeMeasureSpec(height, android.view.View.MeasureSpec.EXACTLY)
        )
        // layout gives the view the bounds that draw uses; measuring alone leaves it at size zero.
        view.layout(0, 0, width, height)
        // Both specs are EXACTLY, so the measured size equals width by height.
        val bitmap2 = android.graphics.Bitmap.createBitmap(view.measuredWidth, view.measuredHeight, android.graphics.Bitmap.Config.ARGB_8888)
        val canvas = android.graphics.Canvas(bitmap2)
        view.draw(canvas)
        activity.shareBitmap(bitmap2)
    }
}
