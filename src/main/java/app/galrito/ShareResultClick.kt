/*
 * Builds an image to share. It inflates a share layout, puts a capture of the first result item
 * into it, renders the layout offscreen into a bitmap and passes that bitmap to shareBitmap.
 */
package app.galrito

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import app.ui.insets.DimensionUtils
import com.healthapplines.scanner.ai.R
import com.obmeren.ms.ui.galrito.GalriToResultActivity

class ShareResultClick(private val activity: GalriToResultActivity) : (View) -> Unit {

    override fun invoke(it: View) {
        val activity = activity
        activity.logEvent("sm_smjgy_fx_dj")
        // The layout is inflated with no parent and never attached to a window, so it has to be
        // measured and laid out by hand before draw() can render it.
        val screenshotView = LayoutInflater.from(activity)
            .inflate(R.layout.layout_share_plant_result, null)
        screenshotView.findViewById<ImageView>(R.id.iv_content)
            .setImageBitmap(GalriToResultActivity.captureFirstItem(activity))
        val screenWidth = activity.resources.displayMetrics.widthPixels
        // The !! throws if the list's layoutManager has not been set yet.
        val first = activity.layoutManager!!.findFirstVisibleItemPosition()
        val firstChild =
            activity.binding.rvResult.findViewHolderForAdapterPosition(first)?.itemView
        // The image height matches the first visible list item. If that item has no view holder,
        // 437 dp converted to pixels is used.
        val screenHeight = firstChild?.height ?: DimensionUtils.dpToPx(activity, 437)
        screenshotView.measure(
            View.MeasureSpec.makeMeasureSpec(screenWidth, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(screenHeight, View.MeasureSpec.EXACTLY)
        )
        screenshotView.layout(0, 0, screenWidth, screenHeight)
        // With EXACTLY specs, measuredWidth and measuredHeight equal screenWidth and screenHeight.
        val shotBitmap = Bitmap.createBitmap(
            screenshotView.measuredWidth, screenshotView.measuredHeight, Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(shotBitmap)
        screenshotView.draw(canvas)
        activity.shareBitmap(shotBitmap)
    }
}
